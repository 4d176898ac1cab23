/*
 * Streams AI-generated copy into an editable text box, then lets the user regenerate it or use it.
 * initView reads the intent extras, wires the character counter, scroll tracking and buttons, then
 * calls startGeneration. startGeneration clears the box and, for key "1038", opens a chat stream
 * with the single cached TaskCallback. That callback toggles the loading animation and the box's
 * sending flag, feeds streamed text to the typewriter, and routes server error codes to toasts,
 * the VIP centre or login. The atBottom flag, kept by the scroll listener, decides whether new
 * text auto-scrolls.
 */
package com.qj.aiznms.activity.tuiwen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.binding.GalleryFilmConfirmationBinding;
import com.qj.aiznms.callback.TaskCallback;
import com.qj.aiznms.chat.ChatStreamClient;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.StreamChatErrInfo;
import com.qj.aiznms.network.bean.StreamChatStrInfo;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.StreamEditText;

import java.util.List;

import org.json.JSONObject;

import okhttp3.sse.EventSource;

public class GalleryFilmConfirmationActivity extends BaseVBActivity<GalleryFilmConfirmationBinding> {

    /**
     * Matched against the "key_type" extra; the three values pick the apply button's label and
     * what confirmText does with the finished text.
     */
    public static final String TYPE_ONE_KEY_FILM = "AI一键成片-AI写文案";

    public static final String TYPE_WRITING_COPY = "AI写文案-AI写文案";

    public static final String TYPE_VIDEO_MIX = "AI混剪视频-AI写文案";

    LottieAnimationView loadingView;
    NestedScrollView scrollView;

    private StreamEditText streamEditText;
    private String inputKey; //入参
    private ParamsInfos paramsInfo; //入参
    private String requestType;
    /**
     * Starts true so text arriving before any scroll event still scrolls to the end.
     */
    private boolean atBottom = true;

    private TaskCallback streamListener;

    /**
     * Every call shows the loading animation, resets the typewriter and marks the box as sending,
     * even when the callback already exists; the callback itself is created once and reused for
     * every regeneration.
     */
    private TaskCallback getStreamListener() {
        showLoadingLater();
        streamEditText.clearTyping();
        streamEditText.setSend(true);
        if (streamListener == null) {
            streamListener = new TaskCallback() {
                @Override
                public void onOutput(String tapString, List<String> linkedList, String msg) {
                    hideLoadingLater();
                    if (streamEditText == null || isFinishing()) {
                        return;
                    }
                    streamEditText.setSend(false);
                    streamEditText.setTypingText(msg);
                    if (linkedList != null) {
                        for (String s : linkedList) {
                            streamEditText.setTypingText(s);
                        }
                    }
                    // Once the typewriter finishes, Utils.illegalMessageCode is given the list
                    // together with the full text now in the box.
                    streamEditText.setOnStreamListener(
                            new StreamEditText.OnStreamListener() {
                                @Override
                                public void onStreamEnd() {
                                    Utils.illegalMessageCode(linkedList, streamEditText, streamEditText.getText().toString());
                                }
                            });
                }

                @Override
                public void onFinish() {
                    hideLoadingLater();
                    if (streamEditText == null || isFinishing()) {
                        return;
                    }
                    streamEditText.setSend(false);
                }

                @Override
                public void onCancel() {
                    hideLoadingLater();
                    // Nothing more happens unless the box is still typing; in that case, once
                    // typing ends, VipManager.pay runs only while the user's trial has not
                    // expired.
                    if (streamEditText == null || isFinishing() || !streamEditText.isTyping()) {
                        return;
                    }
                    streamEditText.setSend(false);
                    streamEditText.setOnStreamListener(
                            new StreamEditText.OnStreamListener() {
                                @Override
                                public void onStreamEnd() {
                                    if (!UserManager.getInstance().isTrialExpired()) {
                                        VipManager.getInstance(BaseApplication.getInstance()).pay("", null);
                                    }
                                }
                            });
                }

                @Override
                public void onError(EventSource source, String eventId,
                                    String msg, String strError) {
                    // Error handling runs inside a posted Runnable, and the strError payload
                    // decides the path: code "406" only cancels the source, while 200 types the
                    // chat info after 50 ms. 400 cancels and types a message, defaulting when
                    // empty; "用户id不存在" cancels and opens login. Any other case shows the message
                    // as a toast.
                    post(new Runnable() {
                        /**
                         * 展示打字机效果
                         */
                        private void showMessage(StreamChatStrInfo strInfo) {
                            streamEditText.setTypingText(strInfo.message);
                        }

                        /**
                         * 展示打字机效果
                         */
                        private void showChatInfo(StreamChatStrInfo streamChatInfo) {
                            streamEditText.setTypingText(streamChatInfo.getChatInfo());
                        }

                        @Override
                        public void run() {
                            hideLoadingLater();
                            if (streamEditText == null || isFinishing()) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(strError);
                                // getString throws when strError is not JSON or has no "code" key,
                                // which sends control to the catch block's fallback parsing.
                                String code = jsonObject.getString("code");
                                if ("406".equals(code)) {
                                    source.cancel();
                                    return;
                                }
                                StreamChatStrInfo chatInfo = GsonUtils.jsonToBean(strError, StreamChatStrInfo.class);
                                if (chatInfo != null && chatInfo.code == 200) {
                                    postDelayed(() -> showChatInfo(chatInfo), 50);
                                } else {
                                    if (chatInfo.code == 400) {
                                        source.cancel();
                                        if (StringUtil.isEmpty(chatInfo.message)) {
                                            chatInfo.message = "服务器错误，请修改后重试!";
                                        }
                                        postDelayed(() -> showMessage(chatInfo), 50);
                                        // For "次数已用完", both trial branches show the same toast;
                                        // only a user without a trial today is also sent to the
                                        // VIP centre.
                                        if ("次数已用完".equals(chatInfo.message)) {
                                            if (UserManager.getInstance().isTodayTrial() && UserManager.getInstance().isTrialExpired()) {
                                                showToast(getString(R.string.today_trial_procedure));
                                            } else if (UserManager.getInstance().isTodayTrial()) {
                                                showToast(getString(R.string.today_trial_procedure));
                                            } else {
                                                showToast(getString(R.string.trial_procedure));
                                                Utils.goVipCenter(GalleryFilmConfirmationActivity.this, 0);
                                            }
                                        }
                                        return;
                                    } else if ("用户id不存在".equals(chatInfo.message)) {
                                        source.cancel();
                                        Utils.goLogin(GalleryFilmConfirmationActivity.this);
                                        return;
                                    }
                                    showToast(chatInfo.message);
                                }
                            } catch (Exception e) {
                                // Fallback: the source is always cancelled here, then strError is
                                // re-read as StreamChatErrInfo and typed only when its code is
                                // 200.
                                com.qj.aiznms.utils.LogUtils.info(e.getMessage());
                                source.cancel();
                                StreamChatErrInfo errInfo = GsonUtils.jsonToBean(strError, StreamChatErrInfo.class);
                                if (errInfo != null && errInfo.getCode() == 200) {
                                    try {
                                        // Takes the first result as a String; an empty list,
                                        // missing data or a non-string value falls back to typing
                                        // the error's message instead.
                                        String string = (String) errInfo.getData().getResults().get(0);
                                        streamEditText.setTypingText(string);
                                    } catch (Exception parseError) {
                                        streamEditText.setTypingText(errInfo.getMessage());
                                    }
                                }
                            }
                        }
                    });
                }
            };
        }
        return streamListener;
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    protected void initView() {
        setupImmersiveBar(getBinding().includeTitle.contentLayout);
        setTitleText("确认文案");
        RxBus.get().register(this);
        Intent intent = getIntent();
        inputKey = intent.getStringExtra("key");
        paramsInfo = getIntent().getParcelableExtra("key_index");
        requestType = intent.getStringExtra("key_type");

        loadingView = getBinding().animationView;
        scrollView = getBinding().nestedScrollview;
        streamEditText = getBinding().et;
        // The remotely configured limit both caps input through a LengthFilter and forms the
        // counter's denominator: 120 characters with a limit of 2000 shows "120/2000".
        int maxTextSize = RemoteConfig.getInstance().getMaxTextSize();
        streamEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextSize)});
        streamEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (streamEditText == null || getBinding() == null) {
                    return;
                }
                int length = streamEditText.getText().toString().length();
                getBinding().tvTextNum.setText(length + "/" + maxTextSize);
                // Auto-scroll is tied to streaming only, so typing done by the user does not
                // trigger a jump or focus change.
                if (streamEditText.isTyping() || streamEditText.isSending()) {
                    refreshFocusState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //默认
        getBinding().tvTextNum.setText(getBinding().et.getText().length() + "/" + maxTextSize);
        getBinding().tvApply.setOnClickListener(this::onConfirmClicked);
        //重新生成
        getBinding().refreshLl.setOnClickListener(this::onRegenerateClick);
        // Each scroll recomputes atBottom, which refreshFocusState reads on every streamed change.
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        );
        // Other request types keep whatever label the layout defines.
        if (TYPE_WRITING_COPY.equals(requestType)) {
            //全文复制
            getBinding().tvApply.setText("全文复制");
        } else if (TYPE_VIDEO_MIX.equals(requestType) || TYPE_ONE_KEY_FILM.equals(requestType)) {
            getBinding().tvApply.setText("使用文案");
        }
        startGeneration();
    }

    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int contentHeight = view.getChildAt(0).getHeight();
        int viewportHeight = view.getHeight();
        // Counts as at the bottom within 100 px: with content 1500, viewport 800 and scrollY 650
        // the gap is 50, giving true; at scrollY 500 the gap is 200, giving false.
        atBottom = (contentHeight - viewportHeight - scrollY) <= 100;
    }

    private void startGeneration() {
        streamEditText.setText(""); //防止重复叠加
        // Only "1038" starts a request and logs the Umeng event; any other key leaves the box
        // empty with no stream.
        switch (inputKey) {
            case "1038":
                ChatStreamClient.getInstance().chatStream(paramsInfo, getStreamListener());
                //友盟统计
                UmengUtil.useEvent("", requestType);
                break;
        }
    }

    private void onRegenerateClick(View view) {
        // The sending flag is set by getStreamListener and cleared on output, finish or cancel, so
        // a regeneration can't start while a reply is pending.
        if (streamEditText.isSending()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        startGeneration(); //重新求稿
    }

    @Override
    protected void onDestroy() {
        // Balances the RxBus registration in initView and disconnects the shared ChatStreamClient
        // so the stream stops delivering to this screen.
        super.onDestroy();
        RxBus.get().unregister(this);
        releaseResources();
        ChatStreamClient.getInstance().disconnect();
    }

    /**
     * Called while text streams in: the view follows the new text only when the user is at the
     * bottom; otherwise focus is dropped so the reading position stays put.
     */
    public void refreshFocusState() {
        //只有当滚动条在底部时，也就新消息加载的情况下，才自动滚动到底部
        if (atBottom) {
            scrollToEnd();
        } else {
            if (streamEditText != null && scrollView != null) {
                streamEditText.clearFocus();
            }
        }
    }

    /**
     * 滚动到最底部
     */
    private void scrollToEnd() {
        if (streamEditText != null && scrollView != null) {
            // The scroll is posted so it runs after the current text change has been handled; the
            // cursor is also moved to the end so the caret follows the new text.
            scrollView.post(() -> scrollContentDown());
            //移动光标到内容最后
            int length = streamEditText.getText().toString().length();
            streamEditText.setSelection(length);
        }
    }

    /**
     * 滚动条下移
     */
    private void scrollContentDown() {
        if (scrollView != null) {
            // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom of the content.
            scrollView.fullScroll(130);
        }
    }

    private void onConfirmClicked(View v) {
        confirmText();
    }

    private void confirmText() {
        // Confirming is refused while a reply is still streaming, and likewise for an empty box.
        if (streamEditText.isSending()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        if (StringUtil.isEmpty(streamEditText.getText().toString())) {
            showToast("请先输入文案!");
            return;
        }
        // Video types return the text under "key" with RESULT_OK and close; the writing type
        // copies it through the clipboard helper and stays open.
        if (TYPE_VIDEO_MIX.equals(requestType) || TYPE_ONE_KEY_FILM.equals(requestType)) {
            Intent intent = new Intent();
            intent.putExtra("key", streamEditText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (TYPE_WRITING_COPY.equals(requestType)) {
            ClipboardHelper.getInstance().copyAfterPermission(this, streamEditText.getText().toString());
        }
    }

    private void showLoadingLater() {
        // Goes through post, as the stream callbacks do, so loading changes are queued rather than
        // applied inline.
        post(this::showLoading);
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // Progress is reset and playback started only when idle, so repeated calls during one
            // request do not restart the animation.
            if (!loadingView.isAnimating()) {
                loadingView.setProgress(0);
                loadingView.playAnimation();
            }
        }
    }

    private void hideLoadingLater() {
        post(this::hideLoading);
    }

    public void hideLoading() {
        if (loadingView != null) {
            // Cancels only a running animation, but the view is always hidden, so calling this
            // several times per request is harmless.
            if (loadingView.isAnimating()) {
                com.qj.aiznms.utils.LogUtils.info("currentThread = " + Thread.currentThread().getName());
                loadingView.cancelAnimation();
            }
            loadingView.setVisibility(View.GONE);
        }
    }
}
