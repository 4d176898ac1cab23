package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend: one HTTP server on 127.0.0.1 that speaks the app's protocol.
 *
 * <p>Paths (the API code is the "c=" of the path or query):
 * <ul>
 * <li>{@code /chat/api.php?c=…} user calls: JSON body {cmd, param, base}; answers {status:"0"|…, descinfo, …}.</li>
 * <li>{@code /chat/api/c=…}, {@code /tools/photo/api/c=…}: form body cmd, param, base (JSON texts);
 *     answers {code:200, message, data:{results:[…]}}. A non-form body on {@code /chat/api/} is an
 *     encrypted stream request, answered as server-sent events.</li>
 * <li>{@code /tuiwen/tts/api/c=…}: form body (video tools) or encrypted body (1053/1054 transcripts).</li>
 * <li>{@code /chat/api3/c=…}, {@code /aippt/api/c=…}: encrypted body; answers {code, message, data}.</li>
 * <li>{@code POST /upload?name=…} stores the body under its name in a folder of its own, answers {code:200, url}; {@code GET /files/NAME} serves it (Range too).</li>
 * <li>{@code GET /newapp/…}: plain pages for the app's web screens (agreements, the unregister notice).</li>
 * <li>{@code POST /stub/orders/paid?id=…}: marks an order paid (for tests only; the app never calls it).</li>
 * <li>{@code GET /ppt/preview/TYPE}: the PPT preview page ({@link #PPT_PAGE}).</li>
 * </ul>
 * An encrypted body is Base64 of DES/CBC/PKCS5Padding with key = IV = the API code's UTF-8 bytes
 * padded with zeros to 8 (the app's Base64DES.encrypt2). Data lives in {@link Store}, saved to
 * DIR/data.json when a data folder is given.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    final Store store;
    final Backend backend;
    final File filesDir;

    /** port 0 = any free port; dataDir null = a fresh temporary folder, nothing kept after stop. */
    public StubServer(int port, File dataDir) throws IOException {
        File dir = dataDir != null ? dataDir : Files.createTempDirectory("stubserver").toFile();
        filesDir = new File(dir, "files");
        filesDir.mkdirs();
        store = Store.load(dataDir != null ? new File(dir, "data.json") : null);
        backend = new Backend(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT": the value of the app's backend setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    /** Marks an order paid: only a test calls this (directly or through /stub/orders/paid). */
    public boolean markOrderPaid(String orderId) {
        return store.markPaid(orderId);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8808;
        File dir = new File(args.length > 1 ? args[1] : "target/stubserver-data");
        dir.mkdirs();
        StubServer server = new StubServer(port, dir).start();
        System.out.println("stub server: " + server.getBaseUrl() + " data: " + dir.getAbsolutePath());
    }

    // ------------------------------------------------------------------ cipher

    public static String encrypt(String text, String code) {
        return new String(Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), code)), StandardCharsets.US_ASCII);
    }

    public static String decrypt(String data, String code) {
        return new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(data.trim()), code), StandardCharsets.UTF_8);
    }

    private static byte[] des(int mode, byte[] input, String code) {
        try {
            byte[] key = Arrays.copyOf(code.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad encrypted body: " + e, e);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /** One decoded request: namespace, code, cmd, param and base, and how it came. */
    static class Call {
        String ns;
        String code;
        String cmd = "";
        JsonObject param = new JsonObject();
        JsonObject base = new JsonObject();
        boolean encrypted;

        String userId() {
            return base.has("userid") && !base.get("userid").isJsonNull() ? base.get("userid").getAsString() : "";
        }

        String str(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/newapp/") && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/html; charset=utf-8", backend.page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/ppt/preview/")) { // RemoteConfig's pptPreviewUrl; the app appends the page type
                send(ex, 200, "text/html; charset=utf-8", PPT_PAGE.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/upload")) {
                String name = backend.saveFile(param(query, "name"), body);
                sendJson(ex, "{\"code\":200,\"message\":\"success\",\"url\":\"" + fileUrl(name) + "\"}");
                return;
            }
            if (path.equals("/stub/orders/paid")) {
                sendJson(ex, "{\"code\":" + (markOrderPaid(param(query, "id")) ? 200 : 404) + "}");
                return;
            }
            String full = URLDecoder.decode(path, "UTF-8") + (query != null ? "?" + URLDecoder.decode(query, "UTF-8") : "");
            Call call = new Call();
            call.code = param(full.replace('?', '&').replace("/c=", "&c="), "c");
            if (full.startsWith("/chat/api.php")) call.ns = "user";
            else if (full.startsWith("/chat/api3/")) call.ns = "draw";
            else if (full.startsWith("/chat/api/")) call.ns = "chat";
            else if (full.startsWith("/tools/photo/api/")) call.ns = "photo";
            else if (full.startsWith("/tuiwen/tts/api/")) call.ns = "video";
            else if (full.startsWith("/aippt/api/")) call.ns = "ppt";
            if (call.ns == null || call.code.isEmpty()) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonObject json;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                json = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0) continue;
                    String v = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    json.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), parseLoose(v));
                }
            } else if (text.startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                call.encrypted = true;
                json = JsonParser.parseString(decrypt(text, call.code)).getAsJsonObject();
            }
            if (json.has("cmd") && !json.get("cmd").isJsonNull()) call.cmd = json.get("cmd").getAsString();
            if (json.has("param") && json.get("param").isJsonObject()) call.param = json.getAsJsonObject("param");
            if (json.has("base") && json.get("base").isJsonObject()) call.base = json.getAsJsonObject("base");
            if (call.ns.equals("chat") && call.encrypted) {
                backend.stream(ex, call);
                return;
            }
            sendJson(ex, GSON.toJson(backend.answer(call)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The PPT preview page: it asks the app (bridge trans_obj) for its parameters, posts them, encrypted as the app
     * made them, under the key they were made with, and hands the result back: endFlow when a PPT is made,
     * loadSuccess for a work or template shown, startDownload with the .pptx when the app asks for it.
     */
    static final String PPT_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body><h3 id=\"title\">PPT</h3><script>\n"
            + "var type = location.pathname.slice(-1), file = null;\n"
            + "function post(key, body, then) { fetch('/aippt/api/c=' + key, {method: 'POST', body: body}).then(function (r) { return r.json(); }).then(then); }\n"
            + "function show(a) { var d = a.data || {}; document.getElementById('title').textContent = d.pptName || d.name || a.message; if (d.fileUrl) file = d.fileUrl; }\n"
            + "function sendUserInfo(p) { post('YOUR_DES_KEY', p, function (a) { show(a); trans_obj.endFlow(a.code, a.message); }); }\n"
            + "function getPreviewJSON(p) { post('YOUR_PREVIEW_KEY', p, function (a) { show(a); trans_obj.loadSuccess(a.code, a.message); }); }\n"
            + "function previewWorkID(p) { post('YOUR_RECORD_KEY', p, function (a) { show(a); trans_obj.loadSuccess(a.code, a.message); }); }\n"
            + "function startDownload() { if (file) trans_obj.startDownload(file); else trans_obj.error(404, 'no file'); }\n"
            + "trans_obj.loadJosn(type);\n</script></body></html>";

    private static JsonElement parseLoose(String v) {
        try {
            if (v.startsWith("{") || v.startsWith("[")) return JsonParser.parseString(v);
        } catch (Exception ignored) {
        }
        return new com.google.gson.JsonPrimitive(v);
    }

    static String param(String query, String key) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
        }
        return "";
    }

    String fileUrl(String name) {
        return getBaseUrl() + "/files/" + name;
    }

    /** The file a URL of this server (…/files/NAME, in its upload's folder) or a NAME stands for. */
    File held(String url) throws IOException {
        String name = URLDecoder.decode(url.substring(url.contains("/files/") ? url.indexOf("/files/") + 7 : 0), "UTF-8");
        return new File(filesDir, name.contains("..") ? new File(name).getName() : name);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = held(name);
        backend.make(f); // seeded media are made when first asked for
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] all = Files.readAllBytes(f.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", 2);
            int from = Integer.parseInt(r[0]);
            int to = r.length > 1 && !r[1].isEmpty() ? Math.min(Integer.parseInt(r[1]), all.length - 1) : all.length - 1;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            send(ex, 206, "application/octet-stream", Arrays.copyOfRange(all, from, to + 1));
            return;
        }
        send(ex, 200, "application/octet-stream", all);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
