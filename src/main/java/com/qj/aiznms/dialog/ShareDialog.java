/*
 * Shows a full-width bottom sheet with poster, wx and link items plus a close button. Before any
 * item is reported, MANAGE_EXTERNAL_STORAGE is checked. If it is missing, Utils.goPermission opens
 * the permission screen and the dialog stays open with no callback. Otherwise the item's code
 * (poster 1, wx 2, link 3) goes to itemListener and the dialog closes. A shareType set before
 * show() changes the link item's icon and label.
 */
package com.qj.aiznms.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;

public class ShareDialog extends Dialog {
    Context context;
    int shareType;
    private LinearLayout wxLayout;
    private LinearLayout linkLayout;
    private LinearLayout posterLayout;
    private ImageView linkIcon;
    private TextView linkText;
    ItemClickListener itemListener;
    private ImageView closeView;

    public ShareDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Views are looked up through the window's decor view after setContentView has inflated
        // the layout into it.
        View decorView = getWindow().getDecorView();
        initViews(decorView);
        Window window = getWindow();
        // getWindow() can return null; if it does, size, animation and bottom gravity are skipped,
        // but the views are already wired.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);

        }
        // A type of 1 gives the txt-export icon with the label "文件", and 2 gives the phone icon
        // with "手机". Any other value keeps the layout's default icon and text.
        if (shareType == 1){
            linkIcon.setImageResource(R.mipmap.icon_export_txt);
            linkText.setText("文件");
        }else if (shareType == 2){
            linkIcon.setImageResource(R.mipmap.icon_phone);
            linkText.setText("手机");
        }
    }

    private void initViews(View view) {
        wxLayout = view.findViewById(R.id.m_wx_ll);
        posterLayout = view.findViewById(R.id.m_poster_ll);
        linkLayout = view.findViewById(R.id.m_link_ll);
        linkIcon = view.findViewById(R.id.m_link_iv);
        linkText = view.findViewById(R.id.m_link_tv);
        closeView = view.findViewById(R.id.m_close_iv);
        // All four listeners funnel into onItemClick, which dispatches on the view id.
        closeView.setOnClickListener((v) -> onCloseClick(v));
        posterLayout.setOnClickListener((v) -> onPosterClick(v));
        wxLayout.setOnClickListener((v) -> onWxClick(v));
        linkLayout.setOnClickListener((v) -> onLinkClick(v));
    }

    private void onLinkClick(View v) {
        onItemClick(v);
    }

    private void onWxClick(View v) {
        onItemClick(v);
    }

    private void onPosterClick(View v) {
        onItemClick(v);
    }

    private void onCloseClick(View v) {
        onItemClick(v);
    }

    /**
     * Example: tapping the poster item with permission granted calls onItemsClick(1) and then
     * dismisses. Without permission, only the permission screen opens.
     */
    private void onItemClick(View v) {
        if (v.getId() == R.id.m_poster_ll){
            if (checkStoragePermission("存储权限用于保存海报，请同意授予权限!")) return;
            itemListener.onItemsClick(1);
            dismiss();
        }else if (v.getId() == R.id.m_wx_ll){
            if (checkStoragePermission("存储权限用于保存结果文件，请同意授予权限!")) return;
            itemListener.onItemsClick(2);
            dismiss();
        }else if (v.getId() == R.id.m_link_ll){
            if (checkStoragePermission("存储权限用于保存结果文件，请同意授予权限!")) return;
            itemListener.onItemsClick(3);
            dismiss();
        }else if (v.getId() == R.id.m_close_iv){
            dismiss();
        }
    }

    // Returns true when the storage permission is missing and the permission screen was opened.
    private boolean checkStoragePermission(String message) {
        // The message and the permission it explains are passed as two one-element lists at the
        // same index.
        boolean flag = PermissionUtils.checkPermission(getContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (!flag){
            ArrayList<String> permission = new ArrayList<>();
            permission.add(message);
            ArrayList<String> executePermission = new ArrayList<>();
            executePermission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(getContext(),permission,executePermission);
            return true;
        }
        return false;
    }

    /**
     * Must be set before any item other than close is tapped, because onItemClick calls it
     * directly.
     */
    public void setItemListener(ItemClickListener listener){
        this.itemListener = listener;
    }

    /**
     * Read only in onCreate, so it must be set before the first show().
     */
    public void setShareType(int type){
        this.shareType = type;
    }
}
