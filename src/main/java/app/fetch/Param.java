package app.fetch;

import com.google.gson.Gson;
import com.qj.aiznms.api.config.ApiConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One POST request of {@link ParseCheck}: its URL, its parameters and how they are sent.
 * As a form (after {@link #form()}) each value is sent as text, a non-text value as its JSON;
 * otherwise all parameters go as one JSON object. The answer is the body text; a failed
 * connection or an HTTP status other than 2xx is an error.
 */
public class Param<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final String url;
    /**
     * Kept in insertion order, so form fields and JSON keys go out in the order added. Adding a
     * key again replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean form;
    private OkHttpClient client;

    protected Param(String url) {
        this.url = url;
    }

    /** Sends the parameters as an application/x-www-form-urlencoded body. */
    public Param<T> form() {
        form = true;
        return this;
    }

    public Param<T> add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    protected void setClient(OkHttpClient client) {
        this.client = client;
    }

    /** The answer body, fetched on an I/O thread when subscribed. */
    public Observable<String> asString() {
        // Each subscription makes a new request. An IOException reaches the subscriber as onError.
        return Observable.fromCallable(this::executeString).subscribeOn(Schedulers.io());
    }

    private String executeString() throws IOException {
        // The hook runs first, so the parameters it adds are in the body and in the cache key. It
        // runs again on every subscription.
        HttpPlugins.assemble(this);
        String fullUrl = ApiConfig.url(url);
        RequestBody body;
        if (form) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                // Null values are left out of the form.
                if (v != null) builder.add(e.getKey(), v instanceof String ? (String) v : GSON.toJson(v));
            }
            body = builder.build();
        } else {
            body = RequestBody.create(GSON.toJson(params), JSON);
        }
        // "&t=" with its digits is stripped, so a changing t parameter does not make every call a
        // new key. Only the "param" value is appended: "list?p=1&t=123" without "param" gives
        // "list?p=1null".
        String cacheKey = url.replaceAll("&t=[0-9]*", "") + GSON.toJson(params.get("param"));
        HttpPlugins.log("POST " + fullUrl + " " + params);
        // A client set on this Param takes precedence over the shared one.
        OkHttpClient http = client != null ? client : HttpPlugins.client();
        try (Response response = http.newCall(new Request.Builder().url(fullUrl).post(body).build()).execute()) {
            // A non-2xx status becomes an IOException, so it also falls back to the cache below.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + fullUrl);
            }
            // A missing body becomes "", which is cached like any other answer.
            String answer = response.body() == null ? "" : response.body().string();
            HttpPlugins.log("answer " + answer);
            HttpPlugins.putCache(cacheKey, answer);
            return answer;
        } catch (IOException e) {
            String cached = HttpPlugins.getCache(cacheKey);
            if (cached != null) return cached;
            throw e;
        }
    }
}
