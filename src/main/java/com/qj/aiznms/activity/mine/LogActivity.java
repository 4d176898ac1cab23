/*
 * Offers a log screen with rows to share the debug log, share the regular log, or delete both,
 * with file paths taken from static fields of LogUtils. Each row's listener forwards to a small
 * handler that calls one onClick, which picks the action by view id. Sharing first checks the file
 * exists. On Android 7.0 and later it sends an ACTION_SEND Intent carrying a FileProvider content
 * URI to a fixed WeChat share activity. On older versions it sends a file message to a chat
 * through the WeChat open SDK.
 */
package com.qj.aiznms.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.LogUtils;
import com.qj.baseutils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class LogActivity extends BaseActivity {
    private ImageView backButton;
    LinearLayout rootLayout;
    TextView titleView;
    private LinearLayout logLayout;
    private LinearLayout alLogLayout;
    private LinearLayout clearLayout;

    private void onBackClick(View v) {
        onClick(v);
    }

    private void onClearClick(View v) {
        onClick(v);
    }

    private void onLogClick(View v) {
        onClick(v);
    }

    private void onAlLogClick(View v) {
        onClick(v);
    }

    /**
     * Ids other than the four handled ones fall through and do nothing.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_al_log_ll) {
            shareFile(LogUtils.alFilePath, "debug.txt");
        } else if (id == R.id.m_log_ll) {
            shareFile(LogUtils.sFilePath, "log.txt");
        } else if (id == R.id.m_clear_ll) {
            // Each file is deleted only if present, and the confirmation toast shows even when
            // neither file existed.
            if (FileUtil.isExist(LogUtils.alFilePath)) {
                FileUtil.delFile(LogUtils.alFilePath);
            }
            if (FileUtil.isExist(LogUtils.sFilePath)) {
                FileUtil.delFile(LogUtils.sFilePath);
            }
            ToastUtils.show(this, "日志已清除!");
        }

    }

    /**
     * filePathName is the absolute path of the log; title is used only as the message title in the
     * pre-7.0 branch.
     */
    private void shareFile(String filePathName, String title) {
        File file = new File(filePathName);
        if (!file.exists()) {
            ToastUtils.show(this, "文件不存在");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.tencent.m");
            // An explicit component names one activity, so if it is not installed startActivity
            // throws ActivityNotFoundException, handled just below.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(this, "未找到可分享的应用");
            }
        } else {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            String filePath = filePathName;
            // The SDK message refers to the file by its raw path, and the result of sendReq is not
            // checked.
            WXFileObject fileObject = new WXFileObject();
            fileObject.setFilePath(filePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.description = "日志";
            msg.mediaObject = fileObject;
            msg.mediaTagName = "日志";
            msg.title = title;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tagging the transaction with the current time gives each request a distinct id for
            // matching the SDK's reply.
            req.transaction = "file" + System.currentTimeMillis();
            // WXSceneSession sends the file to a chat conversation.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;

            wxApi.sendReq(req);
        }

    }

    /**
     * All four rows are wired here, so a new row needs both a listener and a branch in onClick.
     */
    private void bindViews(View root) {
        backButton = (ImageView) root.findViewById(R.id.m_back_iv);
        rootLayout = (LinearLayout) root.findViewById(R.id.m_root_ll);
        titleView = (TextView) root.findViewById(R.id.m_title_tv);
        alLogLayout = (LinearLayout) root.findViewById(R.id.m_al_log_ll);
        logLayout = (LinearLayout) root.findViewById(R.id.m_log_ll);
        clearLayout = (LinearLayout) root.findViewById(R.id.m_clear_ll);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackClick(v);
            }
        });
        alLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onAlLogClick(v);
            }
        });
        logLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onLogClick(v);
            }
        });
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClearClick(v);
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_log;
    }

    /**
     * Views are bound before the title is set, since titleView is null until bindViews runs.
     */
    @Override protected void initView() {
        bindViews(getWindow().getDecorView());
        titleView.setText("日志");
        setupImmersiveBar(rootLayout);
    }
}
