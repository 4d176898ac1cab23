/*
 * Checks text against server-side rules and reports the outcome through callbacks.
 * tweetSensitivityCheck sends the text and an AI-creation flag in request "1040", and only when
 * both the outer and inner response codes are 200 does it send the text again in request "1070".
 * Only success of that second request reports the original text to the caller. An inner code of
 * 408 reports failure and then shows a fuel-bag purchase dialog or opens the VIP center, depending
 * on UserManager. tweetSensitivityCheck2 performs the "1070" request alone, and KEYWORDS is a
 * shared static list rebuilt by initKeyWord.
 */
package com.qj.aiznms.utils;

import android.content.Context;

import com.qj.aiznms.network.bean.Data;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.DetailedFailureCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensitivityCheckUtils {
    private static final String TAG = "Utils";
    /**
     * Stays empty until initKeyWord runs; because initKeyWord assigns a new list, references taken
     * earlier keep the old contents.
     */
    public static List<String> KEYWORDS = new ArrayList<>();
    public static DetailedFailureCallback listener;

    /**
     * Empties the current list in place, so anyone still holding that reference sees it empty,
     * then installs a fresh list with four entries.
     */
    public static void clearKeyWord() {
        KEYWORDS.clear();
        initKeyWord();
    }

    /**
     * Replacing rather than appending means repeated calls never duplicate entries.
     */
    public static void initKeyWord() {
        KEYWORDS = new ArrayList<>();
        KEYWORDS.add("Tiananmen Square Event");
        KEYWORDS.add("Revolución Cultural");
        KEYWORDS.add("문화대혁명");
        KEYWORDS.add("the Great Cultural Revolution");
    }

    public static void sensitivityCheck(Context context, String text, DetailedFailureCallback listener) {
        SensitivityCheckUtils.listener = listener;
        listener.onFailed(0,null,"");

    }


    /**
     * isAinotCreate is sent under the "aiCreate" field. With a null listener both requests still
     * run, but no result is delivered and no 408 dialog or navigation happens.
     */
    public static void tweetSensitivityCheck(Context context, final String text,boolean isAinotCreate, final StringResultCallback listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("text", text);
        map.put("aiCreate",isAinotCreate);
        VideoRequestHelper.requestWithMap(context, "1040", map, new StringResultCallback() {
            @Override
            public void onSuccess(String s) {
                Data data= GsonUtils.buildGson().fromJson(s, Data.class);
                // The second request runs only when both codes are 200; e.g. outer 200 with inner
                // 500 reaches the final else and reports "500" with a null word list.
                if(data.code==200&&data.data.code==200){
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("text", text);
                    // This map shadows the outer one and carries only the text; on success the
                    // caller receives the original text, not the response body s.
                    VideoRequestHelper.requestWithBean(context, "1070", map, new StringResultCallback() {
                        @Override
                        public void onSuccess(String s) {
                            if (listener != null) listener.onSuccess(text);
                        }

                        @Override
                        public void onFailed(String errCode, List<String> words) {
                            if (listener != null) listener.onFailed(errCode, words);
                        }

                        @Override
                        public void onFailed(String errCode, String errorInfo) {
                            if (listener != null) listener.onFailed(errCode, errorInfo);
                        }

                        @Override
                        public void onFailed(String errCode) {
                            if (listener != null) listener.onFailed(errCode);
                        }
                    });
                }else if(data.code==200&&data.data.code==408){
                    // Failure is reported to the caller before any dialog or navigation starts.
                    if(listener!=null){
                        listener.onFailed(data.data.code+"", data.data.message);
                        if(data.data.code == 408){
                            if (UserManager.getInstance().hasFuelBag()) {
                                // The dialog shows the server message plus a fixed suffix; only a
                                // click at position 1 opens the fuel bag center, and other
                                // positions do nothing.
                                Utils.showBuyFuelBagTip(context, data.data.message+"，可选择购买加油包生成完整视频", new ItemClickListener() {
                                    @Override
                                    public void onItemsClick(final int position) {
                                        if (position == 1) {
                                            Utils.goFuelBagCenter(context);
                                        }
                                    }
                                });
                            }else{
                                // Users without a fuel bag go straight to the VIP center with
                                // argument 0.
                                Utils.goVipCenter(context, 0);
                            }
                        }
                    }
                }else{
                    // Any other code reports the inner code, or the outer code when there is no
                    // inner data, with a null word list. The cast picks the List overload.
                    if (listener != null) listener.onFailed((data.data != null ? data.data.code : data.code)+"",(List<String>) null);
                }
            }

            // Failures of the first request itself pass straight through, so the caller cannot
            // tell which of the two requests failed.
            @Override
            public void onFailed(String errCode, List<String> words) {
                if (listener != null) listener.onFailed(errCode, words);
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                if (listener != null) listener.onFailed(errCode, errorInfo);
            }

            @Override
            public void onFailed(String errCode) {
                if (listener != null) listener.onFailed(errCode);
            }
        });
    }
    /**
     * Skips the "1040" request and the AI flag, forwarding every outcome of "1070" unchanged
     * except that success reports the original text.
     */
    public static void tweetSensitivityCheck2(Context context, final String text, final StringResultCallback listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("text", text);
        VideoRequestHelper.requestWithBean(context, "1070", map, new StringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (listener != null) listener.onSuccess(text);
            }

            @Override
            public void onFailed(String errCode, List<String> words) {
                if (listener != null) listener.onFailed(errCode, words);
            }

            @Override
            public void onFailed(String errCode, String errorInfo) {
                if (listener != null) listener.onFailed(errCode, errorInfo);
            }

            @Override
            public void onFailed(String errCode) {
                if (listener != null) listener.onFailed(errCode);
            }
        });
    }
}
