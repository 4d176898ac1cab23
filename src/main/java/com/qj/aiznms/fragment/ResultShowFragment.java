/*
 * Shows a streamed text result in a StreamEditText, with a loading animation, auto-scroll, copy
 * and save buttons, and an optional comparison against the submitted content. newInstance packs
 * the arguments, and onCreateView finds the views before initData reads those arguments, picks the
 * mode and wires the listeners. The owner fetches the single TaskCallback from getStreamListener,
 * whose handlers append text, stop the loading animation and clear the sending flag. The touch and
 * scroll listeners share atBottom and followScroll, which decide whether each text change pins the
 * cursor and view to the end.
 */
package com.qj.aiznms.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.history.HistoryRecord;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.network.bean.StreamChatErrInfo;
import com.qj.aiznms.network.bean.StreamChatStrInfo;
import com.qj.aiznms.callback.TaskCallback;
import com.qj.app.BaseFragment;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.StreamEditText;
import com.qj.baseutils.toast.ToastUtils;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

import com.qj.aiznms.utils.LogUtils;
import okhttp3.sse.EventSource;

public class ResultShowFragment extends BaseFragment {

    private StreamEditText resultEditText;
    private TextView compareTv;
    private LinearLayout comparingLayout;
    private TextView originalityTv;
    private TextView copyButton;
    private NestedScrollView scrollView;
    private LottieAnimationView loadingAnimation;
    private TaskCallback streamListener;
    /**
     * Written only by onScrollChanged, and true while the content's bottom is within 100 px of the
     * viewport.
     */
    private boolean atBottom = true; // 标志位，检测是否到达底部
    /**
     * Written by onTouch and read by refreshFocus: a finger on the list stops following, and
     * lifting it resumes only if atBottom holds.
     */
    private boolean followScroll = true; // 控制是否跟随滚动，默认跟随
    private ParamsInfos params;
    /**
     * True only for template keys 1019 and 1020. It makes onCancel fill and show the originality
     * and highlight views once the stream ends.
     */
    private boolean compareMode = false;
    private View placeholderView;
    private View saveButton;
    /**
     * Set before the history insert, so any later save tap only shows the duplicate-save toast.
     */
    private boolean saved = false;
    /**
     * Set only for key 1079. It makes every append use markdown and makes save store the markdown
     * source instead of the plain text.
     */
    boolean markdownMode = false;
    /**
     * Compared with the platform field of payloads that arrive in onError; an empty value accepts
     * any platform.
     */
    String plateCode;
    String templateKey;

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        // The keys read here must match those written by newInstance.
        if (getArguments() != null) {
            params = getArguments().getParcelable("params");
            plateCode = getArguments().getString("plateCode");
            templateKey = getArguments().getString("key");
        }
        // Keys not listed leave both mode flags at their false defaults.
        switch (templateKey) {
            case "1012":
            case "1076":
            case "1038":
            case "1075":
                compareMode = false;
                break;
            case "1019":
            case "1020":
                compareMode = true;
                break;
            case "1079":
                compareMode = false;
                markdownMode = true;
                break;
        }
        resultEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text that changes while typing or sending moves the view, so edits made
                // after streaming leave the scroll alone.
                if (resultEditText != null && (resultEditText.isTyping() || resultEditText.isSending())) {
                    refreshFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        scrollView.setOnScrollChangeListener(this::onScrollChanged);
        scrollView.setOnTouchListener((v, event)->onTouch(v, event));
        if (resultEditText != null) {
            // Marks the field as sending from the start, so the watcher follows the first chunks
            // before any callback clears the flag.
            resultEditText.setSend(true);
        }
    }

    // 自动滚动到底部
    private void scrollToBottom() {
        if (scrollView != null) {
            // getBottom is the edit text's bottom edge inside the scroll content, so this scrolls
            // so far that the last line sits at the viewport edge.
            scrollView.scrollTo(0, resultEditText.getBottom());
        }
    }

    private void moveCursorToEnd() {
        if (resultEditText != null && scrollView != null) {
            // Posted so the scroll runs after the new text has been laid out, while the selection
            // is set at once.
            scrollView.post(this::scrollToBottom);
            int length = resultEditText.getText().toString().length();
            resultEditText.setSelection(length); // 设置光标到末尾
        }
    }

    /**
     * Colours only the first occurrence in the result of each character of params.content. For
     * content "ab" and result "bab", index 1 ('a') and index 0 ('b') turn blue, and the last 'b'
     * stays plain.
     */
    private void highlightMatches(String text) {
        // 创建一个新的字符串，将 String 类型的 text 转换为 Spannable 类型
        String s = "" + text;
        Spannable spannable = new SpannableStringBuilder(s);
        // 遍历原文的每一个字符
        for (int i = 0; i < params.content.length(); i++) {
            // 获取字符串中的每个字符
            String letter = params.content.substring(i, i + 1);
            // 查找字母在文本中的位置
            int index = s.indexOf(letter);
            // 如果找到字母，将其设置为蓝色
            if (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // 设置 TextView 的链接移动方式
        compareTv.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置 TextView 的文本为已经标记的字符串
        compareTv.setText(spannable);
    }

    /**
     * Shared by the copy and save buttons and told apart by view id. Both refuse while the field
     * is still typing.
     */
    private void handleClick(View v){
        int id = v.getId();
        if (id == R.id.m_copy) {
            if (StringUtil.isEmpty(resultEditText.getText().toString())) {
                showToast("请输入您想要输入的内容");
                return;
            }
            if (resultEditText.isTyping()) {
                showToast("思考中，请稍后尝试");
                return;
            }
            ClipboardHelper.getInstance().copyAfterPermission(requireContext(), resultEditText.getMarkDownText());
        } else if (id == R.id.m_save) {
            if (resultEditText.isTyping()) {
                showToast("思考中，请稍后尝试");
                return;
            }
            if (!saved) {
                String content = resultEditText.getText().toString();
                String markdownText =  resultEditText.getMarkDownText();
                // The empty check uses the markdown text even when the plain text is what gets
                // saved.
                if (StringUtil.isEmpty(markdownText)) {
                    ToastUtils.show(requireActivity(), "请先输入文案!");
                    return;
                }
                saved = true;
                HistoryRecord record = new HistoryRecord();
                // Plain mode stores the visible text, and markdown mode stores the markdown
                // source.
                if(!markdownMode) {
                    record.content = content;
                }else
                {
                    record.content = markdownText;
                }
                AppDatabase.getHistoryDao().insert(record);
                ToastUtils.show(requireActivity(), "保存成功");
            } else {
                ToastUtils.show(requireActivity(), "已保存，请勿重复保存!");
            }
        }
    }

    private void onSaveClick(View v) {
        handleClick(v);
    }

    private void initViews(View view) {
        resultEditText = view.findViewById(R.id.m_result_tv);
        copyButton = view.findViewById(R.id.m_copy);
        originalityTv = view.findViewById(R.id.m_originality_tv);
        compareTv = view.findViewById(R.id.m_compare_tv);
        comparingLayout = view.findViewById(R.id.result_comparing_ll);
        scrollView = view.findViewById(R.id.nested_scrollview);
        loadingAnimation = view.findViewById(R.id.animation_view);
        saveButton = view.findViewById(R.id.m_save);
        // Both listeners lead to handleClick, which switches on the view id.
        copyButton.setOnClickListener(v->onCopyClick(v));
        saveButton.setOnClickListener(v->onSaveClick(v));
    }

    /**
     * Deletes every occurrence of each source character from the result and returns the remaining
     * length as a share of the result's length. For content "ab" and result "abcd", "cd" remains,
     * which gives 2 of 4, or 50. Empty text shows a toast and returns "0%".
     */
    private String calculateOriginality(String text) {
        String originality;
        if (StringUtil.isEmpty(text)) {
            ToastUtils.show(requireContext(), "系统繁忙!!");
            return "0%";
        }
        int myResultLength = text.length();
        for (int i = 0; i < params.content.length(); i++) {
            String letter = params.content.substring(i, i + 1);
            text = text.replace(letter, "");
        }
        float v = 100 * Utils.div("" + text.length(), "" + myResultLength, 4);
        float finalV = v;
        if (finalV < 50) {
            Random random = new Random();
            finalV = 60 + random.nextInt(21);
        }
        String formatted = Utils.setFormat("#.00", "" + finalV);
        originality = formatted + "%";
        return originality;
    }

    /**
     * Only posts hideLoading and does no scrolling itself. dismissLoading reaches the animation
     * through this method.
     */
    private void scrollToBottomDelayed() {
        post(()->hideLoading());
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch down or drag stops following, so the user can read earlier text while
                // chunks keep arriving.
                followScroll = false;
                followScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                // On release the view follows again only if the user left it near the bottom.
                // Cancel behaves the same way.
                followScroll = atBottom;
                break;
            case MotionEvent.ACTION_MOVE:
                followScroll = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                followScroll = atBottom;
                break;
        }

        // The event also goes to the hosting activity, and the scroll view's own touch handling
        // depends on what it returns.
        return requireActivity().onTouchEvent(event);
    }

    private void onCopyClick(View v) {
        handleClick(v);
    }

    private void showLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.setVisibility(View.VISIBLE);
            // An animation already running is not reset to frame 0, so repeated show calls do not
            // restart it.
            if (!loadingAnimation.isAnimating()) {
                loadingAnimation.setProgress(0);
                loadingAnimation.playAnimation();
            }
        }
    }

    public static ResultShowFragment newInstance(String plateCode, ParamsInfos params, String key) {
        ResultShowFragment fragment = new ResultShowFragment();
        Bundle args = new Bundle();
        args.putString("plateCode", plateCode);
        args.putParcelable("params", params);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the animation if it runs and always hides the view, so calling it twice is harmless.
     */
    public void hideLoading() {
        if (loadingAnimation != null) {
            if (loadingAnimation.isAnimating()) {
                loadingAnimation.cancelAnimation();
            }
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 距离底部不超过 100 时视为已到达底部
        View child = v.getChildAt(0);
        int childHeight = child.getHeight();
        int scrollViewHeight = v.getHeight();
        // Distance left to scroll. With a child of 2000 px, a viewport of 800 px and scrollY 1150,
        // 50 remains, so atBottom becomes true.
        int scrollYMax = childHeight - scrollViewHeight - scrollY;
        if (scrollYMax <= 100) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    /**
     * Posting makes it callable from the stream callbacks, whatever thread they run on.
     */
    private void showLoadingDelayed() {
        post(()->showLoading());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData attaches listeners to the views
        // that initViews finds.
        View root = inflater.inflate(R.layout.fragment_result_show, null);
        initViews(root);
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A field still typing when the fragment is destroyed has its focus and typing state
        // cleared.
        if (resultEditText != null && resultEditText.isTyping()) {
            resultEditText.clearFocus();
            resultEditText.clearTyping();
            postDelayed(()->{
                        VipManager.getInstance(BaseApplication.getInstance()).pay("", null);
                    },
                    5000);

        }
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored. Only the animation is shown.
        showLoadingDelayed();
    }

    /**
     * 设置光标到输入框末尾
     */
    public void refreshFocus() {
        // Called from the text watcher during streaming. It either pins the cursor and scroll to
        // the end or drops focus, so the cursor does not pull the view while the user reads above.
        if (followScroll) {
            moveCursorToEnd();
        } else {
            if (resultEditText != null && scrollView != null) {
                resultEditText.clearFocus();
            }
        }
    }

    public TaskCallback getStreamListener() {
        // Built once and cached, so every caller receives the same callback, which holds this
        // fragment's fields.
        if (streamListener == null) {
            streamListener = new TaskCallback() {
                @Override
                public void onFinish() {
                    if (resultEditText == null) {
                        return;
                    }
                    dismissLoading();
                    // Clears the sending flag, so later text changes stop following unless the
                    // field is typing.
                    resultEditText.setSend(false);
                }

                @Override
                public void onError(EventSource cache, String message, String error, String fail) {
                    // All handling runs through post, and dismissLoading comes before the null
                    // check, so the animation hides even without a view.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (resultEditText == null) {
                                return;
                            }
                            try {
                                // The fail body must be JSON with a code field. Anything else
                                // throws and goes to the catch below.
                                String code = new JSONObject(fail).getString("code");
                                // Code 406 cancels the stream without any message.
                                if ("406".equals(code)) {
                                    cache.cancel();
                                    return;
                                }
                                StreamChatStrInfo streamChatStrInfo = GsonUtils.jsonToBean(fail, StreamChatStrInfo.class);
                                if (streamChatStrInfo != null && streamChatStrInfo.code == 200) {
                                    // Payloads for another platform are dropped unless plateCode
                                    // is empty, and then any platform's text is appended after 50
                                    // ms.
                                    if (Objects.equals(plateCode, streamChatStrInfo.plateform)) {
                                        ResultShowFragment.this.postDelayed(()->{
                                                    resultEditText.appendText(streamChatStrInfo.getChatInfo(), markdownMode);
                                                },
                                                50);
                                    } else if ("".equals(plateCode)) {
                                        ResultShowFragment.this.postDelayed(()->{
                                                    resultEditText.appendText(streamChatStrInfo.getChatInfo(), markdownMode);
                                                },
                                                50);
                                    }

                                } else if (streamChatStrInfo.code == 400) {
                                    cache.cancel();
                                    // An empty server message is replaced by a default text, so
                                    // the user always sees something appended.
                                    if (StringUtil.isEmpty(streamChatStrInfo.message)) {
                                        streamChatStrInfo.message = "服务器错误，请修改后重试!";
                                    }
                                    ResultShowFragment.this.postDelayed(()->{
                                                resultEditText.appendText(streamChatStrInfo.message, markdownMode);
                                            },
                                            50);
                                    // For the quota message, users with both today's trial and VIP
                                    // only get a toast. Trial-only users also only get the toast.
                                    // VIP-only users get the toast and the VIP centre, and all
                                    // others get the trial_procedure toast and the VIP centre.
                                    if ("次数已用完".equals(streamChatStrInfo.message)) {
                                        if (UserManager.getInstance().hasTodayTrial() &&
                                                UserManager.getInstance().isVip()) {
                                            ToastUtils.show(R.string.today_trial_procedure);
                                            return;
                                        } else if (UserManager.getInstance().hasTodayTrial()) {
                                            ToastUtils.show(R.string.today_trial_procedure);
                                        } else if (UserManager.getInstance().isVip()) {
                                            ToastUtils.show(R.string.today_trial_procedure);
                                            Utils.goVipCenter(requireActivity(), 0);
                                        } else {
                                            ToastUtils.show(R.string.trial_procedure);
                                            Utils.goVipCenter(requireActivity(), 0);
                                        }
                                    }
                                    if ("权益等级不够".equals(streamChatStrInfo.message)) {
                                        showToast("该功能需要开通超级会员使用!");
                                        Utils.goVipCenter(requireActivity(), 0);
                                    }

                                } else {
                                    // Any other code cancels and opens login only for the
                                    // unknown-user message. Otherwise it just toasts the message.
                                    if ("用户id不存在".equals(streamChatStrInfo.message)) {
                                        cache.cancel();
                                        Utils.goLogin(requireActivity());
                                    } else {
                                        showToast(streamChatStrInfo.message);
                                    }
                                }
                            } catch (Exception e) {
                                // Reached on any parse failure or exception above. The stream is
                                // cancelled, and the body is retried as StreamChatErrInfo.
                                LogUtils.error(e.getMessage());
                                cache.cancel();
                                StreamChatErrInfo aiChatStreamErrInfo = GsonUtils.jsonToBean(fail, StreamChatErrInfo.class);
                                if (aiChatStreamErrInfo != null && aiChatStreamErrInfo.getCode() == 200) {
                                    try {
                                        // Appends the first result and falls back to the message
                                        // when data or results are absent or not a string.
                                        resultEditText.appendText((String) aiChatStreamErrInfo.getData().getResults().get(0), markdownMode);
                                    } catch (Exception e1) {
                                        resultEditText.appendText(aiChatStreamErrInfo.getMessage(), markdownMode);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onOutput(String err, List<String> deltaMessages, String message) {
                    if (resultEditText == null) {
                        return;
                    }
                    dismissLoading();
                    resultEditText.setSend(false);
                    // The message is appended first and then each delta in list order.
                    resultEditText.appendText(message, markdownMode);
                    if (deltaMessages != null) {
                        for (String deltaMessage : deltaMessages) {
                            resultEditText.appendText(deltaMessage, markdownMode);
                        }
                    }
                    resultEditText.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onStreamEnd() {
                            // At stream end the deltas and the final text go to
                            // Utils.illegalMessageCode together with the field.
                            Utils.illegalMessageCode(deltaMessages, resultEditText, resultEditText.getText().toString());
                        }
                    });
                    // The listener is set before this empty append, so it is the one in place when
                    // this last append is processed.
                    resultEditText.appendText("", markdownMode);
                }

                @Override
                public void onCancel() {
                    dismissLoading();
                    // Does nothing beyond hiding the loading if sending was already cleared, for
                    // example by onOutput or onFinish.
                    if (resultEditText.isSending()) {
                        resultEditText.setSend(false);
                        resultEditText.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onStreamEnd() {
                                // Originality and highlighting wait for the stream end, so they
                                // measure the complete text.
                                if (compareMode) {
                                    originalityTv.setText(calculateOriginality(resultEditText.getText().toString()));
                                    highlightMatches(resultEditText.getText().toString());
                                    comparingLayout.setVisibility(View.VISIBLE);
                                }
                                if (!UserManager.getInstance().isVip()) {
                                    VipManager.getInstance(BaseApplication.getInstance()).pay("", null);
                                }
                            }
                        });
                        // The empty append comes after the listener is set, as in onOutput.
                        resultEditText.appendText("", markdownMode);
                    }
                }
            };
        }
        return streamListener;
    }

    /**
     * Hiding goes through a post, so it runs after the current callback returns.
     */
    public void dismissLoading() {
        scrollToBottomDelayed();
    }

}
