/*
 * Runs a streaming chat screen. The user's text or a tapped example goes through sendQuestion,
 * which adds a user entry and a shared loading placeholder to the list. sendRequest then builds a
 * trimmed request window and starts StreamService.streamChat. Streamed replies come back through
 * StreamCallback and are parsed by status code; text is shown as a first character set at once,
 * with the rest appended 50 ms later. The chat is saved to SPUtils under "chat_data" and the chat
 * title, and loadHistory restores it on start and after a reset. isSending, chatAdapter.isTyping()
 * and isAtBottom are shared guards that block new sends and decide auto-scrolling.
 */
package com.qj.aiznms.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.PickerActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.creater.FavoriteRecordsActivity;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.activity.mine.ChargeActivity;
import com.qj.aiznms.adapter.rv.AdapterListeners;
import com.qj.aiznms.adapter.rv.ChatAdapter;
import com.qj.aiznms.adapter.rv.SendBottomAdapter;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.UserSession;
import com.qj.aiznms.dialog.CameraLimitDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.dialog.MessageDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.FavoriteRecords;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.network.bean.MessageResultBean;
import com.qj.aiznms.network.bean.SendBottomBean;
import com.qj.aiznms.network.bean.StreamChatErrInfo;
import com.qj.aiznms.network.bean.StreamChatInfo;
import com.qj.aiznms.network.bean.StreamInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.listener.ChatEventListener;
import com.qj.aiznms.listener.ChatItemListener;
import com.qj.aiznms.popup.PopupDialog;
import com.qj.aiznms.popup.PopupMenu;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.QuotaManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StreamCallback;
import com.qj.aiznms.chat.CoinConsumer;
import com.qj.aiznms.service.StreamService;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.SlideRecyclerView;
import com.qj.baseutils.widget.GradientView;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.sse.EventSource;

public class ChatFragment extends BaseFragment implements ChatEventListener, ChatItemListener {

    @BindView(R.id.home_1_iv)
    ImageView mHome1Iv;
    @BindView(R.id.example_tv)
    TextView mExampleTv;
    @BindView(R.id.home_2_iv)
    ImageView mHome2Iv;
    @BindView(R.id.example2_tv)
    TextView mExample2Tv;
    @BindView(R.id.example3_tv)
    TextView mExample3Tv;
    @BindView(R.id.example4_tv)
    TextView mExample4Tv;
    @BindView(R.id.example5_tv)
    TextView mExample5Tv;
    @BindView(R.id.example6_tv)
    TextView mExample6Tv;
    @BindView(R.id.example7_tv)
    TextView mExample7Tv;
    @BindView(R.id.example8_tv)
    TextView mExample8Tv;
    @BindView(R.id.head_ll)
    LinearLayout head_ll;
    @BindView(R.id.trial_times_tv)
    GradientView mTrialTimesTv;
    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_send_iv)
    ImageView mSendIv;
    @BindView(R.id.stop_answer_gv)
    GradientView mStopAnswerGv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.send_bottom_recycler)
    RecyclerView sendBottomRecycler;


    /**
     * Upper bound on adapter items. Once the list holds more than 500 items, sendRequest stops and
     * asks the user to reset instead of sending.
     */
    private final int maxChatCount = 500;
    /**
     * How many of the most recent adapter items are copied into requestList when the request
     * window is rebuilt from scratch.
     */
    private final int maxRequestSize = 20;
    /**
     * Key used in SPUtils under "chat_data", so each title keeps its own saved history.
     * loadHistory sets it from the "TITLE" argument and falls back to "chat" when that is empty.
     */
    private String chatTitle;
    /**
     * One placeholder instance is created lazily and reused for every send. This lets
     * remove(loadingInfo) and removeLoading find it by reference in both the adapter data and
     * requestList.
     */
    StreamInfo loadingInfo;
    List<StreamInfo> chatList = new ArrayList<>();
    /**
     * Rolling window of messages sent as context with each request. It is rebuilt only when empty,
     * is trimmed by buildRequestJson, and loses entries flagged as sensitive. The full history
     * lives in the adapter data instead.
     */
    List<StreamInfo> requestList = new ArrayList<>();
    ChatAdapter chatAdapter;
    /**
     * Set to true in sendRequest once the request is built, and cleared in the stream's onStart
     * and onFinish. While it is true, new sends, resets and the long-press menu are refused.
     */
    boolean isSending = false;
    /**
     * Kept up to date by onScrollChanged. scrollToBottomIfAtEnd auto-scrolls only when the user
     * has not scrolled away from the end.
     */
    private boolean isAtBottom = true;

    private SendBottomAdapter sendBottomAdapter;

    /**
     * Arguments are read back in loadHistory: "TITLE" becomes chatTitle, and "TEXT" can seed an
     * opening user/assistant exchange.
     */
    public static ChatFragment newInstance(final String title, final TextBean textBean) {
        final Bundle args = new Bundle();
        final ChatFragment fragment = new ChatFragment();
        args.putString("TITLE", title);
        args.putParcelable("TEXT", textBean);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params from a container are not applied
        // to the root.
        final View view = inflater.inflate(R.layout.fragment_chat, null);
        ButterKnife.bind(this, view);
        // Registering here pairs with the unregister in onDestroy. Until then, "refresh" events
        // arrive on the main thread and may touch the bound views.
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's request and the shared StreamService stream, so no callback from
        // this fragment keeps running after it is destroyed.
        chatAdapter.cancelRequest();
        RxBus.get().unregister(this);
        StreamService.getInstance().cancel();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent refreshEvent) {
        // Dispatches on the event tag. "SCROLL_BOTTOM" scrolls only if the user is at the end,
        // "camera_sysc" fills in cropped text, "userinfo" refreshes the trial counter, and
        // "update_audio" can load a text file into the input.
        String action = refreshEvent.tag;
        if ("SCROLL_BOTTOM".equals(action)) {
            scrollToBottomIfAtEnd();
        } else if ("camera_sysc".equals(action)) {
            fillCropText();
        } else if ("userinfo".equals(action)) {
            updateTrialTimes();
        } else if (action.equals("update_audio")) {
            Mp3Info mp3Info = refreshEvent.getMp3Info();
            String type = refreshEvent.getType();
            // Only a "txt" type whose URL ends in ".txt" is read. Its whole content replaces the
            // input text.
            if (type.equals("txt")) {
                if (mp3Info.getUrl().endsWith(".txt")) {
                    String content = FileUtil.readTxt(mp3Info.getUrl());
                    mInputEt.setText(content);
                }
            }
        }
    }

    /**
     * Builds the three tiles of the attachment panel. Their order (album, file, favorites) must
     * match cases 0, 1 and 2 in bottomItemListener, which switches on the tapped position.
     */
    public List<SendBottomBean> getSendBottomItems() {
        List<SendBottomBean> sendBottomBeans = new ArrayList<>();
        int[] pic = new int[]{R.mipmap.ic_photo_album, R.mipmap.ic_file, R.mipmap.icon_collect};
        String[] itemTitlel = {"相册", "文件", "收藏"};
        for (int i = 0; i < 3; i++) {
            SendBottomBean sendBottomBean = new SendBottomBean();
            sendBottomBean.setSendBottomPic(pic[i]);
            sendBottomBean.setSendBottomTitle(itemTitlel[i]);
            sendBottomBeans.add(sendBottomBean);
        }
        return sendBottomBeans;
    }


    @OnClick({R.id.stop_answer_gv, R.id.m_send_iv, R.id.photo_fetch_iv, R.id.example_tv, R.id.example2_tv, R.id.example3_tv, R.id.example4_tv, R.id.example5_tv, R.id.example6_tv, R.id.example7_tv, R.id.example8_tv})
    public void onViewClicked(final View view) {
        // Every example view sends its own visible text as the question. The send button's
        // behavior depends on whether the input holds any text.
        switch (view.getId()) {
            case R.id.example_tv:
                sendQuestion(mExampleTv.getText().toString());
                break;
            case R.id.example2_tv:
                sendQuestion(mExample2Tv.getText().toString());
                break;
            case R.id.example3_tv:
                sendQuestion(mExample3Tv.getText().toString());
                break;
            case R.id.example4_tv:
                sendQuestion(mExample4Tv.getText().toString());
                break;
            case R.id.example5_tv:
                sendQuestion(mExample5Tv.getText().toString());
                break;
            case R.id.example6_tv:
                sendQuestion(mExample6Tv.getText().toString());
                break;
            case R.id.example7_tv:
                sendQuestion(mExample7Tv.getText().toString());
                break;
            case R.id.example8_tv:
                sendQuestion(mExample8Tv.getText().toString());
                break;
            case R.id.stop_answer_gv:
                stopAnswer();
                break;

            case R.id.m_send_iv:
                // With empty input the send button toggles the attachment panel instead of
                // sending. The view tag records which icon is shown, because getTag is compared
                // against the icon resource ids.
                final String message = mInputEt.getText().toString().trim();
                if (StringUtil.isEmpty(message)) {
                    // The tag is set in initView before any click, so this Integer cast has a
                    // value. Cancel icon shown: hide the panel and go back to the add icon.
                    if ((Integer) mSendIv.getTag() == R.mipmap.icon_cancel) {
                        sendBottomRecycler.setVisibility(View.GONE);
                        mSendIv.setImageResource(R.mipmap.icon_add);
                        mSendIv.setTag(R.mipmap.icon_add);
                    } else {
                        // Add icon shown: hide the soft keyboard first so the panel is not
                        // covered, then show the panel and switch to the cancel icon.
                        if ((Integer) mSendIv.getTag() == R.mipmap.icon_add) {
                            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mInputEt.getWindowToken(), 0);
                        }
                        sendBottomRecycler.setVisibility(View.VISIBLE);
                        mSendIv.setImageResource(R.mipmap.icon_cancel);
                        mSendIv.setTag(R.mipmap.icon_cancel);
                    }
                } else {
                    // A non-empty message is refused while a request is in flight. Otherwise the
                    // panel is hidden and the message goes to sendQuestion, which runs its own
                    // busy and login checks.
                    if (isSending) {
                        showToast("过于频繁，稍后尝试");
                        return;
                    }
                    sendBottomRecycler.setVisibility(View.GONE);
                    sendQuestion(message);
                }
                break;
            case R.id.photo_fetch_iv:
                DialogUtils.showSelectImageDialog(requireActivity());
                break;
        }
    }

    /**
     * Reset is refused while a request or the adapter's typing output is running. On confirm, the
     * chat and request window are cleared and saved as empty, then loadHistory may reseed the
     * opening exchange from the arguments.
     */
    public void confirmReset() {
        if (isSending || chatAdapter.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        DialogUtils.showConfirmDialog(requireContext(), "温馨提示", "是否要进行重置？", "重置", "取消", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearChat();
                loadHistory();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void scrollToBottomIfAtEnd() {
        if (isAtBottom) {
            scrollToBottom();
        }
    }

    /**
     * Saves the current adapter data before cancelling, so whatever text has already streamed in
     * is kept in history. It then cancels the fragment request, the adapter request and the shared
     * stream.
     */
    public void stopAnswer() {
        mStopAnswerGv.setVisibility(View.GONE);
        SPUtils.put("chat_data", chatTitle, GsonUtils.beanToJson(chatAdapter.getData()));
        cancelRequest();
        chatAdapter.cancelRequest();
        StreamService.getInstance().cancel();
        chatAdapter.hideHeader();
    }

    /**
     * Registered in initView through KeyboardVisibilityEvent. When the keyboard shows, the panel
     * is hidden and the list is scrolled. Focus is requested again after 100 ms.
     */
    private void onKeyboardVisibilityChanged(boolean isShow) {
        if (isShow) {
            // Only the image is changed here, not the tag. The tag keeps the add or cancel value
            // that the send-button click logic reads.
            mSendIv.setImageResource(R.mipmap.icon_send);
            sendBottomRecycler.setVisibility(View.GONE);
            scrollToBottom();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputEt.requestFocus();
                }
            }, 100L);
        } else {
            // When the keyboard closes with empty input, both the image and the tag go back to the
            // add state, so the next tap opens the panel.
            if (mInputEt.getText().length() <= 0) {
                mSendIv.setImageResource(R.mipmap.icon_add);
                mSendIv.setTag(R.mipmap.icon_add);
            }
        }
    }

    /**
     * Posting to the RecyclerView runs the scroll after pending layout passes, so getItemCount and
     * the visible positions include just-inserted items.
     */
    private void scrollToBottom() {
        if (null == mRecyclerView) {
            return;
        }
        mRecyclerView.post(() -> scrollToLastItem());
    }

    private void scrollToLastItem() {
        // This assumes the RecyclerView uses a LinearLayoutManager. The list is scrolled only when
        // the last item is not already the last visible one.
        int visibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int lastIndex = chatAdapter.getItemCount() - 1;
        if (visibleItemPosition != lastIndex) {
            mRecyclerView.scrollToPosition(lastIndex);
        }
        // The list sits inside a NestedScrollView, so the outer view is scrolled as well, in a
        // second post after the list's own scroll.
        mNestedScrollView.post(() -> scrollNestedDown());
    }

    /**
     * The send path's guard: a repeat within 2000 ms, an in-flight request or ongoing typing all
     * show a busy toast, and a logged-out user is sent to login. The user entry and the loading
     * placeholder are then added and shown before the request is built.
     */
    private void sendQuestion(@NonNull final String message) {
        if (Utils.isFastDoubleClick(2000) || isSending || chatAdapter.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        if (!UserSession.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }

        final StreamInfo chatInfo = new StreamInfo("user");
        chatInfo.setContent(message);
        chatList.add(chatInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);

        // The same placeholder object is reused across sends, so later removals by reference hit
        // it. It is added after the user entry and is therefore the last item.
        if (null == loadingInfo) {
            loadingInfo = new StreamInfo("load");
        }
        chatList.add(loadingInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);

        scrollToBottom();
        String json = GsonUtils.beanToJson(chatInfo);
        // The length limit is on the serialized user entry, not on the raw text. JSON field names
        // and escaping count toward the 2000 characters, even though the input is capped at 1500.
        // On rejection the placeholder is removed, but the user entry stays in the list.
        if (json.length() > 2000) {
            showToast("请精简提问内容后重试");
            chatList.remove(loadingInfo);
            chatAdapter.notifyItemRemoved(chatList.size());
            return;
        }
        sendRequest(chatInfo);
    }


    /**
     * The text shows the quota from QuotaManager for logged-in users and a fixed 3 for logged-out
     * ones. The view ends up hidden in both branches.
     */
    private void updateTrialTimes() {
        if (UserManager.getInstance().isVip()) {
            mTrialTimesTv.setVisibility(View.GONE);
        } else {
            if (!UserSession.getInstance().isLogin()) {
                mTrialTimesTv.setText("剩余试用次数3");
            } else {
                mTrialTimesTv.setText("剩余试用次数" + QuotaManager.getInstance().getQuota());
            }
            mTrialTimesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Guards the history size, assembles the request window, serializes it, puts the UI into
     * sending state and opens the stream. The callbacks then turn each server message into list
     * updates.
     */
    private void sendRequest(@NonNull final StreamInfo item) {
        if (chatAdapter.getData() != null && chatAdapter.getData().size() > maxChatCount) {
            // Over 500 items, the dialog offers a reset. Choosing position 1 clears and reloads
            // the chat. In every case the loading placeholder is removed, and no request is sent.
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        clearChat();
                        loadHistory();
                    }
                    chatAdapter.getData().remove(loadingInfo);
                    chatAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // The window is rebuilt only when empty, from the last min(20, size) items, skipping
        // sensitive ones. For example, with 25 items, i runs from 20 down to 1 and copies items 5
        // through 24 in order.
        if (chatAdapter.getData() != null && (requestList.isEmpty())) {
            final int dataSize = chatAdapter.getData().size();
            for (int i = Math.min(maxRequestSize, dataSize); i > 0; --i) {
                StreamInfo chatDetailsInfo = chatAdapter.getItem(dataSize - i);
                if (!chatDetailsInfo.isSensitiveWords()) {
                    requestList.add(chatDetailsInfo);
                }
            }
        }
        // The placeholder may have been copied in with the recent items. It is removed so it is
        // never serialized, and item is appended only if it is not already the last entry.
        requestList.remove(loadingInfo);
        if (!item.equals(requestList.get(requestList.size() - 1))) {
            requestList.add(item);
        }
        // buildRequestJson mutates requestList: it merges same-role runs and drops old entries. It
        // must run before the sending state is set.
        String json = buildRequestJson();
        chatAdapter.hideHeader();
        chatAdapter.setSending(true);
        mInputEt.setText("");
        // The input is cleared and the keyboard kept open, so the user can type the next question
        // while the answer streams in.
        showSoftInput(mInputEt);
        isSending = true;

        // A new assistant entry for this answer. It stays out of the list until the first usable
        // chunk, the error text or the fallback text arrives.
        final StreamInfo assistantInfo = new StreamInfo("assistant");
        StreamService.getInstance().streamChat(json, null, new StreamCallback() {
            @Override
            public void onStart() {
                // When streaming starts, the sending state is cleared and the placeholder is
                // dropped from the adapter data. The stop button stays hidden until the first
                // chunk has been appended.
                isSending = false;
                chatAdapter.setSending(false);
                chatAdapter.getData().remove(loadingInfo);
                mStopAnswerGv.setVisibility(View.GONE);
            }

            @Override
            public void onMessage(EventSource connection, String type, String id, String message) {
                // Each server event is handled inside post, so the list and views are updated
                // there rather than directly in the stream callback.
                post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            final JSONObject jsonObject = new JSONObject(message);
                            final String code = jsonObject.getString("code");
                            // Code 406 marks both the question and the answer as sensitive so they
                            // are left out of future windows. It also stops the stream, opens the
                            // VIP center and shows the server's "message" text as the answer.
                            if ("406".equals(code)) {
                                assistantInfo.setSensitiveWords(true);
                                item.setSensitiveWords(true);
                                requestList.remove(item);
                                requestList.remove(assistantInfo);
                                connection.cancel();
                                Utils.goVipCenter(requireActivity(), UserSession.getInstance().trialType);
                                handleStreamStart(jsonObject, assistantInfo);
                                return;
                            }
                            final StreamChatInfo streamChatInfo = GsonUtils.jsonToBean(message, StreamChatInfo.class);
                            // Code 200: the first non-empty chunk charges one coin through
                            // CoinConsumer and creates the answer entry. Every later chunk is only
                            // appended.
                            if (null != streamChatInfo && streamChatInfo.code == 200) {
                                if (null == assistantInfo.getContent()) {
                                    // An empty chunk waits for the next one, so no coin is
                                    // spent on it.
                                    if (StringUtil.isEmpty(streamChatInfo.getChatInfo())) {
                                        return;
                                    }
                                    CoinConsumer helper = new CoinConsumer(requireActivity());
                                    helper.consume(1);
                                    // Only the first character is set now, and it replaces the
                                    // last adapter item. appendFirstChunk adds the remaining
                                    // characters 50 ms later and then shows the stop button.
                                    assistantInfo.setContent(streamChatInfo.getChatInfo().substring(0, 1));
                                    chatAdapter.getData().set(chatAdapter.getItemCount() - 1, assistantInfo);
                                    // The answer joins the request window, so it is sent as
                                    // context with the next question.
                                    requestList.add(assistantInfo);
                                    postDelayed(() -> appendFirstChunk(streamChatInfo), 50L);
                                } else {
                                    postDelayed(() -> appendChunk(streamChatInfo), 50L);
                                }
                            } else if (streamChatInfo.code == 400) {
                                assistantInfo.setSensitiveWords(true);
                                item.setSensitiveWords(true);
                                requestList.remove(item);
                                requestList.remove(assistantInfo);
                                connection.cancel();
                                if (StringUtil.isEmpty(streamChatInfo.message)) {
                                    streamChatInfo.message = "服务器错误，请修改后重试!";
                                }
                                // The message may itself be JSON. If it parses to a
                                // MessageResultBean with a non-empty result, that result is shown
                                // instead of the raw message.
                                MessageResultBean resultBean = GsonUtils.jsonToBean(streamChatInfo.message, MessageResultBean.class);
                                if (null != resultBean && !StringUtil.isEmpty(resultBean.getResult())) {
                                    streamChatInfo.message = resultBean.getResult();
                                }
                                assistantInfo.setContent(streamChatInfo.message.substring(0, 1));
                                chatAdapter.getData().set(chatAdapter.getItemCount() - 1, assistantInfo);
                                postDelayed(() -> appendErrorText(streamChatInfo), 50L);
                                // When the message equals the quota-exhausted text, logged-in
                                // users (VIP or not) only get a toast. Logged-out users also get a
                                // different toast and are sent to ChargeActivity with index 1.
                                if ("次数已用完".equals(streamChatInfo.message)) {
                                    if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                                        showToast(getString(R.string.today_trial_procedure));
                                    } else {
                                        if (UserManager.getInstance().isLogin()) {
                                            showToast(getString(R.string.today_trial_procedure));
                                        } else {
                                            showToast(getString(R.string.trial_procedure));
                                            Intent intent = new Intent();
                                            intent.setClass(requireActivity(), ChargeActivity.class);
                                            intent.putExtra("index", 1);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else if ("用户id不存在".equals(streamChatInfo.message)) {
                                connection.cancel();
                                Utils.goLogin(requireActivity());
                            } else {
                                showToast(streamChatInfo.message);
                                chatAdapter.getData().remove(loadingInfo);
                                chatAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or handling, such as a body without a
                            // "code" field, cancels the stream. The body is then read again as
                            // StreamChatErrInfo.
                            LogUtils.log(e.getMessage());
                            connection.cancel();
                            StreamChatErrInfo chatErrInfo = GsonUtils.jsonToBean(message, StreamChatErrInfo.class);
                            // On a fallback code of 200, the answer text is the first result, or
                            // the message if the results cannot be read. The pair is marked
                            // sensitive and kept out of the window, and the answer replaces the
                            // placeholder at the end of the list.
                            if (chatErrInfo != null && chatErrInfo.getCode() == 200) {
                                try {
                                    assistantInfo.setContent(chatErrInfo.getData().getResults().get(0));
                                } catch (Exception s) {
                                    assistantInfo.setContent(chatErrInfo.getMessage());
                                }
                                assistantInfo.setSensitiveWords(true);
                                item.setSensitiveWords(true);
                                requestList.remove(item);
                                requestList.remove(assistantInfo);
                                chatAdapter.getData().remove(loadingInfo);
                                chatAdapter.getData().add(assistantInfo);
                                chatAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    // Second half of the 400-error display: it refreshes the last row, then
                    // appends the message minus the first character set earlier.
                    private void appendErrorText(StreamChatInfo streamChatInfo) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        chatAdapter.appendText(streamChatInfo.message.substring(1), chatAdapter.getItemCount() - 1);
                    }

                    // Later chunks are appended whole to the last row, which holds the answer
                    // created by the first chunk.
                    private void appendChunk(StreamChatInfo streamChatInfo) {
                        chatAdapter.appendText(streamChatInfo.getChatInfo(), chatAdapter.getItemCount() - 1);
                    }

                    // Completes the first chunk by appending everything after its first character.
                    // Only then does the stop button become visible, so it appears once text is on
                    // screen.
                    private void appendFirstChunk(StreamChatInfo streamChatInfo) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        chatAdapter.appendText(streamChatInfo.getChatInfo().substring(1), chatAdapter.getItemCount() - 1);
                        mStopAnswerGv.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clears the sending state when the stream ends, whatever the outcome. The answer
                // still being shown is tracked separately by chatAdapter.isTyping().
                isSending = false;
                chatAdapter.setSending(false);
            }
        });
    }


    /**
     * Used for the 406 case. It stops the adapter's request and shows the "message" field as the
     * answer: its first character replaces the last item now, and the rest follows 50 ms later. It
     * throws JSONException if "message" is missing.
     */
    final void handleStreamStart(final JSONObject jsonObject, final StreamInfo assistantInfo) throws JSONException {
        chatAdapter.cancelRequest();
        final String chatInfo = jsonObject.getString("message");
        assistantInfo.setContent(chatInfo.substring(0, 1));
        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, assistantInfo);
        postDelayed(() -> appendStreamText(chatInfo), 50L);
    }

    /**
     * Refreshes the last row before appending, so the replaced item is rebound before more text is
     * added to it.
     */
    private void appendStreamText(final String chatInfo) {
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.appendText(chatInfo.substring(1), chatAdapter.getItemCount() - 1);
    }

    /**
     * Empties both the adapter data and the request window, then saves the empty list. This way a
     * reload does not restore the old chat.
     */
    private void clearChat() {
        chatAdapter.getData().clear();
        requestList.clear();
        chatAdapter.notifyDataSetChanged();
        SPUtils.put("chat_data", chatTitle, GsonUtils.beanToJson(chatAdapter.getData()));
    }


    /**
     * Long-press menu anchored under the row's head_iv with an 80 px vertical offset. Each action
     * dismisses the popup itself.
     */
    private void showItemMenu(final View chatContentView, final int position) {
        new PopupMenu.Builder(requireContext(), R.layout.popup_copy_clear)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setOnClickListener(R.id.del_tv, (popupDialog, v) -> deleteMessage(position, popupDialog, v))
                .setOnClickListener(R.id.copy_tv, (popupDialog, v) -> copyMessage(position, popupDialog, v))
                .setOnClickListener(R.id.del_all_tv, (popupDialog, v) -> clearAllChats(popupDialog, v))
                .setOnClickListener(R.id.collect_tv, (popupDialog, v) -> collectMessage(chatContentView, popupDialog, v))
                .setOffsetY(80)
                .showAsDropDown(chatContentView.findViewById(R.id.head_iv));
    }

    /**
     * Saves the text currently shown in the row's content_tv, not the stored StreamInfo content,
     * as a FavoriteRecords entry in AppDatabase.
     */
    private void collectMessage(final View rootView, PopupDialog popupDialog, View v) {
        TextView contentTv = rootView.findViewById(R.id.content_tv);
        String content = contentTv.getText().toString();
        FavoriteRecords records = new FavoriteRecords();
        records.record = content;
        AppDatabase.getInstance().insert(records);
        popupDialog.dismiss();
        showToast("收藏成功");
    }

    private void clearAllChats(PopupDialog popupDialog, View v) {
        clearChat();
        popupDialog.dismiss();
        showToast("清空成功");
    }

    /**
     * Opens the picker with request code 66 and a limit of one selection. It then stores num + 1
     * as the used free count, so the counter grows by one per opening whether or not anything is
     * picked.
     */
    private static void openImagePicker(Activity activity, int num) {
        Intent intent = new Intent();
        intent.setClass(activity, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        activity.startActivityForResult(intent, 66);
        CommonSetting.instance().setCameraFreeNums(num + 1);
    }

    /**
     * Removes the entry at this position from the request window and from the adapter data, then
     * saves the history.
     */
    private void deleteMessage(final int position, final PopupDialog popupDialog, final View v) {
        requestList.remove(chatList.get(position));
        chatAdapter.getData().remove(position);
        chatAdapter.notifyDataSetChanged();
        SPUtils.put("chat_data", chatTitle, GsonUtils.beanToJson(chatAdapter.getData()));
        popupDialog.dismiss();
        showToast("删除成功");
    }

    /**
     * Copies the stored content of the tapped entry through ClipboardHelper. The popup is
     * dismissed whether or not the copy happens.
     */
    private void copyMessage(final int position, final PopupDialog popupDialog, final View v) {
        StreamInfo streamInfo = chatAdapter.getItem(position);
        ClipboardHelper.getInstance().copyAfterPermission(requireContext(), streamInfo.getContent());
        popupDialog.dismiss();
    }

    /**
     * Wiring order matters. The adapter must be set up, the bottom adapter created and the
     * listeners attached before loadHistory, because loadHistory fills both adapters and may post
     * delayed updates.
     */
    private void initView() {
        updateTrialTimes();
        chatAdapter = new ChatAdapter(requireContext());
        chatAdapter.setData(chatList);
        chatAdapter.setOnChildClickListener(R.id.del_tv, new AdapterListeners.OnChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // The row's own delete button removes only the adapter item and saves. Unlike
                // deleteMessage, the request window is left as it is.
                chatAdapter.getData().remove(position);
                chatAdapter.notifyDataSetChanged();
                SPUtils.put("chat_data", chatTitle, GsonUtils.beanToJson(chatAdapter.getData()));
            }
        });
        chatAdapter.setOnChildClickListener(R.id.reanswer_tv, new AdapterListeners.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                LogUtils.log("aaa isSend = " + chatAdapter.isSend() + ";isTyping = " + chatAdapter.isTyping());
                if (chatAdapter.isSend() || chatAdapter.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                StreamInfo streamInfo = chatAdapter.getItem(position);
                // Walks back over assistant entries to the question they answer, stopping at
                // position 0. For example, with a user entry at 3 and an answer at 4, a tap on 4
                // moves to 3 and sends that content again as a new question.
                for (; streamInfo.isAssistant() && position > 0; streamInfo = chatAdapter.getItem(position)) {
                    position--;
                }
                sendQuestion(streamInfo.getContent());
            }
        });
        chatAdapter.setOnChildClickListener(R.id.export_tv, new AdapterListeners.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, final int position) {
                LogUtils.log("bbb isSend = " + chatAdapter.isSend() + ";isTyping = " + chatAdapter.isTyping());
                if (chatAdapter.isSend() || chatAdapter.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                // Exports only the tapped entry's content as a text file through FileUtil.
                StreamInfo wenxinChatInfo = chatAdapter.getItem(position);
                FileUtil.exportTxt(wenxinChatInfo.getContent(), requireActivity());
            }
        });
        chatAdapter.setOnItemLongClickListener(new AdapterListeners.OnItemLongClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                // The menu is refused while a request or typing is running, so no item can be
                // deleted or cleared mid-stream. Returning false leaves the event unconsumed in
                // both cases.
                if (isSending || chatAdapter.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return false;
                }
                showItemMenu(view, position);
                return false;
            }
        });
        mRecyclerView.setAdapter(chatAdapter);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        sendBottomAdapter = new SendBottomAdapter();
        sendBottomAdapter.setOnItemClickListener(bottomItemListener);

        // Four columns for three tiles, so the panel shows a single row with one empty cell.
        int spanCount = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
        sendBottomRecycler.setLayoutManager(gridLayoutManager);
        sendBottomRecycler.setAdapter(sendBottomAdapter);

        // Sets the initial icon and tag. The send-button click casts the tag to Integer, so it
        // must be set before the first tap.
        mSendIv.setImageResource(R.mipmap.icon_add);
        mSendIv.setTag(R.mipmap.icon_add);
        mInputEt.setMaxLength(1500);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Non-empty text switches only the image to send. Emptying the text resets both
                // image and tag to add, so the panel toggle starts from a known state.
                if (s.length() > 0) {
                    mSendIv.setImageResource(R.mipmap.icon_send);
                } else {
                    mSendIv.setImageResource(R.mipmap.icon_add);
                    mSendIv.setTag(R.mipmap.icon_add);
                }
            }
        });

        KeyboardVisibilityEvent.setEventListener(requireActivity(), isShow -> onKeyboardVisibilityChanged(isShow));

        // History is saved only when typing ends and no request is pending. The full chat list is
        // saved, as everywhere else; requestList is only the trimmed request window.
        chatAdapter.setOnTypingEndListener(new StreamCallback() {
            // Hides the stop button when typing ends, whether the answer finished normally or not.
            @Override
            public void onFinish() {
                mStopAnswerGv.setVisibility(View.GONE);
                if (!isSending) {
                    SPUtils.put("chat_data", chatTitle, GsonUtils.beanToJson(chatAdapter.getData()));
                }
            }
        });

        loadHistory();
    }

    /**
     * Counts as at the bottom when the unseen content below is at most 100 px. For example, with a
     * child 3000 px high, a viewport of 1000 px and scrollY 1950, diff is 50, so isAtBottom
     * becomes true.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View childView = (View) v.getChildAt(0);
        int diff = (childView.getHeight() - v.getHeight() - scrollY);
        if (diff <= 100) {
            isAtBottom = true;
        } else {
            isAtBottom = false;
        }
    }

    /**
     * Restores saved history for the current title. With no saved chat, it can instead seed a user
     * message from the "TEXT" argument, followed 650 ms later by its assistant reply.
     */
    private void loadHistory() {
        final Bundle bundle = getArguments();
        String chatJson = null;
        if (null != bundle) {
            chatTitle = bundle.getString("TITLE");
            final ToolsBean textBean = bundle.getParcelable("TEXT");
            // "[]" is the default and the marker for an empty history. The seeded exchange is used
            // only when nothing has been saved under this title.
            chatJson = (String) SPUtils.get("chat_data", chatTitle, "[]");
            LogUtils.log(GsonUtils.beanToJson(textBean));
            if (null != textBean) {
                hideHeader();
                // The header is hidden whenever a "TEXT" argument exists, even if no exchange is
                // seeded.
                if (!StringUtil.isEmpty(textBean.firstContent) && "[]".equals(chatJson)) {
                    if (!StringUtil.isEmpty(textBean.firstContent)) {
                        final StreamInfo userInfo = new StreamInfo("user");
                        userInfo.setContent(textBean.firstContent);
                        chatList.add(userInfo);
                    }

                    // The placeholder shows while the delayed reply is pending. appendMessage
                    // removes it before adding the reply.
                    if (null == loadingInfo) {
                        loadingInfo = new StreamInfo("load");
                    }
                    chatList.add(loadingInfo);
                    chatAdapter.notifyDataSetChanged();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final StreamInfo assistantInfo = new StreamInfo("assistant");
                            assistantInfo.setContent(textBean.secondContent);
                            appendMessage(assistantInfo);
                        }
                    }, 650);
                }
            }
        }
        sendBottomAdapter.setList(getSendBottomItems());
        if (StringUtil.isEmpty(chatTitle)) {
            chatTitle = "chat";
        }
        // Saved data is restored only if it contains at least one user entry. Anything else is
        // overwritten with "[]", so a history without user entries is discarded.
        if (!"[]".equals(chatJson)) {
            if (!StringUtil.isEmpty(chatJson) && chatJson.contains("\"role\":\"user\"")) {
                chatList.addAll(GsonUtils.jsonToList(chatJson, StreamInfo.class));
                chatAdapter.notifyDataSetChanged();
                // The scroll is delayed by 200 ms so the restored items are laid out before the
                // list moves to its end.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            } else {
                SPUtils.put("chat_data", chatTitle, "[]");
            }
        }
    }

    /**
     * The null check covers calls made before the views are bound. All three header views are
     * hidden together.
     */
    private void hideHeader() {
        if (null != head_ll) {
            head_ll.setVisibility(View.GONE);
            mHome1Iv.setVisibility(View.GONE);
            mHome2Iv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if the adapter does not exist yet. Otherwise the loading placeholder is
     * replaced by the delayed reply, and the whole list is refreshed.
     */
    private void appendMessage(StreamInfo assistantInfo) {
        if (null == chatAdapter) {
            return;
        }
        if (null != loadingInfo) {
            chatAdapter.removeLoading(loadingInfo);
        }
        chatAdapter.addItem(assistantInfo);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Copies text saved under "crop_txt" into the input, when there is any, and moves the cursor
     * to the end.
     */
    private void fillCropText() {
        String cropText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropText)) {
            mInputEt.setText(cropText);
        }
        int textLength = mInputEt.getText().toString().length();
        if (textLength < 0) {
            textLength = 0;
        }

        mInputEt.setSelection(textLength);
    }

    /**
     * Merges each run of entries with the same role so only the last one stays. For example, [user
     * A, user B, assistant C] becomes [user B, assistant C]. The method then serializes the window
     * and repeats itself after dropping the oldest entry, first while the JSON is 2000 or more
     * characters long, then while the count is even.
     */
    private String buildRequestJson() {
        //    构建
        for (int i = 0; i < requestList.size(); i++) {
            // 从第二个元素开始比较（跳过第一个元素）
            if (i > 0 && requestList.get(i).getRole().equals(requestList.get(i - 1).getRole())) {
                // 如果当前元素和前一个元素角色相同
                int start = i;
                while (start < requestList.size() && requestList.get(start).getRole().equals(requestList.get(i).getRole())) {
                    start++;
                }
                // subList(i - 1, start - 1).clear() removes every entry of the run except the last
                // one, because index start - 1 is that last same-role entry and it stays.
                requestList.subList(i - 1, start - 1).clear(); // 移除重复元素，保留同角色中的最后一个
                if (start < requestList.size()) {
                    i = start - 1; // 下一轮从 start 处继续
                }
            }
        }
        String json = GsonUtils.beanToJson(requestList);
        // Each retry also repeats the merge step on the shorter window, until the JSON fits under
        // 2000 characters or the window is empty.
        if (requestList.size() > 0 && json.length() >= 2000) {
            requestList.remove(0);
            json = buildRequestJson();
        }

        // This check runs after any length retries. An odd count means a window that passes is,
        // for example, user, assistant, user.
        if (requestList.size() % 2 == 0) {
            requestList.remove(0);
            json = buildRequestJson();
        }
        LogUtils.log("mChatInfosRequest.size() = " + requestList.size());
        return json;
    }

    /**
     * Passes the direction constant 130 to fullScroll on the outer scroll view. It is called after
     * scrollToLastItem has moved the list.
     */
    private void scrollNestedDown() {
        mNestedScrollView.fullScroll(130);
    }

    /**
     * Handles taps on the attachment panel by position, following the order built in
     * getSendBottomItems. Album and file both need MANAGE_EXTERNAL_STORAGE first, and favorites
     * opens FavoriteRecordsActivity directly.
     */
    OnItemClickListener bottomItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
            switch (pos) {
                case 0:
                    if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> permissionExplain = new ArrayList<>();
                        permissionExplain.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(requireActivity(), permissionExplain, permissions);
                        return;
                    }
                    // Non-VIP users who have used at least the remote free count see
                    // CameraLimitDialog first. Any item click in that dialog still opens the
                    // picker. For example, with 2 used and a limit of 3, the picker opens directly
                    // and the counter becomes 3, so the next attempt shows the dialog.
                    boolean isVip = UserManager.getInstance().isVip();
                    int cameraFreeNums = CommonSetting.instance().getCameraFreeNums();
                    int cameraLimit = RemoteConfig.getInstance().getTakePictureFreeTime();
                    if (!isVip && cameraFreeNums >= cameraLimit) {
                        CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(requireActivity());
                        cameraLimitDialog.setItemClickListener(new ItemClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                openImagePicker(requireActivity(), cameraFreeNums);
                            }
                        });
                        cameraLimitDialog.show();
                    } else {
                        openImagePicker(requireActivity(), cameraFreeNums);
                    }
                    break;
                case 1:
                    if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> permissionExplain = new ArrayList<>();
                        permissionExplain.add("存储权限用于获取SD卡中的文件,视频等!");
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(getActivity(), permissionExplain, permissions);
                        return;
                    }
                    // Once permission is granted, file import is handed to TextWordActivity. No
                    // result is expected back here.
                    Intent intent = new Intent(getActivity(), TextWordActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(new Intent(requireContext(), FavoriteRecordsActivity.class));
                    break;
            }
        }
    };

}
