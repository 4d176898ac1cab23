package com.qj.aiznms.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file: {@code FetchClient.INSTANCE.get(url).setDownloadPath(path)} is an
 * Observable that, once subscribed, fetches the URL on an I/O thread, writes the body to path
 * (creating its folder) and gives path on the main thread. An HTTP status other than 2xx is an
 * error.
 */
public final class FetchClient {

    /**
     * One instance, so every download shares the same OkHttpClient.
     */
    public static final FetchClient INSTANCE = new FetchClient();

    private final OkHttpClient client = new OkHttpClient();

    private FetchClient() {
    }

    public Download get(String url) {
        return new Download(url);
    }

    public final class Download {
        private final String url;

        private Download(String url) {
            this.url = url;
        }

        public Observable<String> setDownloadPath(String path) {
            // fromCallable defers the request to subscription, so each subscriber downloads again;
            // an IOException thrown inside reaches onError on the main thread.
            return Observable.fromCallable(() -> download(url, path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private String download(String url, String path) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            // A 2xx answer without a body also fails, before any folder or file is touched.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            File file = new File(path);
            File dir = file.getParentFile();
            // An existing folder is used as it is; a path with no parent needs none.
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return path;
        }
    }
}
