package com.qj.aiznms.chat;

import app.fetch.Param;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;

/**
 * A form POST made with {@code fetch.ParseCheck.createRequest(url).post().client(c).addParam(k, v)};
 * {@link #execute()} gives the answer body.
 */
public class HttpRequest extends Param<String> {

    public HttpRequest(String url) {
        super(url);
    }

    /**
     * post() is what makes the body form-encoded. Each builder method returns this, so calls
     * chain.
     */
    public HttpRequest post() {
        form();
        return this;
    }

    public HttpRequest client(OkHttpClient client) {
        setClient(client);
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        add(key, value);
        return this;
    }

    /**
     * The answer body comes back as a String Observable. Callers choose the thread with observeOn.
     */
    public Observable<String> execute() {
        return asString();
    }
}
