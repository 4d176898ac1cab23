/*
 * Uploads files and media for the AI features and relays each outcome to the caller's callback,
 * using upload and download helpers inherited from FileTransferHelper. The outline and drawing
 * uploads first move onto TaskExecutor's pool and then hand the upload to the inherited post, so
 * the drawing's image path is prepared off the caller's thread. Config, outline-result and opinion
 * calls go straight to the inherited helpers. One shared instance keeps the Context given when it
 * is first created, plus a Handler that toasts a string result.
 */
package com.qj.aiznms.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;

import com.qj.aiznms.utils.LogUtils;

/**
 * Process-wide singleton that uploads files for AI features and relays the results to an StringResultCallback or
 * OpinionCallback.
 */
public class AiGenerator extends FileTransferHelper implements ActivityListener {
    /**
     * Created lazily by getInstance; every later call returns this same object.
     */
    private static AiGenerator instance;

    private AiGenerator(Context context) {
        super();
        this.context = context;
    }
    /**
     * Only the Context from the first call is stored; contexts passed later are ignored here,
     * although each public method takes its own Context for its upload call.
     */
    public static AiGenerator getInstance(Context context) {
        if (instance == null) {
            synchronized (AiGenerator.class) {
                if (instance == null) {
                    instance = new AiGenerator(context);
                }
            }
        }
        return instance;
    }
    
    private static final int MSG_WHAT_RESULT = 0;

    /**
     * A message whose what equals MSG_WHAT_RESULT must carry a String in obj, which is shown as a
     * toast with the stored context; other codes only get the base handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what==MSG_WHAT_RESULT) {
                String mediaId = (String) msg.obj;
                ToastUtils.show(context, mediaId);
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 上传PPT提纲
    ///////////////////////////////////////////////////////////////////////////
    public void generateOutline(Context context, String app_id, String match_id, StringResultCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The upload is queued through the inherited post once the executor task runs.
                // app_id serves as the file path, and its extension is logged together with
                // match_id and sent as the upload's type.
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info(match_id+"."+ FileUtil.getExtensionName(app_id));
                        uploadMedia("PPTOutline",app_id, FileUtil.getExtensionName(app_id), new RequestCallback2() {
                            @Override
                            public void onError(String error) {
                                // A null callback is tolerated, and both the error and the result
                                // are then dropped.
                                if (callback!=null)
                                callback.onFailed(error);
                            }

                            @Override
                            public void onSuccess(String data) {
                                if (callback!=null)
                                callback.onSuccess(data);
                            }
                        },context);
                    }
                });
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上传配置文件
    ///////////////////////////////////////////////////////////////////////////
    public void requestConfig(Context context, String app_id,String match_id,StringResultCallback callback) {
        // Only onSuccess is forwarded. Unlike generateOutline, callback must be non-null here.
        uploadPlainFile("Conf", app_id, match_id, new StringResultCallback() {
            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        }, context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上传AI绘图图片
    ///////////////////////////////////////////////////////////////////////////
    public void generateImage(Context context, String app_id,String match_id,StringResultCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread before posting. The returned path, not app_id, is
                // what gets uploaded, and its extension is the one logged and sent.
                String path = Utils.maximumResolutionOfOneSideOfAnImage(app_id);
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info(match_id+"."+ FileUtil.getExtensionName(path));
                        uploadFile("AIDraw", path, FileUtil.getExtensionName(path), new RequestCallback2() {
                            @Override
                            public void onError(String error) {
                                if (callback!=null)
                                    callback.onFailed(error);
                            }

                            @Override
                            public void onSuccess(String data) {
                                if (callback!=null)
                                    callback.onSuccess(data);
                            }
                        },context);
                    }
                });
            }
        });
    }


    /**
     * Asks the inherited helper to resolve a download URL for url and media, and forwards only its
     * success data; callback must be non-null.
     */
    public void pushOutlineResult(Context context, String url,String media,StringResultCallback callback) {
        requestDownloadUrl(context, url, media, new StringResultCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 意见反馈
    ///////////////////////////////////////////////////////////////////////////
    public void requestOpinion(Context context, String url,String media,OpinionCallback callback) {
        // Sends url and media as an opinion upload. Completion arrives through the no-argument
        // onSuccess, so no response data reaches OpinionCallback.
        uploadMedia("opinion", url, media, new RequestCallback2() {
            @Override
            public void onError(String e) {

            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, context);
    }

}
