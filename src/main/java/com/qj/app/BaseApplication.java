/*
 * Application subclass that counts started activities to tell whether the app is visible, arms an
 * idle timer once every activity has stopped, picks AutoSize design sizes for each activity, and
 * starts the third-party SDKs. onCreate does the light setup (database, toasts, logging, fonts,
 * video player). initSdks, called from elsewhere, registers this object for lifecycle callbacks
 * and then runs the HTTP, layout, storage and customer-service setup, ending in initAppConfig.
 * initAppConfig builds the shared BaseConfig and asks for an OAID; its callback stores the OAID in
 * static fields and continues into initConvertTracker. Lifecycle counting only begins after
 * initSdks has run.
 */
package com.qj.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.qj.baseutils.toast.ToastUtils;
import com.mingyang.common.CommonSdk;
import com.mingyang.common.bean.BaseConfig;
import com.mingyang.common.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qj.aiznms.activity.SplashActivity;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.network.bean.PersonalInfo;
import com.qj.aiznms.network.bean.SubtitleFont;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.personal.PersonalInfoStore;
import com.qj.aiznms.permission.RequestPermissionEvent;
import com.qj.aiznms.utils.AdUtils;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GlideImageLoader;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.HookUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.util.DateUtil;
import com.qj.baseutils.util.Md5Util;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;

import app.fetch.HttpPlugins;
import app.fetch.Param;

import com.qj.aiznms.utils.LogUtils;

public class BaseApplication extends Application implements
		ActivityListener,
		Application.ActivityLifecycleCallbacks {

	/**
	 * Each started activity is held here once; onActivityDestroyed removes it, and restartApp
	 * finishes every activity still listed.
	 */
	private List<Activity> activityStack = new ArrayList<>();
	private static BaseApplication instance;
	/**
	 * Set through setNeedRefresh; the next onActivityStarted fetches remote config once and then
	 * clears it.
	 */
	private boolean needRefresh = false;

	/**
	 * Assigned in onCreate, so it is null before the application object is created.
	 */
	public static Context appContext;
	/**
	 * The most recently started activity, except that starting the splash screen sets this to
	 * null.
	 */
	public static Activity currentActivity;

	public static int screenWidth, screenHeight;

	/**
	 * Set to true by IdleTimeoutTask and reset to false whenever a new idle countdown is
	 * scheduled.
	 */
	private boolean idleExpired = false;
	/**
	 * Raised in onActivityStarted and lowered in onActivityStopped; a value above zero means some
	 * activity is visible.
	 */
	private int startedActivityCount = 0;
	/**
	 * A cancelled java.util.Timer cannot schedule again, so onActivityStarted drops it to null and
	 * onActivityStopped builds a new one.
	 */
	private Timer idleTimer = new Timer();

	/**
	 * Written by the OAID callback in initAppConfig; savedOaid is derived from it in saveOaidInfo.
	 */
	private static String oaid;
	private static String savedOaid;

	/**
	 * Runs on the timer thread once the idle delay has passed with no activity started.
	 */
	class IdleTimeoutTask extends TimerTask {
		@Override
		public void run() {
			idleExpired = true;
		}
	}

	/**
	 * Before each activity is adapted, one of three design sizes is chosen from the activity's
	 * current pixel size and the screen helpers' large-screen and large-window checks.
	 */
	private void initAutoSize() {
		AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
			@Override
			public void onAdaptBefore(Object target, Activity activity) {
				if (null == activity) {
					return;
				}
				//可以在此根据传入的 Activity 参数做一些自定义操作
				DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
				int[] windowSize = {displayMetrics.widthPixels, displayMetrics.heightPixels};
				LogUtils.d("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
				LogUtils.d("ScreenUtils.isLargeScreen(activity) = " + com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(activity));
				if (com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(activity)) {
					LogUtils.d("ScreenUtils.isLargeWindow(activity) = " + com.dmcbig.mediapicker.utils.ScreenUtils.isLargeWindow(activity));
					if (com.dmcbig.mediapicker.utils.ScreenUtils.isLargeWindow(activity)) {
						/**
						 * 平板等大屏设备
						 */
						LogUtils.d("setDesignSize 1768 867");
						// Large screen in a large window uses a 1768x867 design with dp and sp
						// scaling turned off.
						AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false)
								.getUnitsManager()
								.setSupportSP(false)
								.setSupportDP(false)
								.setDesignSize(1768, 867);
					} else {
						/**
						 * 大屏设备上的小窗口
						 */
						LogUtils.d("setDesignSize 867 414");
						// Large screen in a small window passes the window pixel size first, and
						// setDesignSize(867, 414) is the last call in the chain; dp and sp scaling
						// stay off.
						AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false)
								.getUnitsManager()
								.setSupportSP(false)
								.setSupportDP(false)
								.setDesignWidth(windowSize[0])
								.setDesignHeight(windowSize[1])
								.setDesignSize(867, 414);
					}
				} else {
					/**
					 * 手机等小屏设备
					 */
					LogUtils.d("setDesignSize 414 867");
					// Ordinary phones keep dp and sp scaling and end the chain with a 414x867
					// design.
					AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false)
							.getUnitsManager()
							.setSupportSP(true)
							.setSupportDP(true)
							.setDesignWidth(windowSize[0])
							.setDesignHeight(windowSize[1])
							.setDesignSize(414, 867);
				}
			}

			@Override
			public void onAdaptAfter(Object target, Activity activity) {
				//可以在此根据传入的 Activity 参数做一些自定义操作
			}
		});
	}


	private void initVideoPlayer() {
		// Selects the Ijk-based play manager for the video player library.
		PlayerFactory.setPlayManager(IjkPlayerManager.class);
		ExoSourceManager.setSkipSSLChain(false);
		GSYVideoType.setRenderType(2);
		GSYVideoType.setShowType(4);
	}

	/**
	 * Stores the given value in the static oaid field and returns it unchanged.
	 */
	static String setOaid(String oaid1) {
		oaid = oaid1;
		return oaid1;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * Logs the given Android ID and returns it unchanged.
	 */
	static String logCustomAndroidId(String androidId) {
		LogUtils.d("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
		return androidId;
	}

	@Override
    protected void attachBaseContext(Context base) {
        // HookUtil.attachContext runs before the base context is attached; any exception is
        // printed and swallowed so startup continues.
        try {
            HookUtil.attachContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.attachBaseContext(base);
    }

	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// 添加activity到栈上
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
		// An activity coming back to the foreground cancels any idle countdown that is running.
		startedActivityCount++;
		if (null != idleTimer) {
			idleTimer.cancel();
			idleTimer = null;
		}
		// Only simple class names are compared, so any class named SplashActivity matches,
		// whatever its package.
		if (!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
			currentActivity = activity;
		} else {
			currentActivity = null;
		}
		if (needRefresh) {
			RemoteConfig.getInstance().fetchConfig(null);
			needRefresh = false;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		startedActivityCount--;
		// The countdown starts only when the last visible activity stops. For example, with A and
		// B started (count 2), stopping A leaves 1 and stopping B reaches 0, which schedules it.
		if (startedActivityCount == 0) {
			if (null == idleTimer) {
				idleTimer = new Timer();
			}
			// Timer.schedule treats the delay as milliseconds, so getSplashAdRefreshTime is used
			// as a millisecond value here.
			idleTimer.schedule(new IdleTimeoutTask(), RemoteConfig.getInstance().getSplashAdRefreshTime());
			// Clears any earlier expiry so that the flag reflects only the countdown just
			// scheduled.
			idleExpired =false;
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity p1, Bundle p2) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Each activity is in the list at most once, so remove takes out its only entry.
		activityStack.remove(activity);
	}


	@Override
	public void onCreate() {
		// Lifecycle callbacks are not registered here; activity events are counted only after
		// initSdks calls registerActivityLifecycleCallbacks.
		super.onCreate();
		appContext = this;
		instance = this;
		AppDatabase.init(this);
		ToastUtils.init(this);
		ToastUtils.setDebugMode(false);
		LogUtils.init(false, "KLog");
		List<SubtitleFont> subtitleFonts = new ArrayList<>();
		for (TextBean textBean : AiPresetManager.getInstance().getTextList()){
			// Each preset text entry becomes a font whose name and title are both the entry's
			// title, with its ttfId as the raw resource id.
			subtitleFonts.add(new SubtitleFont(textBean.ttfId, textBean.title, textBean.title));
		}
		registerFonts(this, subtitleFonts);
		initVideoPlayer();
	}

	/**
	 * Finishes every tracked activity, launches the splash screen, then ends the process; any
	 * exception along the way is printed, and the remaining steps are skipped.
	 */
	public void restartApp() {
		try {
			if (activityStack != null && activityStack.size() > 0) {
				for (Activity act : activityStack) {
					act.finishAffinity();
					act.finish();
				}
			}
			activityStack.clear();
			Intent intent = new Intent(this, SplashActivity.class);
			// NEW_TASK is required because the start is made from the application context, not
			// from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isAppVisible() {
		return startedActivityCount > 0;
	}

	/**
	 * Copies each valid font's raw ttf into the cache directory under its font name, then points
	 * FFmpegKit at the system fonts and the cache directory. Null entries, and entries with an
	 * empty name or title, are skipped.
	 */
	public void registerFonts(Context context, List<SubtitleFont> fontList) {
		LogUtils.d("initRegisterFonts: from raw's ttf resource file");
		// An exception while copying one font ends the loop, and the FFmpegKit directory call is
		// skipped as well.
		try {
			Map<String, String> fonts = new HashMap<>();
			int fontCount = fontList.size();
			for (int i = 0; i < fontCount; i++) {
				SubtitleFont font = fontList.get(i);
				if (font != null) {
					LogUtils.d("initRegisterFonts: 准备添加字体:" + font.toString());
					if (!TextUtils.isEmpty(font.getFontName()) && !TextUtils.isEmpty(font.getFontTitle())) {
						//将 ttf 文件从 raw 资源拷贝到 cache 目录
						FileUtil.rawResourceToFile(
								context.getResources(),
								font.getTtfRawId(),
								new File(context.getCacheDir(), font.getFontName())
						);
							fonts.put(font.getFontName(), font.getFontTitle());
						LogUtils.d("initRegisterFonts: 已经添加字体:" + font.toString());
					}
				}
			}
			FFmpegKitConfig.setFontDirectoryList(
					context,
					Arrays.asList("/system/fonts", context.getCacheDir().getAbsolutePath()),
					Collections.<String, String>emptyMap()
			);
		} catch (Exception e) {
			LogUtils.e("registerFonts: exception:" +e);
		}
	}
	/**
	 * Order matters here: focusedViewTag gets the channel before initAppConfig reads it for setDf,
	 * and the screen size is read only once, from the application context.
	 */
	public void initSdks() {
		HookUtil.initProvider(this);
		AutoSize.checkAndInit(this);
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		AppConstants.focusedViewTag = Utils.getAppChannel();
		UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", Utils.getAppChannel());
		registerActivityLifecycleCallbacks(this);
		initHttpCache();
		initAutoSize();
		Utils.setRefreshHeaderAndFooter();
		Utils.UMInit(appContext);
		Hawk.init(this)
				.setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
				.setStorage(HawkBuilder.newSharedPrefStorage(this))
				.setLogLevel(LogLevel.NONE)
				.build();
		LogUtils.d("Hawk.isBuilt() = " + Hawk.isBuilt());
		Unicorn.config(this, "YOUR_QIYU_APPKEY", createYsfOptions(), new GlideImageLoader(this));
		initAppConfig();
	}

	/**
	 * The event factory returns a RequestPermissionEvent for event type 5 and null for every other
	 * type.
	 */
	private YSFOptions createYsfOptions() {
		YSFOptions ysfOptions =  new YSFOptions();
		StatusBarNotificationConfig sbnConfig = new StatusBarNotificationConfig();
		ysfOptions.statusBarNotificationConfig = sbnConfig;
		SDKEvents sdkEvents = new SDKEvents();
		sdkEvents.eventProcessFactory = new EventProcessFactory() {
			@Override
			public UnicornEventBase eventOf(int i) {
				LogUtils.d("eventType = " + i);
				if (i == 5) {
					return new RequestPermissionEvent(BaseApplication.getInstance());
				}
				return null;
			}
		};
		ysfOptions.sdkEvents = sdkEvents;
		return ysfOptions;
	}


	public void setNeedRefresh(boolean refresh) {
		needRefresh = refresh;
	}

	private void initHttpCache() {
		// Every assembled request gets the ApiConfig base parameters under the key "base", and
		// responses are cached under CommonConfig's cache path.
		HttpPlugins.init(ApiConfig.getOkHttpClient())
				.setDebug(false, true, 2)
				.setCache(new File(CommonConfig.getCachePath()), 512000L,
						app.fetch.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
				.setOnParamAssembly(new io.reactivex.rxjava3.functions.Consumer<Param<?>>() {
					@Override
					public void accept(Param<?> param) {
						param.add("base", ApiConfig.getBaseParams());
					}
				});
	}

	/**
	 * Counts the delayed retries in initConvertTracker; it is never reset, so at most 10 retries
	 * happen over the life of the process.
	 */
	int initRetryCount = 0;

	private void initAppConfig() {

		// collect() runs before the collector's fields (device id, platform, language, version,
		// user agent) are copied into the config.
		DeviceInfoCollector.getInstance().collect();
		BaseConfig baseConfig = new BaseConfig();
		DeviceInfoCollector deviceInfoCollector = DeviceInfoCollector.getInstance();
		baseConfig.setSha1("cfdf49eb9f3257a821605a2c5f8194fb9b2dc680");
		baseConfig.setDf(AppConstants.focusedViewTag);
		UserInfoStore userInfoStore = UserInfoStore.getInstance();
		baseConfig.setUserid(userInfoStore.userId);
		UserInfoStore userInfoStore1 = UserInfoStore.getInstance();
		baseConfig.setSid(userInfoStore1.sessionId);
		baseConfig.setDeviceid(deviceInfoCollector.deviceId);
		baseConfig.setOsid(deviceInfoCollector.platform);
		baseConfig.setLg(deviceInfoCollector.language);
		baseConfig.setVersion(deviceInfoCollector.appVersion);
		baseConfig.setUa(deviceInfoCollector.deviceInfo);
		baseConfig.setAp("wifi");
		baseConfig.setAppid("aiznms");
		baseConfig.setUag(deviceInfoCollector.userAgent);
		baseConfig.setImei("");
		baseConfig.setIp("");
		baseConfig.setIdfa("");
		baseConfig.setDebug(false);
		try {
			// The track id is fetched only while the cached token is empty; if fetching throws,
			// the exception is logged and the track id is left unset.
			if (StringUtil.isEmpty(AppConstants.cachedToken)) {
				AppConstants.cachedToken = AdUtils.getTrackId("com.qj.aiznms");
			}
			baseConfig.setTrackId(AppConstants.cachedToken);
		} catch (Exception e) {
			LogUtils.d(e.getMessage());
		}
		baseConfig.setAdUrl(RemoteConfig.getInstance().getAdUrl());
		CommonSdk.getInstance().init("aiznms", baseConfig);
		// The callback stores the OAID, copies it into pendingPage, saves a record only when it is
		// non-empty, then sets up conversion tracking and creates the app tracker.
		CommonSdk.getInstance().requestOaid(BaseApplication.this, new OnGetOaidListener() {
			@Override
			public void onGetOaid(String s) {
				BaseApplication.setOaid(s);
				AppConstants.pendingPage = BaseApplication.oaid;
				LogUtils.d("oaid:: " + s);
				if (!StringUtil.isEmpty(s)) {
					saveOaidInfo();
				}
				initConvertTracker();
				CommonSdk.getInstance().createTracker("appTracker", false);
			}
		});
		baseConfig.setAndroidid(Utils.getAndroidId());
		baseConfig.setAndroididmd5(Md5Util.md5(Utils.getAndroidId()));

	}

	/**
	 * Returns null until saveOaidInfo has run with a non-empty OAID.
	 */
	public static String savedOaid() {
		return savedOaid;
	}

	/**
	 * Returns "-1" when reading the OAID from the CommonSdk config throws.
	 */
	public static String fetchOaid() {
		try {
			return CommonSdk.getInstance().getConfig().getOaid();
		} catch (Exception e) {
			LogUtils.d(e.getMessage());
			return "-1";
		}
	}

	private void saveOaidInfo() {
		// The new record is appended to the list already stored under this key, and the whole list
		// is written back.
		List<PersonalInfo> infoList = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.OAID_ALT_KEY);
		PersonalInfo info = new PersonalInfo();

		info.time = DateUtil.secondsToDate("" + (System.currentTimeMillis() / 1000),
				"yyyy年MM月dd日  HH:mm:ss");
		info.content = oaid;
		info.timestamp = "" + System.currentTimeMillis();
		infoList.add(info);
		PersonalInfoStore.getInstance().savePersonalInfo(PersonalInfoStore.OAID_ALT_KEY, infoList);
		if (!StringUtil.isEmpty(oaid)) {
			// An OAID longer than 50 characters is stored as its MD5 digest. For example, a
			// 64-character OAID is hashed, while a 36-character one is kept as it is.
			if (oaid.length() > 50) {
				savedOaid = Md5Util.md5(oaid);
			} else {
				savedOaid = oaid;
			}
		}
	}


	private void initConvertTracker() {
		LogUtils.d("initAppConvert" + Thread.currentThread().getName());
		String androidId = Utils.getAndroidId();
		// androidId 为空时最多重试 10 次，每次间隔 1 秒
		if (StringUtils.isEmpty(androidId) && initRetryCount < 10) {
			initRetryCount++;
			BaseApplication.this.postDelayed(() -> {
				initConvertTracker();
			}, 1000);
			return;
		}
		BaseApplication.this.post(() -> {
			try {
				// The Android ID is always written into the config, but its MD5 only when the ID
				// is non-empty; the tracker's app id is then set to the whole config serialized as
				// JSON.
				CommonSdk.getInstance().getConfig().setAndroidid(androidId);
				if (StringUtils.isNotEmpty(androidId)) {
					CommonSdk.getInstance().getConfig().setAndroididmd5(Md5Util.md5(androidId));
				}
				if (Snowplow.getTracker("appTracker") != null) {
					Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(CommonSdk.getInstance().getConfig()));
				} else {
					LogUtils.e("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
				}

			} catch (Exception e) {
				// Wrapping and rethrowing here means the BDConvert setup below is not reached when
				// the config step fails.
				throw new RuntimeException(e);
			}
			com.bytedance.ads.convert.config.BDConvertConfig tSConvertConfig = new com.bytedance.ads.convert.config.BDConvertConfig();
			tSConvertConfig.setEnableLog(true);
			tSConvertConfig.setClipboardEnable(false);
			tSConvertConfig.setAutoTrack(true);
			tSConvertConfig.setOaidEnable(true);
			// The callback reads the static field each time it is called, so it returns whatever
			// OAID is stored at that moment.
			tSConvertConfig.setCustomOaidCallback(() -> {
				LogUtils.d("setCustomOaidCallback oaid = " + oaid);
				return oaid; //返回 oaid 字符串
			});
			tSConvertConfig.setAndroidIdSupplier(new ValueSupplier(androidId));
			com.bytedance.ads.convert.BDConvert.INSTANCE.init(getInstance(), tSConvertConfig);
		});

	}

}
