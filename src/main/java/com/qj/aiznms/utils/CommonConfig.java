/*
 * Builds absolute file and directory paths for the app from two roots: mRootPath, which starts on
 * external storage and can be moved to secondary storage by initRootPath(true), and mRootPath2,
 * the app's private files directory. Each getter joins a root, File.separatorChar, a folder name
 * and sometimes a fixed file name. Most getters on the private root create the folder before
 * returning, while those on mRootPath return the path without creating anything. Because mRootPath
 * is mutable static state, the same getter can return different paths before and after
 * initRootPath(true) runs.
 */
package com.qj.aiznms.utils;

import android.os.Environment;
import android.util.Log;

import com.qj.app.BaseApplication;

import java.io.File;
import java.util.UUID;

/**
 * 文件配置
 * 
 */
public class CommonConfig {
	
	/**
	 * Used as a folder name by getExportMp3Path.
	 */
	public static final String recordName = "培音";
	/**
	 * Used as a folder name by getExportToolsPath; getWorksPath2 writes the same text as a literal
	 * instead of using this field.
	 */
	public static final String toolName = "AI写作";
	//工具左侧商品页数据本地存储的key值
	public static final String TOOLS_LEFT_PAGE_DATA_KEY="TOOLS_LEFT_PAGE_DATA_KEY";
	//工具左侧商品页数据本地存储的版本号
	public static final String TOOLS_LEFT_PAGE_DATA_VERSION="TOOLS_LEFT_PAGE_DATA_VERSION";
	//工具右侧商品页数据本地存储的key值
	public static final String TOOLS_RIGHT_PAGE_DATA_KEY="TOOLS_RIGHT_PAGE_DATA_KEY";
	//工具右侧商品页数据本地存储的版本号
	public static final String TOOLS_RIGHT_PAGE_DATA_VERSION="TOOLS_RIGHT_PAGE_DATA_VERSION";
	// 根目录
	public static final String DIR_ROOT = "aiznms";
    // 缓存文件夹
    public static final String DIR_CACHE = "cache";
    // 缓存临时目录
    public static final String DIR_CACHE_TEMP = "cache_temp";
    public static final String TTS = "tts";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String BACKGROUND_VIDEO = "background_video";
    public static final String MATERIAL_PATH = "material_path";
	// 系统分隔符
	public static final char DIR_SP = File.separatorChar;
	// 示例
	public static String DIR_SMAPLE = "samples";
	// 图片
	public static String DIR_IMG = "img";
	// 语音数据
	public static String DIR_VOICEDATA = "voicedata";
	// 公用配置文件夹
	public static String DIR_CONF = "conf";
	// 日志文件夹
	public static String DIR_LOG = "log";
	// 音乐文件夹
	public static String DIR_MUSIC = "music";
	public static String DIR_TMP = "tmp";
	// 作品
	public static String DIR_WORKS = "works";
	public static String DIR_SIGN = "sign";
	/**
	 * Computed once at class load. DIR_SP and DIR_ROOT are declared above it, so they are already
	 * set when this field is initialized.
	 */
	private final static String SDCARD_ROOT_PATH = SDCardHelper
			.getExternalStoragePath() + DIR_SP + DIR_ROOT;

	// 获取apk下载目录
	public static String getApkDownloadFloderPath() {
		// Nothing is created here. For example, an external storage path of /storage/emulated/0
		// gives /storage/emulated/0/aiznms/download/.
		return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
	}
	
	public static String getMaterialPath(){
		// The result of mkdirs is ignored, so the path is returned even if the folder could not be
		// created.
		String dirPath = mRootPath2 + DIR_SP + MATERIAL_PATH + DIR_SP;
		File dir = new File(dirPath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dirPath;
	}

	/**
	 * Starts equal to SDCARD_ROOT_PATH and is reassigned only by initRootPath(true). Every getter
	 * built on it follows that change.
	 */
	private static String mRootPath = SDCARD_ROOT_PATH;
	/**
	 * This dereferences BaseApplication.getInstance() during static initialization, so the
	 * application instance must exist before any member of this class is first used.
	 */
	private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
	private static final String DIR_APK_DOWNLOD = "download";

	/**
	 * Creates the current root only. A failed mkdirs is logged and not thrown.
	 */
	public static void initRootPath() {
		File f = new File(mRootPath);
		if (!f.exists()) {
			if (!f.mkdirs()) {
				Log.d("CommonConfig", "initRootPath fail！");
			}
		}
	}

	/**
	 * 创建根目录，检测第二存储
	 * @param isInsertSD 为 true 时根目录改到第二存储
	 */
	public static void initRootPath(boolean isInsertSD) {
		// The primary root is created first even when isInsertSD later moves the root elsewhere.
		File f = new File(mRootPath);
		if (!f.exists()) {
			f.mkdirs();
		}
		// Any exception from detection is swallowed. The code still goes on and calls
		// getSecondaryStorage when isInsertSD is true.
		try {
			SDCardHelper.detectSecondStorage(BaseApplication.appContext);
		} catch (Exception e) {
			Log.d("", "iflytts_detectSecondStorage Exception ***");
		}
		if(isInsertSD){
			// From here on, every getter based on mRootPath points under secondary storage. This
			// method does not move files already written under the earlier root.
			mRootPath = SDCardHelper.getSecondaryStorage() + DIR_SP + DIR_ROOT;
			f = new File(mRootPath);
			if (!f.exists()) {
				f.mkdirs();
			}
		}
	}
	
	public static String getWorksPath() {
		String path = mRootPath + DIR_SP + DIR_WORKS + DIR_SP;
		return path;
	}
	
	public static String getWorksPath2(){
		// This path ignores both roots and mixes literal "/" with DIR_SP. For example,
		// /storage/emulated/0 gives /storage/emulated/0/DCIM/AI写作/.
		String path = Environment.getExternalStorageDirectory() + "/DCIM/AI写作" +  DIR_SP;
		// The folder is created only when FileUtil.isExist reports that it is absent.
		if(!FileUtil.isExist(path)){
			File f = new File(path);
			f.mkdirs();
		}
		return path;
	}

	public static String getWorksCachePath() {
		String path = mRootPath2 + DIR_SP + DIR_WORKS + DIR_SP;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static String getVoiceDataPath() {
		return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;
	}

	/**
	 * None of the conf getters on mRootPath create the conf folder, so a writer must make sure it
	 * exists first.
	 */
	public static String getRecordSamplesFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
	}

	public static String getRecordSamplesTypesFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP
				+ "record_samples_type.data";
	}

	public static String getTextSamplesFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples.data";
	}

	public static String getTextSamplesTypesFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples_type.data";
	}
	
	public static String getRealSamplesPath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP
				+ "real_anchor_samples.data";
	}

	public static String getAnchorsFilePath() {
		// The anchor list sits under the private root, while its type list and the other conf
		// files sit under mRootPath.
		return mRootPath2 + DIR_SP + DIR_CONF + DIR_SP+ "anchors_list.data";
	}

	public static String getAnchorsTypesFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "type_list.data";
	}

	public static String getRealAnchorsPath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
	}

	public static String getRealAnchorsTypesPath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
	}

	public static String getSampleFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
	}

	public static String getBannerPath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
	}

	public static String getSamplesPath() {
		return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
	}

	public static String getQRPath() {
		return mRootPath + DIR_SP + DIR_IMG + DIR_SP + "qrcode.jpg";
	}

	public static String getConfPath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP;
	}
	
	public static String getConfPath2() {
		// Private-root counterpart of getConfPath, also without creating the folder.
		return mRootPath2 + DIR_SP + DIR_CONF + DIR_SP;
	}
	
	
	public static String getFontPath() {
		String path = mRootPath2 + DIR_SP + "font" + DIR_SP;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static String getLogPath() {
		return mRootPath + DIR_SP + DIR_LOG + DIR_SP;
	}

	/**
	 * Fixed file names mean each use overwrites the same file. The leading dot in ".mix.mp3" makes
	 * it a hidden name on Unix-like listings.
	 */
	public static String getMp3TmpPath() {
		return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
	}

	public static String getMixFile() {
		return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix.mp3";
	}

	public static String getCharFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".char.data";
	}

	public static String getCateFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".cate.data";
	}

	public static String getChargeFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".charge.data";
	}

	public static String getConsumeCacheFilePath() {
		return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".consume_cache.data";
	}

	public static String getMusicPath() {
		return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
	}
	
	public static String getTmpPath() {
		return mRootPath + DIR_SP + DIR_TMP + DIR_SP;
	}
	
	/**
	 * 私有目录下的临时目录，不存在时创建
	 * @return 目录路径
	 */
    public static String getTmpPath2(){
    	// Same folder as getTmpPathPrivateDirectory, but checked and created through FileUtil
    	// instead of File.
    	String pathT = mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
		if(!FileUtil.isExist(pathT)){
			FileUtil.createDir(pathT);
		}
    	return pathT ;
    }
    
    
	public static String getExportMp3Path() {
	  	 // Not created here. For example, /storage/emulated/0 gives
	  	 // /storage/emulated/0/0_培音/aiznms/.
	  	 String path = Environment.getExternalStorageDirectory() +"/0_"+ recordName +"/"+DIR_ROOT+"/";
		return path;
	}
	
	public static String getExportToolsPath() {
	  	 // Not created here. For example, /storage/emulated/0 gives
	  	 // /storage/emulated/0/PeiyinTools/AI写作/.
	  	 String path = Environment.getExternalStorageDirectory() +"/PeiyinTools/"+ toolName +"/";
		return path;
	}
	

	public static String getTmpPathPrivateDirectory() {
		String pathT = mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
		File file = new File(pathT);
		if (!file.exists()) {
			file.mkdirs();
		}
		return pathT;
	}

	/** 获取裁剪图片路径 */
	public static String getCropPath() {
		String path = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The file name is appended only after the folder is ensured, so callers get a fixed
		// crop.jpg whose parent exists unless mkdirs failed.
		path += "crop.jpg";
		return path;
	}

	public static String getImagePath() {
		String path = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	/** chatTweet 背景图片路径 */
	public static String getChatTweetImageBgPath() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
		if (!FileUtil.isExist(sdcardPath)) {
			FileUtil.createDir(sdcardPath);
		}
		// Fixed names mean successive calls share one file, so each new image replaces the
		// previous one.
		return sdcardPath + "chatTweetBg.png";
	}

	/** chatTweet 图片路径 */
	public static String getChatTweetImagePath() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
		if (!FileUtil.isExist(sdcardPath)) {
			FileUtil.createDir(sdcardPath);
		}
		return sdcardPath + "chatTweet.png";
	}

	/** 获取 aiDraw 图片路径 */
	public static String getTmpPathAIDraw() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
		if (!FileUtil.isExist(sdcardPath)) {
			FileUtil.createDir(sdcardPath);
		}
		String fileName = "aiDraw.png";
		return sdcardPath + fileName;
	}

	/** 获取缓存目录 */
	public static String getCachePath() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_CACHE + DIR_SP;
		File f = new File(sdcardPath);
		if (!f.exists()){
			f.mkdirs();
		}
		return sdcardPath;
	}
	
	public static String getCacheTempImagePath() {
		// mkdirs builds cache_temp and image together when neither exists yet.
		String sdcardPath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP
				+ IMAGE + DIR_SP;
		File f = new File(sdcardPath);
		if (!f.exists())
			f.mkdirs();
		return sdcardPath;
	}

	public static String getCacheTempImageBackgroundVideoPath() {
		// Nested inside the image temp folder, so clearing that folder also removes this one.
		String sdcardPath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP
				+ IMAGE + DIR_SP + BACKGROUND_VIDEO + DIR_SP;
		File f = new File(sdcardPath);
		if (!f.exists())
			f.mkdirs();
		return sdcardPath;
	}

	public static String getCacheTempVideoPath() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP
				+ VIDEO + DIR_SP;
		File f = new File(sdcardPath);
		if (!f.exists())
			f.mkdirs();
		return sdcardPath;
	}

	public static String getCacheTempTtsPath() {
		String sdcardPath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP
				+ TTS + DIR_SP;
		File f = new File(sdcardPath);
		if (!f.exists())
			f.mkdirs();
		return sdcardPath;
	}

	public static String getDevicePath() {
		// Built straight from the external storage path, so initRootPath(true) does not change it.
		return SDCardHelper.getExternalStoragePath() +DIR_SP + ".random_deviceid.txt";
	}

	public static String getDelayPath() {
		// Ends with a literal "/" rather than DIR_SP, and the folder is not created.
		return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
	}

	public static String getCouponFilePath() {
		// The coupon file is kept in a sign folder under the private root, while getSignPath and
		// getDelayPath use mRootPath.
		String path = mRootPath2 + DIR_SP + DIR_SIGN + DIR_SP;
		File f = new File(path);
		if (!f.exists())
			f.mkdirs();
		return path + ".coupon.data";
	}

	public static final String HIT = "HIT";
	public static final String TEXT = "TEXT";
	public static final String TITLE = "TITLE";

	public static String getFormatRandomUUID() {
		// The 36-character UUID text loses its 4 hyphens, which leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");// 生成UUID
	}

	public static String getSignPath() {
		String sdcardPath = mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
		return sdcardPath;
	}

    public static String getRootPath(){
        // Returns the current value, so the result changes after initRootPath(true).
        return  mRootPath;
    }

}
