package com.qj.aiznms.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.hwangjr.rxbus.RxBus;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qj.aiznms.activity.mine.ChargeActivity;
import com.qj.aiznms.activity.mine.FuelBagActivity;
import com.qj.aiznms.activity.mine.PreLoginActivity;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.config.QuotaManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.permission.PermissionActivity;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by many screens: navigation to login / VIP centre / permission screen, the quota
 * gate before a writing request, tip dialogs, device and app info, sizes and number formats.
 */
public class Utils {

    /** Longest side, in pixels, of an image uploaded for drawing. */
    private static final int MAX_IMAGE_SIDE = 1024;

    /**
     * One value for the whole app, so a click on any button that uses isFastDoubleClick counts
     * against every other.
     */
    private static long lastClickTime;

    // ---------------------------------------------------------------- navigation

    /** Opens the login screen. */
    public static void goLogin(Activity activity) {
        if (activity == null) return;
        PreLoginActivity.start(activity);
    }

    /** Opens the membership centre on tab {@code index} (0 VIP, 1 SVIP). */
    public static void goVipCenter(Context context, int index) {
        goVipCenter(context, index, null);
    }

    /** Opens the membership centre; {@code callback} hears when it could not be opened. */
    public static void goVipCenter(Context context, int index, FailureCallback callback) {
        try {
            Intent intent = new Intent(context, ChargeActivity.class);
            intent.putExtra("index", index);
            // Starting an activity from a non-Activity context throws unless
            // FLAG_ACTIVITY_NEW_TASK is set.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start ends here; nothing is rethrown.
            e.printStackTrace();
            if (callback != null) callback.onFailed();
        }
    }

    /** Opens the fuel bag (video minutes / image pack) shop. */
    public static void goFuelBagCenter(Context context) {
        Intent intent = new Intent(context, FuelBagActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the online customer service (the Qiyu SDK's chat), noting the app and the entry type. */
    public static void goService(int type, Activity activity) {
        if (activity == null) return;
        Unicorn.openServiceActivity(activity, "在线客服", new ConsultSource(null, activity.getString(R.string.app_name), "type=" + type));
    }

    /**
     * Opens PermissionActivity, which explains and asks for each permission in turn.
     * {@code tips} and {@code permissions} are parallel lists (text and permission name at the
     * same index).
     */
    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        // Nothing starts without permissions; tips is passed on as given, even when null.
        if (context == null || permissions == null || permissions.isEmpty()) return;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putStringArrayListExtra("tips", tips);
        intent.putStringArrayListExtra("permissions", permissions);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Lets the user pick a photo to upload in the media picker: the result comes back to
     * {@code activity} with request code 900 ("select_result").
     */
    public static void choiceUpload(Activity activity) {
        Intent intent = new Intent(activity, com.dmcbig.mediapicker.PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        // The pick comes back under request code 900, so the onActivityResult that reads it must
        // check that same value.
        activity.startActivityForResult(intent, 900);
    }

    // ---------------------------------------------------------------- quota gate

    /**
     * Quota gate run before a writing request that costs {@code num} uses (1 normal, 2 original
     * rewrite, 3 advanced rewrite). VIP members always pass; other users pass while their free
     * quota ({@link QuotaManager#getQuota()}) covers {@code num}. Otherwise the listener gets
     * {@code onFailed(3)} when the user is on the daily free trial (today's free uses are spent)
     * or {@code onFailed(5)} when the free trial is spent (callers then open the VIP centre).
     * On success the listener gets {@code onSuccess(num)}.
     */
    public static void writeRequestHelp(int num, TaskStateListener listener) {
        // Without a listener there is nobody to tell, so the quota is not even read.
        if (listener == null) return;
        // VIP is checked first, so members never depend on the free quota.
        if (UserManager.getInstance().isVip()) {
            listener.onSuccess(num);
            return;
        }
        // A quota equal to num passes: quota 2 covers num 2 but not num 3. This only checks;
        // nothing here lowers the quota.
        if (QuotaManager.getInstance().getQuota() >= num) {
            listener.onSuccess(num);
            return;
        }
        if (UserManager.getInstance().isTodayTrial()) {
            listener.onFailed(3);
        } else {
            listener.onFailed(5);
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * A two-button tip. The left button reports 0, the right button 1; {@code listener} may be
     * null (the dialog then only closes).
     */
    public static void showTip(Context context, String msg, String left, String right, ItemClickListener listener) {
        showTip(context, "提示", msg, left, right, listener);
    }

    /** The same two-button tip under its own title. */
    public static void showTip(Context context, String title, String msg, String left, String right, ItemClickListener listener) {
        if (context == null) return;
        // A finishing activity has no window to show a dialog on, so it is skipped and the
        // listener is never called.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // The dialog stays cancelable: back or a touch outside closes it without calling the
        // listener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(left, (d, w) -> {
                    // The dialog is closed before the listener runs, whatever the listener goes on
                    // to do.
                    d.dismiss();
                    if (listener != null) listener.onItemsClick(0);
                })
                .setPositiveButton(right, (d, w) -> {
                    d.dismiss();
                    if (listener != null) listener.onItemsClick(1);
                })
                .show();
    }

    /**
     * Asks the user to confirm a payment with the chosen pay type (1 WeChat, otherwise Alipay).
     * Confirm reports 1, cancel reports 0.
     */
    public static void showPayTip(Context context, int payType, ItemClickListener listener) {
        // Any pay type other than 1 shows the second way.
        String way = payType == 1 ? "微信" : "支付宝";
        showTip(context, "即将使用" + way + "支付，是否继续？", "取消", "去支付", listener);
    }

    /** Offers to buy a fuel bag; "购买" reports 1, "取消" reports 0. */
    public static void showBuyFuelBagTip(Context context, String msg, ItemClickListener listener) {
        showTip(context, msg, "取消", "购买", listener);
    }

    /**
     * Explains why a permission is needed. Agreeing runs {@code callback.onFailed()} (the
     * caller's "go on" action); refusing stores {@code true} under {@code spKey}.
     */
    public static void showRequestPermission(Context context, String msg, String spKey, FailureCallback callback) {
        showTip(context, msg, "拒绝", "同意", position -> {
            if (position == 1) {
                if (callback != null) callback.onFailed();
            } else {
                // Only refusing writes the key; agreeing leaves it unset.
                SPUtils.put(spKey, Boolean.TRUE);
            }
        });
    }

    /**
     * Marks the sensitive words of {@code words} in red inside {@code editText}, whose text is
     * {@code text}.
     */
    public static void illegalMessageCode(List<String> words, EditText editText, String text) {
        if (editText == null || text == null) return;
        SpannableString span = new SpannableString(text);
        if (words != null) {
            for (String word : words) {
                // isEmpty also skips "" (which would match at the same index forever) and the word
                // "null".
                if (StringUtil.isEmpty(word)) continue;
                int from = text.indexOf(word);
                while (from >= 0) {
                    span.setSpan(new ForegroundColorSpan(Color.RED), from, from + word.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes after the match, so overlapping occurrences are not
                    // marked.
                    from = text.indexOf(word, from + word.length());
                }
            }
        }
        editText.setText(span);
        // setText moves the cursor to the start; this puts it back at the end of the text.
        editText.setSelection(span.length());
    }

    // ---------------------------------------------------------------- app, device, network

    /** The common "base" block of every backend request body. */
    public static Map<String, Object> getBaseInfos() {
        Context context = BaseApplication.getInstance();
        Map<String, Object> base = new HashMap<>();
        base.put("sha1", "cfdf49eb9f3257a821605a2c5f8194fb9b2dc680");
        base.put("userid", UserInfoStore.userId);
        // A logged-in user sends the device id stored with the account; otherwise the Android id,
        // which is "" when it cannot be read.
        base.put("deviceid", UserInfoStore.getInstance().isLoggedIn()
                ? UserInfoStore.getInstance().deviceId : getDeviceId(context));
        // Milliseconds, sent as text.
        base.put("timestamp", System.currentTimeMillis() + "");
        base.put("sid", "");
        base.put("osid", "android");
        base.put("lg", "zh_hans");
        base.put("df", getAppChannel());
        base.put("version", getVersionName());
        base.put("ua", Build.BRAND + " " + Build.MODEL);
        base.put("ap", "wifi");
        base.put("appId", "aiznms");
        base.put("plateform", "baidu");
        return base;
    }

    /** The distribution channel, from the manifest meta-data UMENG_CHANNEL ("official" if none). */
    public static String getAppChannel() {
        try {
            Context context = BaseApplication.getInstance();
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            // String.valueOf also covers a channel the manifest stores as a number.
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                return String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "official";
    }

    public static String getVersionName() {
        try {
            Context context = BaseApplication.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Never null: "" when the name is missing or the lookup fails.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return getDeviceId(BaseApplication.getInstance());
    }

    /** The device id used when no user is logged in: the Android id. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null, so callers can put it straight into a request body.
        return id == null ? "" : id;
    }

    public static boolean isHasNet(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the previous call was less than {@code intervalMs} ago. */
    public static boolean isFastDoubleClick(long intervalMs) {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // A negative delta (the clock went back) is not treated as fast. The time is stored only
        // when a click passes, so with interval 500, clicks at 0, 300 and 600 give pass, blocked,
        // pass.
        if (delta >= 0 && delta < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Initialises the analytics SDK once the user has agreed to the statement. */
    public static void UMInit(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /** Refreshes the access token of a logged-in user. */
    public static void initAccessToken() {
        if (UserInfoStore.getInstance().isLoggedIn()) {
            com.qj.aiznms.config.TokenManager.getInstance().refreshToken(true);
        }
    }

    /**
     * Sets the default SmartRefresh header and footer. The SmartRefresh stand-in draws its own,
     * so there is nothing to set.
     */
    public static void setRefreshHeaderAndFooter() {
    }

    public static String getUserStatementUrl() {
        return ApiConfig.url("https://www.agreement.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=Example&c=ExampleCo&type=xz");
    }

    public static String getPricacyUrl() {
        return ApiConfig.url("https://www.agreement.example/newapp/default/#/pages/agreement/agreement?app=AI智能秘书&abb=Example&c=ExampleCo&type=ys");
    }

    // ---------------------------------------------------------------- storage

    /**
     * Called once storage access is granted: creates the app folders and tells the home screen
     * (RxBus "refresh" / "init_sdcard").
     */
    public static void initSDCard() {
        createDirectory();
        RxBus.get().post("refresh", new RefreshEvent("init_sdcard"));
    }

    /** Creates the app's folders on the shared storage. */
    public static void createDirectory() {
        CommonConfig.initRootPath();
        FileUtil.createDir(CommonConfig.getConfPath());
        FileUtil.createDir(CommonConfig.getMusicPath());
        FileUtil.createDir(CommonConfig.getTmpPath());
        FileUtil.createDir(CommonConfig.getWorksPath());
        FileUtil.createDir(CommonConfig.getLogPath());
    }

    /** Creates the private cache folder (no permission needed). */
    public static void createCacheDirectory() {
        CommonConfig.getCachePath();
    }

    /** Reads a file written with {@code Base64DES.encrypt(json, key)} and returns the plain text. */
    public static String readRecordFileData(String path, String key) {
        String data = FileUtil.readSDCardFileData(path, null);
        // Returns null for a missing or empty file, and for one whose whole content is the text
        // "null".
        if (StringUtil.isEmpty(data)) return null;
        return Base64DES.decrypt(data, key);
    }

    /**
     * Writes a copy of the image at {@code path} whose longer side is at most 1024 px to the
     * temp folder and returns its path; returns {@code path} when it is small enough or unreadable.
     */
    public static String maximumResolutionOfOneSideOfAnImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the size, not the pixels, so a large image is never fully decoded just to
        // check it.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // An unreadable file reports -1 for both sides, so it falls under the limit and path comes
        // back unchanged.
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        if (longSide <= MAX_IMAGE_SIDE) return path;
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) return path;
        // For 4000×3000 the scale is 0.256, giving 1024×768.
        float scale = (float) MAX_IMAGE_SIDE / longSide;
        Bitmap dst = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale),
                Math.round(src.getHeight() * scale), true);
        String ext = FileUtil.getExtensionName(path);
        boolean png = "png".equalsIgnoreCase(ext);
        File out = new File(CommonConfig.getTmpPath2(), System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Anything not ending in .png is written as JPEG and loses its transparency; PNG
            // ignores the quality 90.
            dst.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write falls back to the original image.
            return path;
        }
        return out.getAbsolutePath();
    }

    /** Width and height of a video file or URL ({0, 0} when unknown). */
    public static int[] getVideoWidthHeight(String path) {
        int[] size = new int[]{0, 0};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Covers both http and https; a network source goes through the overload that takes
            // request headers.
            if (path != null && path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String r = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A value that does not parse ends in the catch, leaving whatever was already set,
            // e.g. {width, 0}.
            size[0] = w == null ? 0 : Integer.parseInt(w);
            size[1] = h == null ? 0 : Integer.parseInt(h);
            // A video stored sideways is reported as it is shown: 1920×1080 with rotation 90 gives
            // {1080, 1920}.
            if ("90".equals(r) || "270".equals(r)) {
                int t = size[0];
                size[0] = size[1];
                size[1] = t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // A failure to release must not lose the size already read.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        return size;
    }

    // ---------------------------------------------------------------- text

    /** Removes characters the speech engine cannot read (emoji and other symbols). */
    public static String filter(String str) {
        if (str == null) return null;
        // Keeps CJK ideographs in the range 4E00 to 9FA5, ASCII letters, digits and underscore,
        // white space and the listed punctuation; everything else, e.g. emoji, is removed.
        Matcher m = Pattern.compile("[^\\u4e00-\\u9fa5\\w\\s，。！？、；：“”‘’（）《》,.!?;:'\"()\\-]").matcher(str);
        return m.replaceAll("");
    }

    /** {@code value} formatted with the DecimalFormat {@code pattern} (e.g. "#.##"). */
    public static String setFormat(String pattern, String value) {
        try {
            // A value that is not a number, or null, comes back unchanged.
            return setFormat(pattern, Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static String setFormat(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even by default; with half-up, 0.125 under "#.##" gives
        // "0.13", not "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** {@code v1 / v2} rounded half-up to {@code scale} decimals (0 when v2 is 0). */
    public static float div(String v1, String v2, int scale) {
        // A null or non-numeric argument throws to the caller. Example: div("10", "3", 2) gives
        // 3.33.
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        // compareTo ignores scale, so "0.00" also counts as zero and returns 0 instead of
        // throwing.
        if (b2.compareTo(BigDecimal.ZERO) == 0) return 0f;
        return b1.divide(b2, scale, RoundingMode.HALF_UP).floatValue();
    }

    // ---------------------------------------------------------------- sizes and views

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(BaseApplication.getInstance(), dpValue);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** {width, height, densityDpi} of the screen in pixels. */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    /** True when the edit text's content is taller than the view (it can scroll vertically). */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0
                : editText.getLayout().getHeight();
        // The visible content height, without the top and bottom padding.
        int extent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - extent;
        // Content that fits exactly cannot scroll. Shorter content gives a negative difference,
        // and the check below is then false unless the view is already scrolled down.
        if (scrollDifference == 0) return false;
        // True while scrolled away from the top or more than one pixel short of the bottom.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * Draws the activity under a transparent status bar and pads {@code view} (the top bar or
     * root layout) by the status bar's height.
     */
    public static void setStatusBar(Activity activity, View view) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // Without this flag the window does not draw the status bar color set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (view != null) {
            int height = 0;
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // When the system dimension is missing the height stays 0 and the view is not padded.
            if (id > 0) height = activity.getResources().getDimensionPixelSize(id);
            // Adds to the existing padding, so calling this twice on the same view pads it twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
