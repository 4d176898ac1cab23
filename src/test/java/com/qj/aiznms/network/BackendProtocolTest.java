/*
 * Pins down the request formats the app's clients rely on. It talks to a StubServer started with
 * port 0 for each test, through the app's ParseCheck client and through plain OkHttp. The formats
 * are form and JSON posts carrying the shared base parameters, bodies sealed by Base64DES.encrypt2
 * under the command code, server-sent event streams, the use quota, and a new call after a
 * connection failure. setUp signs a user in first, and every later ParseCheck call carries that
 * userid in its base parameters.
 */
package com.qj.aiznms.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.Base64DES;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.fetch.HttpPlugins;
import app.fetch.ParseCheck;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;
import stubserver.StubServer;

/** The protocol rules the app's clients rest on, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendProtocolTest {

    private StubServer server;
    private final OkHttpClient http = new OkHttpClient();
    private String userId;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, with ApiConfig pointed at it; tearDown stops it.
        server = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(server.getBaseUrl());
        Map<String, Object> base = new HashMap<>();
        // The assembly hook adds this same map object to every request. The userid put into it
        // after sign-in therefore reaches each later ParseCheck call.
        HttpPlugins.init(ApiConfig.getOkHttpClient()).setOnParamAssembly(p -> p.add("base", base));
        // The 9003 call for a phone number answers with a code that must be six characters long.
        // The 1090 call then signs in with authname and authpassword and yields the userid.
        String code = new JSONObject(user("9003", "{\"phone\":\"13800000000\"}")).getString("code");
        assertEquals(6, code.length());
        userId = new JSONObject(user("1090", "{\"authname\":\"13800000000\",\"authpassword\":\"13800000000acmesoft\"}")).getString("userid");
        base.put("userid", userId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A "/chat/api.php" call: JSON body {cmd, param, base}. */
    private static String user(String code, String paramJson) {
        // Puts the code in the path and looks up cmd by that code. Gson turns the param JSON into
        // a HashMap so it is sent as a nested object. blockingFirst waits for the first answer.
        return ParseCheck.post("/chat/api.php?c=" + code + "&v=3.0&a=aiznms&t=1")
                .add("cmd", ApiConfig.findUserApiName(code))
                .add("param", new com.google.gson.Gson().fromJson(paramJson, HashMap.class))
                .asString().blockingFirst();
    }

    @Test
    public void formPostCarriesBaseParams() throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("content", "hello world");
        // form() sends form fields instead of a JSON body, and the base parameters still come from
        // the hook.
        String answer = ParseCheck.post("/chat/api/c=1007&v=3.0&a=aiznms&t=1").form()
                .add("cmd", ApiConfig.findPseudoApiName("1007")).add("param", param)
                .asString().blockingFirst();
        JSONObject json = new JSONObject(answer);
        assertEquals(200, json.getInt("code"));
        // Only the tail of the first result is checked, so whatever the server puts before the
        // echoed content is free.
        assertTrue(json.getJSONObject("data").getJSONArray("results").getString(0).endsWith("hello world"));
    }

    @Test
    public void encryptedBodyIsDecryptedByTheServer() throws Exception {
        // This request bypasses ParseCheck and its hook, so the base userid is written into the
        // JSON by hand.
        String body = "{\"cmd\":\"getDrawTimes\",\"base\":{\"userid\":\"" + userId + "\"},\"param\":{\"cmd\":\"aiImage\"}}";
        Request request = new Request.Builder()
                .url(ApiConfig.url("https://api.app.example/chat/api3/" + "c=1085&v=4&a=aiznms"))
                .post(RequestBody.create(Base64DES.encrypt2(body, "1085"), MediaType.parse("application/json; charset=utf-8")))
                .build();
        try (Response response = http.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            assertEquals(200, json.getInt("code"));
            // For getDrawTimes with cmd aiImage the server answers num 10.
            assertEquals(10, json.getJSONObject("data").getInt("num"));
        }
    }

    @Test
    public void streamIsReadToItsEnd() throws Exception {
        String body = "{\"cmd\":\"magicChatStream\",\"base\":{\"userid\":\"" + userId + "\",\"plateform\":\"baidu\"},\"param\":{\"content\":\"one two three\"}}";
        Request request = new Request.Builder()
                .url(ApiConfig.url("https://chat.backend.example/chat/api/" + "c=1038&v=4&a=aiznms"))
                .post(RequestBody.create(Base64DES.encrypt2(body, "1038"), MediaType.parse("application/json")))
                .build();
        List<String> events = new ArrayList<>();
        // onClosed counts the latch down; waiting 10 seconds fails the test if the stream never
        // closes.
        CountDownLatch closed = new CountDownLatch(1);
        EventSources.createFactory(http).newEventSource(request, new EventSourceListener() {
            @Override
            public void onEvent(EventSource source, String id, String type, String data) {
                events.add(data);
            }

            @Override
            public void onClosed(EventSource source) {
                closed.countDown();
            }
        });
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        StringBuilder text = new StringBuilder();
        for (String e : events) {
            // Only JSON events carry an answer, so non-JSON events such as the closing [DONE] are
            // skipped. The pieces join to "[magicChatStream] one two three".
            if (e.startsWith("{")) text.append(new JSONObject(e).getString("answer"));
        }
        assertEquals("[magicChatStream] one two three", text.toString());
        // The last event must be the literal [DONE].
        assertEquals("[DONE]", events.get(events.size() - 1));
    }

    @Test
    public void chatStreamAnswersTheLastUserTurn() throws Exception {
        // Three turns are sent, but the answer rests on the last user turn alone: "how are you"
        // becomes "[chatStream] how are you".
        String body = "{\"cmd\":\"chatStream\",\"base\":{\"userid\":\"" + userId + "\"},\"param\":{\"message\":["
                + "{\"role\":\"user\",\"content\":\"hi\"},{\"role\":\"assistant\",\"content\":\"hello\"},{\"role\":\"user\",\"content\":\"how are you\"}]}}";
        Request request = new Request.Builder()
                .url(ApiConfig.url("https://chat.backend.example/chat/api/" + "c=" + ApiConfig.CODE_CHAT_STREAM + "&v=4&a=aiznms"))
                .post(RequestBody.create(Base64DES.encrypt2(body, ApiConfig.CODE_CHAT_STREAM), MediaType.parse("application/json")))
                .build();
        List<String> events = new ArrayList<>();
        CountDownLatch closed = new CountDownLatch(1);
        EventSources.createFactory(http).newEventSource(request, new EventSourceListener() {
            @Override
            public void onEvent(EventSource source, String id, String type, String data) {
                events.add(data);
            }

            @Override
            public void onClosed(EventSource source) {
                closed.countDown();
            }
        });
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        StringBuilder text = new StringBuilder();
        com.qj.aiznms.network.bean.StreamChatInfo last = null;
        for (String e : events) {
            if (!e.startsWith("{")) continue;
            last = new com.google.gson.Gson().fromJson(e, com.qj.aiznms.network.bean.StreamChatInfo.class);
            // Every JSON chunk must carry code 200.
            assertEquals(200, last.code);
            text.append(last.getChatInfo());
        }
        assertEquals("[chatStream] how are you", text.toString());
        // The last JSON chunk must flag the end. If no JSON chunk arrived, the text check above
        // fails first, before last is used.
        assertTrue(last.answer.isIsEnd());
    }

    @Test
    public void quotaRunsOut() throws Exception {
        // A first spend of 20 leaves 0 coins with status "0". Spending 1 more is refused with
        // status "1" and the descinfo below.
        JSONObject spent = new JSONObject(user("9002", "{\"num\":20}"));
        assertEquals("0", spent.getString("status"));
        assertEquals(0, spent.getInt("coins"));
        JSONObject refused = new JSONObject(user("9002", "{\"num\":1}"));
        assertEquals("1", refused.getString("status"));
        assertEquals("次数已用完", refused.getString("descinfo"));
    }

    @Test
    public void retryAfterNetworkError() throws Exception {
        // A second server is started and stopped at once, so nothing listens at its address. The
        // call must end in an IOException within 10 seconds.
        StubServer down = new StubServer(0, null).start();
        ApiConfig.setBaseUrl(down.getBaseUrl());
        down.stop();
        ParseCheck.post("/chat/api.php?c=1041&v=3.0").add("cmd", "products").asString()
                .test().awaitDone(10, TimeUnit.SECONDS).assertError(java.io.IOException.class);
        // Back on the live server, the same 1041 call succeeds despite the earlier failure. It
        // must list as many products as the server's store holds.
        ApiConfig.setBaseUrl(server.getBaseUrl());
        JSONObject again = new JSONObject(user("1041", "{}"));
        assertEquals(server.getStore().products.size(), again.getJSONArray("product").length());
    }
}
