package com.qj.aiznms.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Checks and requests one runtime permission at a time. */
public class PermissionUtils {

    /**
     * Each request registers under a fresh key, so overlapping requests do not replace each
     * other's callback.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** Result of a request: the permissions concerned; {@code delete} is unused (false). */
    public interface OnPermissionListener {
        void onDenied(List<String> data, boolean delete);

        void onGranted(List<String> data, boolean delete);

        /** The settings dialog closed: 1 when the user went to the app's settings page. */
        default void toAppSetting(int close) {
        }
    }

    /**
     * True when {@code permission} is granted. MANAGE_EXTERNAL_STORAGE stands for storage access:
     * all-files access from Android 11 on, WRITE_EXTERNAL_STORAGE before.
     */
    public static boolean checkPermission(Context context, String permission) {
        // All-files access cannot be asked for by dialog. From Android 11 it is read through
        // isExternalStorageManager.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below Android 11 the same name is checked as WRITE_EXTERNAL_STORAGE.
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** True when every one of {@code permissions} is granted. */
    public static boolean checkPermission(Context context, String[] permissions) {
        // An empty array gives true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for {@code permission} (all-files access through its settings page) and reports the
     * outcome to {@code listener}.
     */
    public static void requestPermission(Activity activity, String permission, OnPermissionListener listener) {
        List<String> data = new ArrayList<>(Collections.singletonList(permission));
        // When the permission is already granted, the listener runs synchronously, before this
        // method returns.
        if (checkPermission(activity, permission)) {
            listener.onGranted(data, false);
            return;
        }
        // The result registry needs a ComponentActivity; other activities get onDenied without
        // being asked.
        if (!(activity instanceof ComponentActivity)) {
            listener.onDenied(data, false);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        String key = "permission_utils_" + NEXT_KEY.incrementAndGet();
        boolean allFiles = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (allFiles) {
            // The one-element array lets the callback reach a launcher that is only assigned after
            // register returns.
            ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
            holder[0] = host.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        // Unregistering frees the key, so the registry keeps no stale callback
                        // after the answer.
                        holder[0].unregister();
                        // The settings page returns no grant result, so the outcome is read again
                        // from the system.
                        report(activity, permission, data, listener);
                    });
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            holder[0].launch(intent);
        } else {
            // Below Android 11 the storage request asks for WRITE_EXTERNAL_STORAGE.
            String asked = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
            ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
            holder[0] = host.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestPermission(), granted -> {
                        holder[0].unregister();
                        // The granted flag is ignored. report re-checks, so both branches decide
                        // with checkPermission.
                        report(activity, permission, data, listener);
                    });
            holder[0].launch(asked);
        }
    }

    private static void report(Activity activity, String permission, List<String> data, OnPermissionListener listener) {
        if (checkPermission(activity, permission)) {
            listener.onGranted(data, false);
        } else {
            listener.onDenied(data, false);
        }
    }

    /**
     * Tells the user that {@code msg} was refused before and offers the app's settings page.
     * "去设置" opens it and reports toAppSetting(1), so the caller goes on when the user comes
     * back; "取消" reports onDenied.
     */
    public static void showToAppSettingDialog(Activity activity, String msg, OnPermissionListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("您已拒绝" + msg + "，请在设置中开启")
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> {
                    d.dismiss();
                    // Cancel reports an empty list, unlike requestPermission, which passes the
                    // permission.
                    listener.onDenied(new ArrayList<>(), false);
                })
                .setPositiveButton("去设置", (d, w) -> {
                    d.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    // This is called as soon as the settings page opens, before the user changes
                    // anything. The caller has to check again on return.
                    listener.toAppSetting(1);
                })
                .show();
    }
}
