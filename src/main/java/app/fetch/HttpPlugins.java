/*
 * Holds the process-wide settings that Param reads on every request; init stores the OkHttp client
 * and returns the single instance so the setters can be chained. Param calls assemble before it
 * builds a body, log for debug output, putCache after a 2xx answer and getCache when the request
 * throws an IOException.
 */
package app.fetch;

import com.qj.aiznms.utils.LogUtils;
import com.qj.baseutils.util.Md5Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.OkHttpClient;

/**
 * The start-up settings of {@link ParseCheck}, made once by the Application: the OkHttp client,
 * debug logging, the answer cache and the hook that adds common parameters to every request.
 */
public class HttpPlugins {

    private static final HttpPlugins INSTANCE = new HttpPlugins();

    private OkHttpClient client;
    private boolean debug;
    private File cacheDir;
    private long cacheMaxSize;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private Consumer<Param<?>> onParamAssembly;

    public static HttpPlugins init(OkHttpClient client) {
        INSTANCE.client = client;
        return INSTANCE;
    }

    /** debug: log each request and answer; segmentPrint and indentSpaces only shape the log. */
    public HttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        return this;
    }

    public HttpPlugins setCache(File dir, long maxSize, CacheMode mode) {
        this.cacheDir = dir;
        this.cacheMaxSize = maxSize;
        this.cacheMode = mode;
        return this;
    }

    public HttpPlugins setOnParamAssembly(Consumer<Param<?>> hook) {
        this.onParamAssembly = hook;
        return this;
    }

    /**
     * Falls back to ApiConfig's client when init was never called, and keeps that client for later
     * calls.
     */
    static OkHttpClient client() {
        if (INSTANCE.client == null) {
            INSTANCE.client = com.qj.aiznms.api.config.ApiConfig.getOkHttpClient();
        }
        return INSTANCE.client;
    }

    /**
     * Consumer.accept may throw any Throwable, so a hook failure is wrapped as unchecked. It
     * escapes Param.executeString before the try block, so no cached answer replaces it.
     */
    static void assemble(Param<?> param) {
        if (INSTANCE.onParamAssembly != null) {
            try {
                INSTANCE.onParamAssembly.accept(param);
            } catch (Throwable e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void log(String text) {
        if (INSTANCE.debug) LogUtils.d(text);
    }

    /**
     * Null turns caching off: both the fail-over mode and a folder must be set. The key is hashed
     * with Md5Util.md5, so any URL-plus-parameter text becomes a single file name.
     */
    private static File cacheFile(String key) {
        if (INSTANCE.cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || INSTANCE.cacheDir == null) {
            return null;
        }
        return new File(INSTANCE.cacheDir, Md5Util.md5(key));
    }

    static void putCache(String key, String answer) {
        File file = cacheFile(key);
        // The limit counts characters, not bytes or the folder's total size; with a maximum of 0,
        // only an empty answer is stored. Write failures are only logged, so the caller still
        // returns the fresh answer.
        if (file == null || answer.length() > INSTANCE.cacheMaxSize) return;
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.e("cache: " + e);
        }
    }

    /**
     * Null means no usable copy: caching is off, nothing was stored for this key, or the read
     * failed. The caller then rethrows its network error.
     */
    static String getCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.isFile()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
