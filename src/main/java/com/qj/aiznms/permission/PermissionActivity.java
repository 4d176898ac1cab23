/*
 * Walks the caller-supplied list of permissions one at a time, showing each one with its tip in a
 * list. Each permission is requested directly, or, if it was refused before, through a dialog that
 * leads to the app settings page. The intent extras "tips" and "permissions" are parallel lists,
 * and each permission's label and preference key come from two fixed maps. currentIndex and
 * isOpentoApp are the shared state: goNext advances the index and calls checkPermission again, and
 * onResume resumes the walk after the user returns from system settings.
 */
package com.qj.aiznms.permission;

import android.Manifest;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionActivity extends BaseActivity {
    LinearLayout rootLayout;
    ListView permissionListView;
    PermissionAdapter permissionAdapter;

    /**
     * Set to true by toAppSetting when the settings page opens, so the next onResume advances;
     * checkPermission clears it, so a resume caused while a request is in flight does not skip a
     * permission.
     */
    boolean isOpentoApp;
    /**
     * Index into both permissions and msgList, running from 0 to size - 1.
     */
    int currentIndex;

    List<String> tips = new ArrayList<>();
    List<String> permissions = new ArrayList<>();
    HashMap<String, String> permissionMsgMap = new HashMap<>();
    HashMap<String, String> permissionSpMap = new HashMap<>();
    List<String> msgList;


    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.layout);
        permissionListView = findViewById(R.id.m_permission_lv);

        Utils.setStatusBar(this, rootLayout);

        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");
        permissionMsgMap = new HashMap<>();
        // Both storage permissions share one label and one refusal key, so refusing either is
        // recorded under the same flag.
        permissionMsgMap.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "读取手机存储权限");
        permissionMsgMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读取手机存储权限");
        permissionMsgMap.put(Manifest.permission.CAMERA, "相机权限");
        permissionMsgMap.put(Manifest.permission.RECORD_AUDIO, "录音权限");
        permissionSpMap = new HashMap<>();
        permissionSpMap.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard");
        permissionSpMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "refuse_sdcard");
        permissionSpMap.put(Manifest.permission.CAMERA, "refuse_camera");
        permissionSpMap.put(Manifest.permission.RECORD_AUDIO, "refuse_record");

        msgList = new ArrayList<>();
        // msgList keeps the order of permissions so showSettingDialog can index it with
        // currentIndex; a permission missing from the map adds a null label.
        for (String key : permissions) {
            msgList.add(permissionMsgMap.get(key));
        }

        permissionAdapter = new PermissionAdapter(this);
        permissionAdapter.setTips(tips);
        permissionAdapter.setTitles(msgList);
        permissionListView.setAdapter(permissionAdapter);

        currentIndex = 0;
        isOpentoApp = false;
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the app settings page continues with the next permission
        if (isOpentoApp) {
            goNext();
        }
    }

    private void goNext() {
        // With 3 permissions, index 2 gives 2 + 1 == 3, so the activity finishes; otherwise the
        // index moves on and the next permission is checked.
        if ((currentIndex + 1) == permissions.size()) {
            isOpentoApp = false;
            finish();
            return;
        }
        isOpentoApp = true;
        currentIndex++;
        checkPermission();
    }

    private void checkPermission() {
        isOpentoApp = false;
        String sp = permissionSpMap.get(permissions.get(currentIndex));
        // The flag is stored as a boolean, and the default false means this permission has not
        // been refused before.
        boolean spBoo = (boolean) SPUtils.get(sp, false);
        if (!spBoo) {
            // Only the all-files storage permission asks for confirmation first, and only choice
            // type 1 goes on to the request.
            if (permissions.get(currentIndex).equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Utils.showTip(this, "确定授予读写权限吗", "取消", "确定", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int type) {
                        if (type == 1) {
                            requestPermission(sp);
                        }
                    }
                });
            } else {
                requestPermission(sp);
            }
        } else {
            // Previously refused: offer the app settings page instead of asking again
            showSettingDialog();
        }
    }

    private void requestPermission(String sp) {
        PermissionUtils.requestPermission(this, permissions.get(currentIndex),
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onDenied(List<String> data, boolean delete) {
                        // Recording the refusal makes the next run of this screen send the
                        // permission to the settings dialog instead of requesting it.
                        SPUtils.put(sp, true);
                        goNext();
                    }

                    @Override
                    public void onGranted(List<String> data, boolean delete) {
                        // A grant clears the refusal flag; because both storage permissions share
                        // the key "refuse_sdcard", either grant also calls Utils.initSDCard.
                        SPUtils.put(sp, false);
                        if (sp.equals("refuse_sdcard")) {
                            Utils.initSDCard();
                        }
                        goNext();
                    }
                });
    }

    private void showSettingDialog() {
        // The dialog text is the label stored at the same index as the current permission.
        PermissionUtils.showToAppSettingDialog(this, msgList.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onDenied(List<String> data, boolean delete) {
                goNext();
            }

            @Override
            public void onGranted(List<String> data, boolean delete) {
                goNext();
            }

            @Override
            public void toAppSetting(int close) {
                // A value of 1 defers advancing until onResume after the user leaves settings,
                // while any other value advances at once.
                if (close == 1) {
                    isOpentoApp = true;
                } else {
                    goNext();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }
}
