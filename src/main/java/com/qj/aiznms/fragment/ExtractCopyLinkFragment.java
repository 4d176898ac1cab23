/*
 * Lets a signed-in user get the spoken text of a pasted short-video link, a chosen local video, or
 * a chosen txt document, and opens the result in ExtractCopyResultShowActivity. A link is first
 * looked up in a stored JSON history list of link/content pairs. On a miss, UrlReporter resolves
 * the link, Gson reads the media URL from the response, and RecordTrans transcribes it. Local
 * files arrive as RxBus "refresh" events; a chosen video's path is posted to messageHandler, which
 * checks the same history before transcribing. On success, RecordTrans's callback saves the pair
 * to history and posts to the handler, which opens the result. The fields currentLink,
 * extractedContent and parsing carry state between the click, the callbacks and the handler.
 */
package com.qj.aiznms.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.extract.AddMediaActivity;
import com.qj.aiznms.activity.extract.ExtractCopyResultShowActivity;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.callback.ErrorMessageCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.manager.bean.LocalMusic;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.network.bean.VideoParseInfo;
import com.qj.aiznms.chat.UrlReporter;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.QuotaManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.RecordTrans;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyLinkFragment extends BaseLoadingFragment {

    private EditText linkEditText;   //提取文案/短视频链接
    private LinearLayout videoLayout, chooseVideoLayout, textLayout, choiceTextLayout;
    private TextView videoNameView, videoTimeView, textNameView, textTimeView, tipView;
    private View pasteButton, extractButton;

    private ImageView textIconView;

    /**
     * Set when an extract click starts a history lookup or a network parse. Any edit of the link
     * field clears it, and a successful parse also clears it. While it is true, another extract
     * click skips the history lookup and reuses extractedContent, or requests the parse again.
     */
    boolean parsing = false;

    /**
     * SPUtils key of the history: a JSON array string whose elements are objects with "link" and
     * "content" strings, oldest first.
     */
    private final String linkDataKey = "linkData";
    // 历史记录
    String historyJson = "[]", currentLink, historyCache = "[]", extractedContent;
    /**
     * Starts at 10 but is replaced by the remote recognizer count on every save. Because it is
     * static, the value is shared by all instances.
     */
    private static int maxHistorySize = 10;
    /**
     * Created in initTipsAndListeners, so it exists before any click or RxBus event can start a
     * transcription.
     */
    RecordTrans recordTrans;

    //初始化函数
    public static ExtractCopyLinkFragment newInstance() {
        return new ExtractCopyLinkFragment();
    }

    // 处理解析错误、解析结果与本地视频的Handler
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            String error;
            switch (message.what) {
                case 500:
                    error = (String) message.obj;
                    showError(error);
                    break;

                case 1000:
                    // Works only because the transcription callback assigns extractedContent
                    // before it sends this empty message.
                    openResultPage(extractedContent);
                    break;

                case 2000:
                    currentLink = (String) message.obj;
                    // Reads the stored list fresh for each chosen file, so a file transcribed
                    // earlier reopens its saved text without a new transcription.
                    historyCache = (String) SPUtils.getLink(linkDataKey, "[]"); //historyCache 本机保存的链接与提取结果
                    try {
                        JSONArray array = new JSONArray(historyCache);
                        JSONObject recordToExtract = null;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject record = array.getJSONObject(i);
                            String url = record.getString("link");
                            // Both sides are trimmed, so " /a.mp4" matches a stored "/a.mp4". The
                            // first match in stored order wins.
                            String decodeCurrentLink = currentLink.trim();
                            String decodeInputLink = url.trim();
                            if (decodeCurrentLink.equals(decodeInputLink)) {
                                recordToExtract = record;
                                break;
                            }
                        }
                        if (recordToExtract != null) {
                            String content = recordToExtract.getString("content");
                            openResultPage(content);
                        } else {
                            // currentLink already holds the path here, so a successful
                            // transcription is saved to history under that path.
                            startLocalFileTrans(currentLink);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * @brief 初始化本fragment页面布局的过程
     * @return 初始化好控件后的View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extract_copy_link, null);

        // Registers before any selection event can arrive; onDestroy unregisters.
        RxBus.get().register(this);

        bindViews(rootView);

        // Must follow bindViews because it uses linkEditText and tipView.
        initTipsAndListeners();  //Tips内容赋值

        return rootView;
    }

    /**
     * @brief 绑定XML中的控件
     * @param rootView：本fragment的View
     */
    private void bindViews(View rootView) {
        linkEditText = rootView.findViewById(R.id.m_link_et);  //提取文案/短视频链接
        videoLayout = rootView.findViewById(R.id.m_video_ll); //ll 本地视频
        chooseVideoLayout = rootView.findViewById(R.id.m_choice_video_ll); // ll 已选视频
        videoNameView = rootView.findViewById(R.id.m_name_video_tv); //视频名字
        videoTimeView = rootView.findViewById(R.id.m_time_video_tv); //视频时长
        textLayout = rootView.findViewById(R.id.m_text_ll);
        choiceTextLayout = rootView.findViewById(R.id.m_choice_text_ll);
        textIconView = rootView.findViewById(R.id.m_choice_text_iv);
        textNameView = rootView.findViewById(R.id.m_name_text_tv);
        textTimeView = rootView.findViewById(R.id.m_time_text_tv);
        tipView = rootView.findViewById(R.id.m_tip_tv);
        pasteButton = rootView.findViewById(R.id.m_paste_tv); //粘贴
        extractButton = rootView.findViewById(R.id.m_extract_tv); //提取

        // Each wrapper below forwards to onClick, which branches on the clicked view's id.
        pasteButton.setOnClickListener(v -> onPasteClick(v));
// 提取点击
        extractButton.setOnClickListener(v -> onExtractClick(v));
// 视频点击
        videoLayout.setOnClickListener(v -> onVideoLayoutClick(v));
        chooseVideoLayout.setOnClickListener(v -> onChooseVideoClick(v));
        textLayout.setOnClickListener(v -> onChooseTextClick(v));
        choiceTextLayout.setOnClickListener(v -> onTextIconClick(v));
    }

    private void onTextIconClick(View v) {
        onClick(v);
    }

    private void onChooseTextClick(View v) {
        onClick(v);
    }

    private void onPasteClick(View v) {
        onClick(v);
    }

    private void onChooseVideoClick(View v) {
        onClick(v);
    }

    private void onVideoLayoutClick(View v) {
        onClick(v);
    }

    private void onExtractClick(View v) {
        onClick(v);
    }

/**
 * @brief initTipsAndListeners函数——
 * 初始化提示信息和监听器
 */

    private void initTipsAndListeners() {
        // 转写结果回调：2为成功，3、4为失败
        recordTrans = new RecordTrans(getActivity(), new ErrorMessageCallback() {
            @Override
            public void onFailed(int errorCode, String message) {
                // The callback can arrive after the fragment has left its activity. In that case
                // it returns without touching the UI.
                if (getActivity() == null) {
                    return;
                }
                // Loading dismissal and any navigation are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Code 3 is a failure. Only the two exact quota messages below lead a
                        // non-VIP user to the membership centre; any other text is shown as an
                        // error.
                        if (errorCode == 3) {
                            // 次数用尽时非VIP跳转会员中心
                            if (message.equals("今日权益已用尽") || message.equals("次数已用完")) {
                                if (UserManager.getInstance().isVip()) {
                                    showError(message);
                                } else {
                                    Utils.goVipCenter(getActivity(), 0);
                                }
                            } else {
                                showError(message);
                            }
                        } else if (errorCode == 2) {
                            // Success counter. requestLinkParse also increments it, so one link
                            // extraction starting from 0 leaves it at 2, while a local file leaves
                            // it at 1.
                            int judgeSwitch = (int) SPUtils.get("RemoveCopyExtraction", 0);
                            SPUtils.put("RemoveCopyExtraction", judgeSwitch + 1);

                            // Takes one unit from the quota for this successful transcription.
                            QuotaManager.getInstance().consumeOne(true);

                            // Saved before the result page opens, so tapping extract again on the
                            // same link is served from history.
                            saveHistory(currentLink, message);

                            extractedContent = message;
                            messageHandler.sendEmptyMessage(1000);
                        } else if (errorCode == 4) {
                            showError(message);
                        }
                    }
                });
            }
        });
        linkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, including a paste, clears the parse state and the cached result, so
                // the next extract click does a fresh history lookup.
                parsing = false;
                extractedContent = null;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Integer division truncates. For example, 52428800 bytes gives 50 (MB) and 90000 ms gives
        // 1 (minute).
        long fileSizeInM = RemoteConfig.getInstance().getExtractCopyFileSize() / 1024 / 1024;
        long TimeMinute = RemoteConfig.getInstance().getExtractCopyFileTime() / 60 / 1000;

        tipView.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n" +
                "2.提取文案的音视频大小需小于" + fileSizeInM + "M\n" +
                "3。不支持图文链接");
    }

    /**
     * @param refreshEvent：选择了类型的内容，txt或video；
     * @result：显示选择的音视频文件名字、时长或文档名字、大小；
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only events tagged "update_audio" are handled. The type then picks the video branch or
        // the document branch, and other types are ignored.
        if (refreshEvent.tag.equals("update_audio")) {
            Mp3Info mp3Info = refreshEvent.getMp3Info();
            String type = refreshEvent.getType();

            if (type.equals("video")) {//视频
                videoNameView.setText(mp3Info.getTitle());
                String time = "时长：" + LocalMusic.formatTime((int) mp3Info.getDuration());
                videoTimeView.setText(time);
                chooseVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);

                // The path goes through the handler's 2000 case, which does the history lookup and
                // the transcription.
                Message message = new Message();
                message.what = 2000;
                message.obj = mp3Info.getUrl();
                messageHandler.sendMessage(message);
                UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
            } else if (type.equals("txt")) { //文案
                textNameView.setText(mp3Info.getFileName());
                textTimeView.setText(mp3Info.getFileSize());
                choiceTextLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);

                // Only files ending in ".txt" are read and shown directly, with no transcription.
                // Other documents only update the selected-document row.
                if (mp3Info.getUrl().endsWith(".txt")) {
                    String content = FileUtil.readTxt(mp3Info.getUrl());
                    textIconView.setImageResource(R.mipmap.icon_txt);
// 文档提取次数+1
                    int extractTextNum = CommonSetting.instance().getExtractTextNum() + 1;
                    CommonSetting.instance().setExtractTextNum(extractTextNum);
                    openResultPage(content);
                }
                UmengUtil.useEvent("", "文案提取,文档提取-提取文案");//事件监控 - 文案提取-提取文档

            }
        }
    }


    /**
     * @param view：可点击view实体，
     * 根据id判断点击了什么按钮，并检测是否登录
     */
    private void onClick(View view) {
        int viewId = view.getId();
        // setText fires the TextWatcher, which resets parsing and extractedContent.
        if (viewId == R.id.m_paste_tv) {
            String text = ClipboardHelper.getInstance().getClipboardText();
            linkEditText.setText(text);
        } else if (viewId == R.id.m_extract_tv) {
            // Kept untrimmed, while the history matching below compares trimmed text on both
            // sides.
            currentLink = linkEditText.getText().toString();
            // The history is read here once per click for the cache lookup. saveHistory reads the
            // stored list again before appending.
            historyJson = (String) SPUtils.getLink(linkDataKey, "[]");
            // An empty link is rejected before the login check.
            if (StringUtil.isEmpty(currentLink)) {
                ToastUtils.showToast(getActivity(), "请粘贴视频分享链接");
                return;
            }
// 判断用户是否登录
            if (!UserInfoStore.getInstance().isLoggedIn()) {//未登录-》
                // Button index 0 (cancel) does nothing; index 1 opens the login screen.
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int click_position) {
                        switch (click_position) {
                            case 0:
                                break;
                            case 1:
                                Utils.goLogin(requireActivity());
                                break;
                        }
                    }
                });
                return;
            }

            // First tap for this text: search the history, and on a hit open the stored content
            // without any network call.
            if (!this.parsing) {
                try {
                    JSONArray historyArray = new JSONArray(historyJson);
                    JSONObject foundRecord = null;
                    for (int i = 0; i < historyArray.length(); i++) {
                        JSONObject record = historyArray.getJSONObject(i);
                        String decodeLink = record.getString("link");
                        // The field text is read and trimmed again for each record compared.
                        String decodeInputLink = linkEditText.getText().toString().trim();
                        String decodeHistoryLink = decodeLink.trim();

                        if (decodeInputLink.equals(decodeHistoryLink)) {
                            foundRecord = record;
                            break;
                        }
                    }

                    if (foundRecord != null) {
                        this.parsing = true;
                        extractedContent = foundRecord.getString("content");
                        openResultPage(extractedContent);
                    } else {
                        // On a miss, the flag is set first and the network parse starts, with
                        // loading shown.
                        if (!this.parsing) {
                            this.parsing = true;
                            UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                            requestLinkParse();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A repeat tap on unchanged text reopens the cached result. If there is none, for
                // example after a failed request, it requests the parse again.
                if (extractedContent != null) {
                    openResultPage(extractedContent);
                } else {
                    requestLinkParse();
                }
            }

        } else if (viewId == R.id.m_video_ll || viewId == R.id.m_choice_video_ll) {
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int click_position) {
                        switch (click_position) {
                            case 0:
                                break;
                            case 1:
                                Utils.goLogin(requireActivity());
                                break;
                        }
                    }
                });
                return;
            }
            // Both video entries need MANAGE_EXTERNAL_STORAGE. Without it the permission flow is
            // launched and the click ends, so the user must tap again after granting.
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> mHints = new ArrayList<>();
                mHints.add("存储权限用于获取SD卡中的文件,视频等!");

                ArrayList<String> mPermission = new ArrayList<>();
                mPermission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(getActivity(), mHints, mPermission);
                return;
            }
            // The picker is opened with type "video". onRefresh's "video" branch handles events of
            // that type.
            Intent intent = new Intent(getActivity(), AddMediaActivity.class);
            intent.putExtra("type", "video");
            startActivity(intent);

        } else if (viewId == R.id.m_text_ll || viewId == R.id.m_choice_text_ll) {
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int click_position) {
                        switch (click_position) {
                            case 0:
                                break;
                            case 1:
                                Utils.goLogin(requireActivity());
                                break;
                        }
                    }
                });
                return;
            }

            // A non-VIP user is blocked once the used count reaches the remote limit. For example,
            // with a limit of 3 and 3 uses, they are sent to the membership centre. VIP users skip
            // this check.
            int maxExtractNum = RemoteConfig.getInstance().getExtractTxtNum();
            int usedExtractNum = CommonSetting.instance().getExtractTextNum();
            boolean isTxtExtractAvailable = usedExtractNum < maxExtractNum;

            if (!UserManager.getInstance().isVip() && !isTxtExtractAvailable) {
                Utils.goVipCenter(requireActivity(), 0);
                return;
            }

            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE) == false) {
                ArrayList<String> mHints = new ArrayList<>();
                mHints.add("存储权限用于获取SD卡中的文件,视频等!");

                ArrayList<String> mPermission = new ArrayList<>();
                mPermission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(getActivity(), mHints, mPermission);
                return;
            }

            Intent intent = new Intent(getActivity(), TextWordActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending 500/1000/2000 messages so none is handled after destroy, then ends the
        // RxBus registration made in onCreateView.
        messageHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    private void requestLinkParse() {
        // Loading stays on until a failure, a parse exception, or RecordTrans's callback dismisses
        // it.
        showLoading("解析中...");
        UrlReporter urlReporter = new UrlReporter(getActivity());
        // The request sends the field's current text, not currentLink.
        urlReporter.reportUrl(linkEditText.getText().toString(), new StringResultCallback() {
            @Override
            public void onFailed(String message) {
                dismissLoading();
                Message message1 = new Message();
                // The failure text is routed through the handler's 500 case to showError.
                message1.what = 500;
                message1.obj = message;
                messageHandler.sendMessage(message1);
            }

            @Override
            public void onSuccess(String data) {
                // Cleared on success, so a later click does a fresh history lookup.
                parsing = false;
                int judgeSwitch = (int) SPUtils.get("RemoveCopyExtraction", 0);
                SPUtils.put("RemoveCopyExtraction", judgeSwitch + 1);
                try {
                    Gson gson = new Gson();
                    VideoParseInfo videoParseInfo = gson.fromJson(data, VideoParseInfo.class);
                    if (videoParseInfo == null) {
                        return;
                    }
                    // The resolved media URL is transcribed with false. startLocalFileTrans passes
                    // true for local paths.
                    String url = videoParseInfo.getData().getUrl();
                    recordTrans.startRecordTrans(url, false);
                } catch (Exception e) {
                    // An exception here, for example a response without data, dismisses loading
                    // and logs it without showing an error.
                    dismissLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    private void openResultPage(String content) {
        Intent resultIntent = new Intent(getContext(), ExtractCopyResultShowActivity.class);
        // The text is passed under the "result" extra and may be null.
        resultIntent.putExtra("result", content);
        startActivity(resultIntent);
    }

    private void startLocalFileTrans(String filePath) {
        // A missing path shows an error before any loading indicator starts.
        if (!FileUtil.isExist(filePath)) {
            showError("文件不存在，或不支持");
            return;
        }
        showLoading("解析中...");
        recordTrans.startRecordTrans(filePath, true);
    }

    private void saveHistory(String currentLink, String extracted) {
        // The size limit is refreshed from remote config on each save.
        maxHistorySize = RemoteConfig.getInstance().getRecognizerNumbers();
        try {
            JSONArray historyArray = new JSONArray((String) SPUtils.getLink(linkDataKey, "[]"));
            JSONObject newRecord = new JSONObject();
            newRecord.put("link", currentLink);

            newRecord.put("content", extracted);
            // The new record is appended at the end with no duplicate check, so saving the same
            // link twice stores two records.
            historyArray.put(newRecord);

            // Oldest records are dropped from the front. For example, with a limit of 3 and 3
            // stored records, appending gives 4, then index 0 is removed to leave 3. A limit of 0
            // or less empties the list.
            while (historyArray.length() > maxHistorySize) {
                historyArray.remove(0);
            }

            // Parse or storage failures are only logged, and the result page still opens through
            // the 1000 message.
            SPUtils.putLink(linkDataKey, historyArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
