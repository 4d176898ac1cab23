package com.qj.aiznms.api.config;

import com.qj.aiznms.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * The backend's address and the names of its commands.
 *
 * <p>One setting, the base URL, points every backend request at one server: the relative URLs
 * of ParseCheck ("/chat/api/…", "/chat/api.php?…", "/tools/photo/api/…", "/tuiwen/tts/api/…")
 * are resolved against it, and the fixed URLs of the encrypted-body and stream clients keep their
 * path and take its scheme, host and port through {@link #url(String)}. It is read from the system
 * property {@code aiznms.backend} (default: the stand-in server of stubs/server on this machine)
 * and can be changed at run time with {@link #setBaseUrl(String)}.
 *
 * <p>Each request carries a command name ("cmd") beside the API code ("c=" in the URL).
 */
public class ApiConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8808";

    /** Codes of calls whose code the app's classes do not show ("/chat/api.php"). */
    public static final String CODE_CONSUME_INFO = "9001";
    public static final String CODE_CONSUME = "9002";
    public static final String CODE_SMS_CODE = "9003";
    public static final String CODE_REMOTE_CONFIG = "9004";
    public static final String CODE_WX_ORDER = "9005";
    public static final String CODE_IMAGE_CENSOR = "9006";
    public static final String CODE_APP_VERSION = "9007";
    public static final String CODE_TEMPLATES = "9008";
    /** Stream code of the chat screen (ChatStreamClient.sendChatStream, cmd "chatStream"). */
    public static final String CODE_CHAT_STREAM = "9009";
    /** Text recognition of a photo (CameraOcrHelper, cmd "ocr"). */
    public static final String CODE_OCR = "9010";
    /** Long text writing from a topic (TextWriteFragment / ChoiceFragment). */
    public static final String CODE_LONG_TEXT = "9011";

    /**
     * Volatile, so a base URL set on one thread is seen by requests built on other threads. The
     * system property is read once, at class load.
     */
    private static volatile String baseUrl = System.getProperty("aiznms.backend", DEFAULT_BASE_URL);

    private static OkHttpClient okHttpClient;

    /** Commands of "/chat/api.php" (user account, orders, lists). */
    private static final Map<String, String> USER_APIS = new HashMap<>();
    /** Commands of "/chat/api/" and "/tools/photo/api/" (writing and picture tools). */
    private static final Map<String, String> PSEUDO_APIS = new HashMap<>();

    static {
        // Both maps are filled only in this static block, and nothing shown writes to them
        // afterwards.
        USER_APIS.put(CODE_CONSUME_INFO, "consumeInfo");
        USER_APIS.put(CODE_CONSUME, "consume");
        USER_APIS.put(CODE_SMS_CODE, "smsCode");
        USER_APIS.put(CODE_REMOTE_CONFIG, "remoteConfig");
        USER_APIS.put(CODE_WX_ORDER, "wxOrder");
        USER_APIS.put(CODE_IMAGE_CENSOR, "imageCensor");
        USER_APIS.put(CODE_APP_VERSION, "appVersion");
        USER_APIS.put(CODE_TEMPLATES, "templates");
        USER_APIS.put(CODE_OCR, "ocr");
        USER_APIS.put("1005", "uploadProfile");
        USER_APIS.put("1019", "userMusic");
        USER_APIS.put("1030", "bills");
        USER_APIS.put("1037", "unregister");
        USER_APIS.put("1041", "products");
        USER_APIS.put("1076", "userData");
        USER_APIS.put("1078", "reportUrl");
        USER_APIS.put("1090", "login");
        USER_APIS.put("1092", "phoneNumber");
        USER_APIS.put("1104", "checkVersion");
        USER_APIS.put("1106", "token");
        USER_APIS.put("1112", "feedback");
        USER_APIS.put("1113", "checkAccess");
        USER_APIS.put("1133", "drawRecords");
        USER_APIS.put("1144", "typedOrder");
        USER_APIS.put("1158", "quantityOrder");
        USER_APIS.put("1166", "logout");
        USER_APIS.put("1171", "order");
        USER_APIS.put("1172", "remainQuota");
        USER_APIS.put("1174", "consumeRecords");
        USER_APIS.put("1177", "invoice");
        USER_APIS.put("1185", "appConfig");
        USER_APIS.put("1186", "wechatRemark");
        USER_APIS.put("1194", "onlineMusic");
        USER_APIS.put("1197", "exampleVideos");
        USER_APIS.put("1198", "materialTypes");
        USER_APIS.put("1199", "materials");
        USER_APIS.put("1200", "idCardTemplates");
        USER_APIS.put("1201", "portraitTemplates");

        // Codes "1005" and "1185" are also in USER_APIS, with a different name for "1005". A
        // code's cmd therefore depends on which finder the caller uses.
        PSEUDO_APIS.put("1005", "rewrite");
        PSEUDO_APIS.put("1007", "pseudo");
        PSEUDO_APIS.put("1008", "pseudoMax");
        PSEUDO_APIS.put("1009", "expand");
        PSEUDO_APIS.put("1017", "chatRaw");
        PSEUDO_APIS.put(CODE_LONG_TEXT, "longText");
        PSEUDO_APIS.put("1087", "photoTemplate");
        PSEUDO_APIS.put("1185", "appConfig");
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Points every backend request at {@code url} (scheme, host and port, e.g. "http://127.0.0.1:8808"). */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * A backend URL on the configured server: a relative URL is appended to the base URL; a
     * fixed absolute URL keeps its path and query and takes the base URL's scheme, host and port.
     */
    public static String url(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            int slash = url.indexOf('/', url.indexOf("//") + 2);
            url = slash < 0 ? "/" : url.substring(slash);
        }
        // A relative URL without a leading slash gets one, so "chat/api" becomes base +
        // "/chat/api".
        return baseUrl + (url.startsWith("/") ? url : "/" + url);
    }

    /** The cmd of an API code on "/chat/api/" and "/tools/photo/api/". */
    public static String findPseudoApiName(String apiCode) {
        String name = PSEUDO_APIS.get(apiCode);
        // Never null: an unknown code such as "1234" gives "pseudo1234".
        return name != null ? name : "pseudo" + apiCode;
    }

    /** The cmd of an API code on "/chat/api.php". */
    public static String findUserApiName(String apiCode) {
        String name = USER_APIS.get(apiCode);
        // Never null: an unknown code such as "1234" gives "user1234".
        return name != null ? name : "user" + apiCode;
    }

    /** The client every ParseCheck request goes through unless a request names its own. */
    public static synchronized OkHttpClient getOkHttpClient() {
        // Built lazily under the class lock, so concurrent first calls share one client. The pool
        // keeps up to 20 idle connections for 5 minutes.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
        return okHttpClient;
    }

    /** The "base" block added to every ParseCheck request. */
    public static Object getBaseParams() {
        return Utils.getBaseInfos();
    }
}
