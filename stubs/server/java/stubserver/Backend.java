package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The answers of the stand-in backend. AI output is a plain stand-in computed from the request:
 * texts are built from the sent text, pictures are solid PNGs, speech is made by espeak-ng and
 * video by ffmpeg (Debian tools) where they are installed.
 */
class Backend {

    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    Backend(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = StubServer.map("status", "0", "descinfo", "success");
        m.putAll(StubServer.map(kv));
        return m;
    }

    private static Map<String, Object> fail(String descinfo) {
        return StubServer.map("status", "1", "descinfo", descinfo);
    }

    private static Map<String, Object> coded(int code, String message, Object data) {
        return StubServer.map("code", code, "message", message, "data", data);
    }

    /** A text answer built from the request: the stand-in for every writing job. */
    private static String textFrom(StubServer.Call call) {
        String in = call.str("content");
        if (in.isEmpty()) in = call.str("text");
        if (in.isEmpty()) in = call.str("prompt");
        for (String key : new String[]{"conditions", "conditionsMap"}) { // a template form's answers
            JsonElement e = in.isEmpty() ? call.param.get(key) : null;
            if (e != null && e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) in += v.getAsString() + " ";
            if (e != null && e.isJsonObject()) for (Map.Entry<String, JsonElement> v : e.getAsJsonObject().entrySet()) in += v.getValue().getAsString() + " ";
        }
        return "[" + (call.cmd.isEmpty() ? call.code : call.cmd) + "] " + in;
    }

    Object answer(StubServer.Call call) throws Exception {
        Store.Account me = store.byUserId(call.userId());
        switch (call.ns) {
            case "user":
                return user(call, me);
            case "chat":
            case "photo":
                if (call.code.equals("1185")) return appConfig(call);
                if (me == null) return coded(401, "用户id不存在", null);
                if (me.coins <= 0) return coded(400, "次数已用完", null);
                me.coins--;
                store.save();
                return coded(200, "success", StubServer.map("results", List.of(textFrom(call))));
            case "video":
                return video(call, me);
            case "draw":
                return draw(call, me);
            case "ppt":
                return ppt(call, me);
            default:
                return coded(404, "no such call", null);
        }
    }

    /** 1185: the app's settings; with content "txImgStyleMs" the drawing styles [{styleId, title, url}]. */
    private Object appConfig(StubServer.Call call) {
        if (call.str("content").equals("txImgStyleMs")) {
            return coded(200, "success", List.of(StubServer.map("styleId", 1, "title", "水彩", "url", ""), StubServer.map("styleId", 2, "title", "油画", "url", "")));
        }
        return coded(200, "success", store.config);
    }

    private Object user(StubServer.Call call, Store.Account me) {
        switch (call.code) {
            case "9003": { // smsCode: the code is sent back to the app, which compares it itself
                String phone = call.str("phone");
                if (phone.isEmpty()) return fail("phone missing");
                String code = String.format("%06d", random.nextInt(1000000));
                store.smsCodes.put(phone, code);
                store.save();
                return ok("code", code);
            }
            case "1090": { // login: SMS sign-in sends authname = phone, authpassword = phone + "acmesoft"
                String name = call.str("authname");
                String unionid = call.str("authunionid");
                boolean third = call.str("authtype").equals("weixin") || call.str("authtype").equals("qq"); // known by the platform's unionid
                if (third ? unionid.isEmpty() : name.isEmpty() || !call.str("authpassword").startsWith(name)) return fail("login failed");
                Store.Account a = third ? store.byUnionid(unionid) : store.accounts.get(name);
                boolean first = a == null;
                if (a == null) {
                    a = new Store.Account();
                    a.userid = store.newId("u");
                    a.phone = third ? "" : name;
                    if (third) {
                        a.unionid = unionid;
                        a.name = call.str("name");
                        a.sex = call.str("sex");
                        a.photo = call.str("photo");
                    }
                    store.accounts.put(third ? a.userid : name, a); // by phone; one without a phone by its id until it binds one
                }
                a.sid = store.newId("s");
                store.save();
                return ok("userid", a.userid, "sid", a.sid, "name", a.name, "sex", a.sex, "qq", a.qq, "weixin", a.weixin,
                        "telephone", a.phone, "email", a.email, "photo", a.photo, "isFirstLogin", first); // read with getBoolean
            }
            case "1185":
                if (call.str("content").equals("modelPlate")) // the writing models to choose from
                    return StubServer.map("code", 200, "message", "success", "data", List.of(StubServer.map("plateCode", "m1", "plateName", "Model A", "hotNum", "1", "orderNum", "1"),
                            StubServer.map("plateCode", "m2", "plateName", "Model B", "hotNum", "2", "orderNum", "2")));
                return appConfig(call);
            case "1092": { // one-click sign-in: the number the device's token carries ("pns:" + number)
                String phone = call.str("accessToken").substring(call.str("accessToken").indexOf(':') + 1);
                return phone.matches("1\\d{10}") ? ok("telephone", phone) : fail("token invalid");
            }
            case "9004": { // flat, as RemoteConfig reads it; the PPT preview page is one this server serves
                Map<String, Object> values = ok("pptPreviewUrl", server.getBaseUrl() + "/newapp/ppt.html?type=");
                values.putAll(store.config);
                return values;
            }
            case "1041":
                return ok("product", store.products);
            case "9007":
                return ok("versionCode", store.config.get("versionCode"), "minVersionCode", store.config.get("minVersionCode"), "url", "");
            case "1104":
            case "1113":
                return ok();
            case "1076": // the coupons offered, as CouponInfos reads them
                return ok("coupo", store.coupons);
            case "1106":
                return StubServer.map("access_token", store.newId("tok"), "expires_time", System.currentTimeMillis() + 7200_000L);
            case "1078":
                return StubServer.map("code", 200);
            case "1194":
                return ok("items", List.of(StubServer.map("typeid", "1", "item", store.music)));
            case "1197": // the video tab's example categories: none
                return ok("data", List.of());
            case "1198":
                return StubServer.map("code", 200, "data", List.of(StubServer.map("type", "1", "name", "Sky")));
            case "1199":
                return StubServer.map("code", 200, "data", store.materials);
            case "1200":
            case "1201":
            case "9008":
                return StubServer.map("code", 200, "message", "success", "data", store.templates);
        }
        if (me == null) return fail("用户id不存在");
        switch (call.code) {
            case "9001": // consumeInfo; vipStatus "0" is a signed-in ordinary member
                return ok("coins", String.valueOf(me.coins), "vipendtime", date(me.vipEnd), "svipendtime", date(me.svipEnd),
                        "vipStatus", me.vipEnd > System.currentTimeMillis() ? "1" : "0", "isinsvip", me.svipEnd > System.currentTimeMillis() ? "1" : "0",
                        "upsvipmonths", "0", "upCouponPrice", "0", "isAbleUpSvip", "0");
            case "9002": { // consume
                int num = Math.max(1, parseInt(call.str("num")));
                if (me.coins < num) return fail("次数已用完");
                me.coins -= num;
                store.consumeRecords.add(StubServer.map("userid", me.userid, "num", num, "time", System.currentTimeMillis(), "consume_type", "coin"));
                store.save();
                return ok("coins", me.coins);
            }
            case "1172":
                return StubServer.map("code", 200, "data", StubServer.map("remain_video_duration", me.remainVideoSeconds, "remain_aiimg_num", me.remainImages,
                        "remain_today_video_duration", me.remainVideoSeconds, "remain_today_aiimg_num", me.remainImages));
            case "1005":
                String tel = call.str("telephone");
                if (!tel.isEmpty() && !tel.equals(me.phone)) { // a bound phone: a sign-in by that phone finds this account
                    if (store.accounts.containsKey(tel)) return fail("该手机号已绑定其他账号");
                    store.accounts.values().remove(me);
                    me.phone = tel;
                    store.accounts.put(tel, me);
                }
                for (String k : new String[]{"name", "sex", "qq", "weixin", "email", "photo"}) {
                    if (call.param.has(k)) setField(me, k, call.str(k));
                }
                store.save();
                return ok();
            case "1030":
                return ok("history", mine(store.bills, me));
            case "1174": { // the usage records of one consume_type, newest first, a page of pageSize at a time
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : mine(store.consumeRecords, me)) if (call.str("consume_type").equals(r.get("consume_type"))) list.add(0, r);
                int size = Math.max(1, parseInt(call.str("pageSize"))), from = Math.min(list.size(), (Math.max(1, parseInt(call.str("page"))) - 1) * size);
                return ok("data", StubServer.map("list", list.subList(from, Math.min(list.size(), from + size))));
            }
            case "1112":
                store.feedback.add(StubServer.map("userid", me.userid, "title", call.str("title"), "advice", call.str("advice"), "contact", call.str("contact")));
                store.save();
                return ok();
            case "1133":
                return ok("data", mine(store.drawRecords, me));
            case "1144":
            case "1158":
            case "1171":
            case "9005": { // orders are made unpaid; only a test marks one paid
                Store.Order o = new Store.Order();
                o.id = store.newId("o");
                o.userid = me.userid;
                o.productName = call.str("productName");
                o.fee = call.str("fee");
                o.type = call.str("type");
                o.quantity = call.str("quantity");
                o.time = System.currentTimeMillis();
                store.orders.put(o.id, o);
                store.save();
                return ok("out_trade_no", o.id, "data", "stand-in order " + o.id, "partnerId", "stub", "prepayId", o.id,
                        "nonceStr", Long.toHexString(random.nextLong()), "timeStamp", String.valueOf(o.time / 1000), "packageValue", "Sign=WXPay", "sign", "stub");
            }
            case "1186": // the WeChat service QR code, made from the remark, good for 10 minutes (expire_in in seconds)
                return ok("data", StubServer.map("qr_code", codeImage(call.str("remarkState")), "expire_in", 600));
            case "1166":
                return ok();
            case "1177": // an invoice request, kept with its bill
                for (Map<String, Object> bill : mine(store.bills, me)) {
                    if (!String.valueOf(bill.get("bill_id")).equals(call.str("bill_id"))) continue;
                    bill.put("invoice", StubServer.GSON.fromJson(call.param, Map.class));
                    store.save();
                    return ok();
                }
                return fail("账单不存在");
            case "1037":
                store.accounts.values().remove(me);
                store.save();
                return ok();
            case "9006": // image check: a sent picture passes, an empty one does not
                return ok("conclusion", call.str("image").isEmpty() ? "不合规" : "合规");
            case "9010": // text recognition of a photo, by tesseract
                return ok("words_result", ocr(call.str("image")));
            default:
                return ok();
        }
    }

    private Object video(StubServer.Call call, Store.Account me) throws Exception {
        if (call.code.equals("1054")) { // transcript task of an uploaded file
            String taskId = store.newId("t");
            String path = call.str("videoPath");
            File f = new File(server.filesDir, new File(path).getName());
            store.config.put("transcript." + taskId, "Transcript of " + new File(path).getName() + " (" + (f.isFile() ? f.length() : 0) + " bytes)");
            return StubServer.map("code", "200", "message", "success", "data", StubServer.encrypt(StubServer.GSON.toJson(StubServer.map("taskId", taskId)), "1054"));
        }
        if (call.code.equals("1053")) {
            Object text = store.config.get("transcript." + call.str("taskId"));
            Object data = text == null ? StubServer.map("status", "3", "message", "no such task") : StubServer.map("status", "2", "result", text);
            return StubServer.map("code", "200", "message", "success", "data", StubServer.encrypt(StubServer.GSON.toJson(data), "1053"));
        }
        if (call.code.equals("1185")) return appConfig(call);
        if (call.code.equals("1077")) return coded(200, "success", List.of(StubServer.map("fontName", "Sans", "fontCode", "sans", "url", "")));
        if (me == null) return coded(401, "用户id不存在", null);
        if (call.code.equals("1031")) return coded(200, "success", StubServer.map("records", mine(store.works, me)));
        if (call.code.equals("1040")) // the video-time check before a task: 408 when none is left
            return coded(200, "success", me.remainVideoSeconds > 0 ? StubServer.map("code", 200) : StubServer.map("code", 408, "message", "剩余视频时长不足"));
        if (call.code.equals("1035") || call.code.equals("1075") || call.code.equals("1074")) {
            if (me.remainVideoSeconds <= 0) return coded(408, "剩余视频时长不足", null);
            me.remainVideoSeconds -= 5;
            store.record(me, "2", "文生视频：5秒");
            String name = store.newId("v") + ".mp4";
            boolean made = run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=2", "-pix_fmt", "yuv420p",
                    new File(server.filesDir, name).getPath());
            Map<String, Object> work = StubServer.map("userid", me.userid, "id", store.newId("w"), "taskName", textFrom(call),
                    "status", made ? "1" : "0", "url", made ? server.fileUrl(name) : "");
            store.works.add(work);
            store.save();
            return coded(200, "success", work);
        }
        if (call.code.equals("1034") || call.code.equals("1080")) {
            String speech = store.newId("a") + ".wav";
            run("espeak-ng", "-w", new File(server.filesDir, speech).getPath(), call.str("text"));
            return coded(200, "success", StubServer.map("results", List.of(textFrom(call)), "picUrl", image(call), "mp3Url", server.fileUrl(speech)));
        }
        return coded(200, "success", StubServer.map("results", List.of(textFrom(call))));
    }

    private Object draw(StubServer.Call call, Store.Account me) throws Exception {
        if (me == null) return coded(401, "用户id不存在", null);
        switch (call.code) {
            case "1085":
                return coded(200, "success", StubServer.map("num", me.remainImages));
            case "1095":
                return coded(200, "success", mine(store.drawRecords, me));
            case "1013":
            case "1080":
            case "1096":
            case "1092": {
                if (me.remainImages <= 0) return coded(400, "剩余图片张数不足", null);
                me.remainImages--;
                store.record(me, "2", "AI绘画：1张");
                String url = image(call);
                store.drawRecords.add(StubServer.map("userid", me.userid, "id", store.newId("d"), "url", url, "picUrl", url, "prompt", call.str("prompt")));
                store.save();
                return coded(200, "success", StubServer.map("results", url)); // one string, URLs joined by commas
            }
            default:
                return coded(200, "success", null);
        }
    }

    private Object ppt(StubServer.Call call, Store.Account me) throws Exception {
        if (call.code.equals("1047")) { // a page of PPT templates {prefixUrl, record:[{id, fileName, cover}]}
            List<Map<String, Object>> record = new ArrayList<>();
            for (Map<String, Object> t : store.templates) {
                if ("ppt".equals(t.get("type"))) record.add(StubServer.map("id", t.get("id"), "fileName", t.get("name"), "cover", t.get("coverUrl"), "status", "0"));
            }
            return coded(200, "SUCCESS", StubServer.map("prefixUrl", server.getBaseUrl() + "/files/", "record", record));
        }
        if (me == null) return coded(401, "用户id不存在", null);
        if (call.code.equals("1060")) {
            if (me.coins <= 0) return coded(400, "次数已用完", null);
            return coded(200, "SUCCESS", StubServer.map("results", List.of("1. " + textFrom(call), "2. Summary")));
        }
        if (call.code.equals("1046") || call.code.equals("1078")) {
            String name = store.newId("p") + ".txt";
            Files.write(new File(server.filesDir, name).toPath(), textFrom(call).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> work = StubServer.map("userid", me.userid, "id", store.newId("w"), "url", server.fileUrl(name), "title", call.str("title"));
            store.works.add(work);
            store.save();
            return coded(200, "SUCCESS", work);
        }
        return coded(200, "SUCCESS", mine(store.works, me));
    }

    /**
     * A plain page for the app's web screens under /newapp/: the unregister notice, the PPT preview
     * (type from the query; the functions the preview screen calls show what they are given) and the
     * agreements, whose kind the page reads from its address's #…type= part (xz terms, ys privacy).
     */
    String page(String path, String query) {
        String title = path.contains("unregister") ? "注销须知" : path.contains("ppt") ? "PPT预览" : "协议";
        String text = path.contains("unregister") ? "注销后，账号的资料、会员权益、时长与记录都将删除，且无法恢复。"
                : path.contains("ppt") ? "预览类型 " + StubServer.param(query, "type") : "本页由本机的替身服务提供。";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1 id=\"t\">" + title
                + "</h1><p id=\"p\">" + text + "</p><script>var h=decodeURIComponent(location.hash),t=document.getElementById('t'),p=document.getElementById('p');"
                + "if(t.textContent=='协议'){t.textContent=document.title=h.indexOf('autoCost')>=0?'自动续费协议':h.indexOf('type=ys')>=0?'隐私政策':'用户服务条款';"
                + "var m=/app=([^&]*)/.exec(h);if(m)t.textContent=m[1]+' '+t.textContent;}"
                + "function show(x){p.textContent=String(x);}var sendUserInfo=show,getPreviewJSON=show,previewWorkID=show,startDownload=show,executiveEdit=show;"
                + "</script></body></html>";
    }

    /** Server-sent events for the encrypted stream calls: the answer in pieces, then [DONE]. */
    void stream(HttpExchange ex, StubServer.Call call) throws Exception {
        Store.Account me = store.byUserId(call.userId());
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            String plateform = call.base.has("plateform") ? call.base.get("plateform").getAsString() : "";
            List<String> events = new ArrayList<>();
            if (me == null) {
                events.add(StubServer.GSON.toJson(StubServer.map("code", 401, "message", "用户id不存在")));
            } else if (me.coins <= 0) {
                events.add(StubServer.GSON.toJson(StubServer.map("code", 400, "message", "次数已用完", "plateform", plateform)));
            } else {
                me.coins--;
                store.save();
                String id = store.newId("q");
                if (call.cmd.equals("chatStream")) { // the chat screen: answer pieces as StreamChatInfo.data{sentenceId,isEnd,result}
                    String[] pieces = chatAnswer(call).split("(?<= )");
                    for (int i = 0; i < pieces.length; i++) {
                        events.add(StubServer.GSON.toJson(StubServer.map("code", 200, "message", "success", "id", id,
                                "data", StubServer.map("sentenceId", String.valueOf(i), "isEnd", i == pieces.length - 1, "needClearHistory", false, "result", pieces[i]))));
                    }
                } else {
                    for (String plate : plateform.split(",", -1)) { // one answer per chosen model, each marked with its plate code
                        for (String piece : textFrom(call).split("(?<= )")) {
                            events.add(StubServer.GSON.toJson(StubServer.map("code", 200, "message", "success", "id", id, "answer", piece, "plateform", plate)));
                        }
                    }
                }
            }
            events.add("[DONE]");
            for (String e : events) {
                out.write(("data: " + e + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(100); // the pieces arrive over time, as from a real model
            }
        }
    }

    /** The chat answer: built from the last user turn of param.message [{role, content}]. */
    private static String chatAnswer(StubServer.Call call) {
        String last = "";
        if (call.param.has("message") && call.param.get("message").isJsonArray()) {
            for (com.google.gson.JsonElement e : call.param.getAsJsonArray("message")) {
                if (e.isJsonObject() && "user".equals(str(e.getAsJsonObject(), "role"))) last = str(e.getAsJsonObject(), "content");
            }
        }
        return "[" + call.cmd + "] " + last;
    }

    private static String str(com.google.gson.JsonObject o, String key) {
        com.google.gson.JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String saveFile(String name, byte[] body) throws Exception {
        String safe = store.newId("f") + "_" + new File(name.isEmpty() ? "upload.bin" : name).getName();
        Files.write(new File(server.filesDir, safe).toPath(), body);
        return safe;
    }

    /** A solid PNG whose colour follows the prompt. */
    private String image(StubServer.Call call) throws Exception {
        String name = store.newId("i") + ".png";
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = textFrom(call).hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        javax.imageio.ImageIO.write(img, "png", new File(server.filesDir, name));
        return server.fileUrl(name);
    }

    /** A QR-like picture of the text: 21×21 black or white squares from its SHA-256, 8 px each. */
    private String codeImage(String text) {
        try {
            String name = store.newId("q") + ".png";
            byte[] bits = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(168, 168, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 168; y++) {
                for (int x = 0; x < 168; x++) {
                    int m = (y / 8) * 21 + x / 8;
                    img.setRGB(x, y, (bits[(m / 8) % bits.length] >> (m % 8) & 1) == 1 ? 0 : 0xFFFFFF);
                }
            }
            javax.imageio.ImageIO.write(img, "png", new File(server.filesDir, name));
            return server.fileUrl(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, Object>> ocr(String base64Image) {
        String text = "";
        try {
            File image = File.createTempFile("ocr", ".img", server.filesDir);
            java.nio.file.Files.write(image.toPath(), java.util.Base64.getMimeDecoder().decode(base64Image));
            Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout").start();
            text = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            p.waitFor();
            image.delete();
        } catch (Exception e) {
            text = ""; // no tesseract or an unreadable picture: no words
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.isBlank()) lines.add(StubServer.map("words", line.trim()));
        }
        return lines;
    }

    private static boolean run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            p.getInputStream().transferTo(OutputStream.nullOutputStream());
            return p.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, Store.Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) if (me.userid.equals(m.get("userid"))) out.add(m);
        return out;
    }

    /** A time as the app reads end times and bill times ("yyyy-MM-dd HH:mm:ss"); none is "". */
    static String date(long millis) {
        return millis <= 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim()); // numbers sent from a Gson map arrive as "20.0"
        } catch (Exception e) {
            return 0;
        }
    }

    private static void setField(Store.Account a, String k, String v) {
        switch (k) {
            case "name": a.name = v; break;
            case "sex": a.sex = v; break;
            case "qq": a.qq = v; break;
            case "weixin": a.weixin = v; break;
            case "email": a.email = v; break;
            case "photo": a.photo = v; break;
        }
    }
}
