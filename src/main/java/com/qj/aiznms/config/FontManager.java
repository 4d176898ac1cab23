/*
 * Keeps the app's font settings and font list in one lazily created singleton. The font list is
 * fetched from the server through VideoRequestHelper and then served from memory. The chosen font
 * code, font name and a separate name are stored in SPUtils under keys built from SP_PREFIX.
 * Downloaded font files land in CommonConfig.getFontPath(), and registerFonts hands that folder
 * plus /system/fonts to FFmpegKit so later FFmpeg commands can use them.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.gson.reflect.TypeToken;
import com.qj.app.BaseApplication;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.FontBean;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import com.qj.aiznms.utils.LogUtils;

public class FontManager {
   /**
    * Prefix for every SPUtils key here, e.g. "DataManager_fontCode"; it is public and non-final,
    * so changing it makes values saved under the old prefix unreachable.
    */
   public static String SP_PREFIX = "DataManager";
   /**
    * Set only by a successful response and never cleared, so later calls reuse the loaded list.
    */
   private BaseNetListBean<FontBean> fontList = null;
   private static FontManager instance = null;

   private FontManager() {
   }

   public static FontManager getInstance() {
      if (instance == null) {
         synchronized(FontManager.class) {
            if (instance == null) {
               instance = new FontManager();
            }
         }
      }

      return instance;
   }

   public void loadFontList(Context context, final ResultCallback<BaseNetListBean<FontBean>> callback) {
      // The cache is used only when a callback is given; with a null callback the request is still
      // sent, which refreshes fontList.
      if (callback != null && this.fontList != null) {
         callback.onSuccess(this.fontList);
      } else {
         HashMap params = new HashMap<>();
         // Asks for page 1 with 999 entries so the whole list normally arrives in one response.
         params.put("pageNo", 1);
         params.put("pageSize", 999);
         VideoRequestHelper.requestWithBean(context, "1077", params, new StringResultCallback() {
            @Override
            public void onSuccess(String response) {
               FontManager.this.fontList = (BaseNetListBean)GsonUtils.buildGson().fromJson(response, (new TypeToken<BaseNetListBean<FontBean>>() {
               }).getType());
               if (callback != null) {
                  callback.onSuccess(FontManager.this.fontList);
               }

            }
         });
      }
   }

   public void setFontCode(String fontCode) {
      SPUtils.put(SP_PREFIX + "_fontCode", fontCode);
   }

   public String getFontCode() {
      return (String)SPUtils.get(SP_PREFIX + "_fontCode", "");
   }

   public String getFontName() {
      return (String)SPUtils.get(SP_PREFIX + "_fontName", "");
   }

   public void downloadFont(final String url, final String fileName, final FileTransferHelper.RequestCallback2 callback) {
      DownloadManager.getInstance().downloadFile2(url, CommonConfig.getFontPath(), fileName, new FileTransferHelper.RequestCallback2() {
         @Override
         public void onSuccess(String result) {
            LogUtils.debug("字体下载成功： " + result);
            // Re-registers the font folders before notifying the caller, so the new file is
            // visible to FFmpeg by the time onSuccess runs.
            FontManager.this.registerFonts();
            if (callback != null) {
               callback.onSuccess(result);
            }

         }

         @Override
         public void onError(String error) {
            LogUtils.debug("下载失败：" + url);
            if (callback != null) {
               callback.onError(error);
            }

         }
      });
   }

   public void setFontName(String fontName) {
      SPUtils.put(SP_PREFIX + "_fontName", fontName);
   }

   public void registerFonts() {
      LogUtils.debug("initRegisterFonts: from raw's ttf resource file");

      try {
         // Replaces the font directory list with the system folder and the app folder, with no
         // font-name mapping; any failure is only logged.
         FFmpegKitConfig.setFontDirectoryList(BaseApplication.getInstance(), Arrays.asList("/system/fonts", CommonConfig.getFontPath()), Collections.emptyMap());
      } catch (Exception e) {
         LogUtils.error("registerFonts: exception:" + e);
      }

   }

   public String getName() {
      return (String)SPUtils.get(SP_PREFIX + "_name", "");
   }

   public void setName(String name) {
      SPUtils.put(SP_PREFIX + "_name", name);
   }
}
