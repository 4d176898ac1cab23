/*
 * Handles Unicorn permission-request events by turning the entry's scene type into a list of
 * Android permissions and a parallel list of explanation tips. onEvent first drops events whose
 * Activity is finishing, then builds both lists and checks the permissions through
 * PermissionUtils. If they are granted it reports success to the event callback; otherwise it
 * passes the tips and permissions to Utils.goPermission. The constructor fills a
 * permission-to-label map that getPermissionDescription reads to build a joined label string.
 */
package com.qj.aiznms.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

    private Context appContext;
    /**
     * Several permissions share one label, such as the two storage permissions and the three media
     * permissions, so lookups by different keys can return the same text.
     */
    private Map<String,String> permissionDescriptions = new HashMap<>();

    public RequestPermissionEvent(Context appContext) {
        this.appContext = appContext;

        permissionDescriptions.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionDescriptions.put(Manifest.permission.CAMERA, "相机");
        permissionDescriptions.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");

        permissionDescriptions.put(Manifest.permission.READ_MEDIA_AUDIO, "多媒体文件");
        permissionDescriptions.put(Manifest.permission.READ_MEDIA_IMAGES, "多媒体文件");
        permissionDescriptions.put(Manifest.permission.READ_MEDIA_VIDEO, "多媒体文件");

        permissionDescriptions.put(Manifest.permission.POST_NOTIFICATIONS, "通知栏权限");

    }

    /**
     * Collects the distinct labels of known permissions and joins them with the enumeration comma;
     * unknown permissions are skipped, and null, empty or all-unknown input gives an empty string.
     * For CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE the set holds two labels, so
     * the result is two labels joined by one comma, in HashSet iteration order.
     */
    private String getPermissionDescription(List<String> permissionArray) {
        if(permissionArray == null || permissionArray.size()==0) return "";

        HashSet<String> descriptionSet = new HashSet<>();
        for(int i=0;i<permissionArray.size();i++) {
            if(!TextUtils.isEmpty(permissionDescriptions.get(permissionArray.get(i)))) {
                descriptionSet.add(permissionDescriptions.get(permissionArray.get(i)));
            }
        }
        if(descriptionSet.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for(String temp : descriptionSet) {
            sb.append(temp);
            sb.append("、");
        }
        // Each label is followed by the one-character separator, so deleting the last character
        // removes only the trailing separator.
        if(sb.length()>0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry eventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {

        // A ContextWrapper is unwrapped one level only; a finishing Activity found either way ends
        // handling without calling the callback.
        if(context instanceof Activity) {
            if(((Activity)context).isFinishing()) {
                return;
            }
        } else if(context instanceof ContextWrapper) {
            Context wrapperContext = ((ContextWrapper)context).getBaseContext();
            if(wrapperContext instanceof Activity) {
                if(((Activity)wrapperContext).isFinishing()) {
                    return;
                }
            }
        }

        int scenes = eventEntry.getScenesType();

        // Scene 10 returns before any list is built and without calling the callback.
        if(scenes == 10) {
            return;
        }

        ArrayList<String> askPerTips = new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<String>();

        // Tips are added alongside permissions, so both lists are passed together to goPermission;
        // scenes 2 to 6 all ask for WRITE_EXTERNAL_STORAGE, each with its own tip text.
        switch (scenes) {
            case 1:
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.CAMERA);
                askPerTips.add("录音权限用于使用拍摄视频时记录声音");
                askPerTips.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                askPerTips.add("读写权限用于获取图片及存储临时照片等");
                break;
            case 3:
                askPerTips.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 4:
                askPerTips.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 5:
                askPerTips.add("读写权限用于获取本地图片,音视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 6:
                askPerTips.add("读写权限用于获取图片及存储临时照片等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 7:
                askPerTips.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                permissions.add(Manifest.permission.CAMERA);
                break;
            case 8:
                askPerTips.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
        }

        // Only scene 1 yields two permissions, so it is the one case that copies the list into an
        // array for the multi-permission check; every other listed scene checks its single entry.
        if (permissions.size() > 1) {
            String per[] = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                per[i] = permissions.get(i);
            }
            if (!PermissionUtils.checkPermission(context, per)) {
                Utils.goPermission(context, askPerTips, permissions);
            }else{
                eventCallback.onProcessEventSuccess(eventEntry);
            }
        }else{
            if(!PermissionUtils.checkPermission(context, permissions.get(0))){
                Utils.goPermission(context, askPerTips, permissions);
            }else{
                eventCallback.onProcessEventSuccess(eventEntry);
            }
        }
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        // Returns true regardless of context or entry.
        return true;
    }
}
