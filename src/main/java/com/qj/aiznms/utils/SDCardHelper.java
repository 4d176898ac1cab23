/*
 * Finds storage paths and free space on Android. detectSecondStorage calls the StorageManager
 * methods getVolumePaths and getVolumeState by reflection and keeps the first mounted volume other
 * than the primary external storage in a static field. getSecondaryStorage falls back to that
 * field when the SECONDARY_STORAGE environment variable is unset, so the result stays null until
 * detection has found a volume. getAvailableSpace and isExternalStorageMounted turn failures into
 * 0 and false.
 */
package com.qj.aiznms.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SDCardHelper {

	private static final String TAG = "iflytts_SDCardHelper";
	private static String secondaryStorage;

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	private static boolean isVolumeMounted(StorageManager storageManager, String path) {
		if (path == null) {
			return false;
		}
		try {
			// Any reflection failure, a missing method included, is logged, and the volume is
			// treated as not mounted.
			Method getVolumeState = storageManager.getClass().getMethod("getVolumeState", String.class);
			String state = (String) getVolumeState.invoke(storageManager, path);
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}
		return false;
	}

	public static long getAvailableSpace(String path) {
		long blockSize = 0;
		long availableBlocks = 0;
		try {
			StatFs statfs = new StatFs(path);
			blockSize = statfs.getBlockSize();
			availableBlocks = statfs.getAvailableBlocks();
			String logInfo = path + " blockSize=" + blockSize + " availableBlocks=" + availableBlocks;
			LogUtils.debug(TAG, logInfo);
		} catch (Exception e) {
			LogUtils.error(TAG, "getAvailableSpace", e);
		}
		// Four blocks are held back. If StatFs failed, blockSize stays 0 and the result is 0; with
		// blockSize 4096 and 3 free blocks the product is -4096, which is clamped to 0.
		availableBlocks = availableBlocks - 4;
		long availableSize = blockSize * availableBlocks;
		if (availableSize < 0) {
			availableSize = 0;
		}
		return availableSize;
	}

	public static String getSecondaryStorage() {
		String sStorage = System.getenv("SECONDARY_STORAGE");
		if (sStorage == null) {
			sStorage = secondaryStorage;
		}
		return sStorage;
	}

	public static void detectSecondStorage(Context context) throws NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		String externalStorage = getExternalStoragePath();
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
		String[] paths = (String[]) getVolumePaths.invoke(storageManager);
		if (paths != null) {
			for (String path : paths) {
				if (isVolumeMounted(storageManager, path) && !path.equals(externalStorage)) {
					// The field is not cleared beforehand, so if no volume qualifies it keeps any
					// earlier result.
					secondaryStorage = path;
					break;
				}
			}
		}
		LogUtils.debug(TAG, "detectSecondStorage:" + secondaryStorage);
	}

	public static boolean isExternalStorageMounted() {
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			LogUtils.error(TAG, "", e);
		}
		return Environment.MEDIA_MOUNTED.equals(state);
	}
}
