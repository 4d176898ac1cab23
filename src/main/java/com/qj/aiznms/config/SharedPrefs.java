/*
 * Shares an exported record's text file through WeChat or the system share sheet. export first
 * makes sure the record's text exists as a .txt file under CommonConfig.getWorksPath(), writing it
 * when needed, then routes by ExportType to a share helper. The shared instance has its Context
 * swapped on each getInstance call, so FileProvider URIs, intents and dialogs use the Context
 * passed last.
 */
package com.qj.aiznms.config;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.qj.aiznms.network.bean.RecordData;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import com.qj.aiznms.utils.LogUtils;

public class SharedPrefs {
   private static final String TAG = "\u63eb\u57e8\u6978\u6c10\u6fb7\u948d";
   public static final String EXPORT_SD_PPT = "export_sd_ppt";
   public static final String EXPORT_WX_PPT = "export_wx_ppt";
   private ExportType exportType;
   private Context context;
   private static SharedPrefs instance;

   public SharedPrefs(Context context) {
      this.context = context;
   }

   /**
    * On API 24 and above the file goes as a content URI straight to WeChat's share activity; older
    * versions use the WeChat SDK, where description also becomes the message title and tag.
    */
   private void shareToWeChat(String filePath, String description) {
      if (Build.VERSION.SDK_INT >= 24) {
         File file = new File(filePath);
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
         // The authority is the package name plus ".fileprovider", which must match a FileProvider
         // declared for this app or getUriForFile fails.
         intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", file));
         intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
         try {
            this.context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            ToastUtils.show(this.context, "未找到可分享的应用");
         }
      } else {
         IWXAPI api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
         api.registerApp("YOUR_WECHAT_APP_ID");
         WXFileObject fileObject = new WXFileObject();
         fileObject.setFilePath(filePath);
         WXMediaMessage message = new WXMediaMessage();
         message.description = description;
         message.mediaObject = fileObject;
         message.mediaTagName = description;
         message.title = description;
         if (!description.endsWith(".pptx") && message.title.endsWith("pptx")) {
            message.title = description.substring(0, description.length() - 3) + ".pptx";
         }

         SendMessageToWX.Req req = new SendMessageToWX.Req();
         req.transaction = "file" + System.currentTimeMillis();
         req.scene = 0;
         req.message = message;
         boolean sent = api.sendReq(req);
         // A false result from sendReq is reported as a file too large to send, and the dialog
         // offers to open an export guide in a browser.
         if (!sent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle("微信导出失败");
            builder.setMessage("导出文件大于过大，需要直接从微信应用里面导出，是否查看导出教程?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  Intent intent = new Intent();
                  intent.setAction("android.intent.action.VIEW");
                  intent.setData(Uri.parse("http://www.docs.example/app/android/help/zh_hans/export_help.html?app=aiznms"));
                  SharedPrefs.this.context.startActivity(intent);
               }
            });
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
               }
            });
            builder.show();
         }
      }

   }

   private void shareToOther(String filePath) {
      File file = new File(filePath);
      Uri uri = null;
      if (Build.VERSION.SDK_INT >= 24) {
         uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", file);
      } else {
         uri = Uri.fromFile(file);
      }

      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.STREAM", uri);
      Intent chooser = Intent.createChooser(intent, "分享到:");
      this.context.startActivity(chooser);
   }

   /**
    * Synchronized so concurrent callers get one instance; each call overwrites its Context, so the
    * Context passed here stays referenced until the next call.
    */
   public static synchronized SharedPrefs getInstance(Context context) {
      if (instance == null) {
         instance = new SharedPrefs(context);
      } else {
         instance.context = context;
      }

      return instance;
   }

   public void export(ExportType type, RecordData data) {
      LogUtils.debug(new Gson().toJson(data));
      // A .txt is written only when the record has text and either no file name or no file at that
      // name; a missing name becomes the current time in milliseconds plus ".txt", otherwise
      // getFileNameNoEx of the old name plus ".txt".
      if ((StringUtil.isEmpty(data.getTxtFileName()) || !FileUtil.isExist(CommonConfig.getWorksPath() + data.getTxtFileName())) && !StringUtil.isEmpty(data.getText())) {
         // data is changed in place, so the new file name and, below, the text length stay on the
         // caller's object.
         data.setTxtFileName((StringUtil.isEmpty(data.getTxtFileName()) ? String.valueOf(System.currentTimeMillis()) : FileUtil.getFileNameNoEx(data.getTxtFileName())) + ".txt");
         FileUtil.saveFile(CommonConfig.getWorksPath() + data.getTxtFileName(), data.getText(), true);
         data.setTextLength(data.getText().length());
      }

      LogUtils.debug(CommonConfig.getWorksPath() + data.getTxtFileName());
      // Only ExportToWX and ExportToOther start a share; WeChat gets the bare file name as its
      // description.
      switch (type) {
         case ExportToSD:
            break;
         case ExportToQQ:
            break;
         case ExportToWX:
            this.shareToWeChat(CommonConfig.getWorksPath() + data.getTxtFileName(), data.getTxtFileName());
            break;
         case ExportToUStorage:
            break;
         case ExportToOther:
            this.shareToOther(CommonConfig.getWorksPath() + data.getTxtFileName());
      }

   }

   public static enum ExportType {
      ExportToSD,
      ExportToQQ,
      ExportToWX,
      ExportToUStorage,
      ExportToOther;
   }
}
