/*
 * Screen that rewrites text the user types or pastes by sending it to a remote generation service.
 * initView binds the views, preselects the first two models and loads the model list. Every click
 * goes through onViewClick, which checks login, text length and a quota check
 * (Utils.writeRequestHelp) before submitOriginal or submitAdvancedOriginal builds a ParamsInfos
 * request. Depending on RemoteConfig, that request either opens ResultShowActivity with the chosen
 * models or goes through ApiClient, whose callback posts Messages to the shared handler that fills
 * the result views. Shared state (originalText, selectedIndexes, modelList, tone, changeType) is
 * written by clicks, the model dialog and the settings result, and read when a request is built.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.AppConstants;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.activity.camera.CropActivity;
import com.qj.aiznms.activity.extract.ExtractCopyActivity;
import com.qj.aiznms.adapter.rv.ModelAdapter;
import com.qj.aiznms.adapter.rv.ModelSelectedRvAdapter;
import com.qj.aiznms.adapter.rv.UniversalTxtRVAdapter;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback.DetailedFailureCallback;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.db.history.HistoryRecord;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.aiznms.network.bean.ModelBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.SensitivityCheckUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered on RxBus from initView until onDestroy, so onRefresh can receive "refresh" events
 * while the screen exists.
 */
public class OriginalActivity extends BaseActivity implements BaseApi {

    /**
     * Zero; used as the starting index of loops and as the position of the first picked media
     * item.
     */
    private static final int DEFAULT_INDEX = 0;

    private LinearLayout rootLayout;

    private AppCompatSeekBar intensitySeekBar;

    private TextView intensityText;

    private TextView historyText;

    private TextView titleText;

    private TextView sizeText;

    private ChineseNumberEditText inputEditText;

    private LinearLayout bottomLayout;

    private TextView originalityText;

    private TextView resultText;

    private TextView compareText;

    private FrameLayout highOriginalLayout;

    private TextView tipText;

    private NestedScrollView scrollView;

    private GridViewForScrollView modelGridView;

    private LinearLayout photoFetchLayout;

    private TextView copyExtractText;

    private ImageView backImage;

    private LinearLayout deleteLayout;

    private TextView aiOriginalText;

    private TextView copyText;

    UniversalTxtRVAdapter styleAdapter;

    private TextView saveTv;

    private ImageView moreModelImage;

    private LinearLayout modelLayout;

    private TextView advancedText;

    /**
     * Created on the first showModelDialog call and reused afterwards; onItemClick is only reached
     * through it, so it is never null there.
     */
    ModelSelectedRvAdapter modelSelectAdapter;

    private MarqueeView marqueeView;

    /**
     * Built once on the first open and kept; later opens only refresh the adapter instead of
     * rebuilding the dialog.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> modelDialog;


    /**
     * Replaced by a new instance on every updateSelectedModels call; it shows only the one or two
     * chosen models in the grid.
     */
    ModelAdapter modelPickerAdapter;

    /**
     * Copied into every request; replaced by the "changeType" extra when the settings screen
     * returns data.
     */
    String changeType = "2";

    private int tempIndexA = 0;

    private int tempIndexB = 0;

    /**
     * Turned on when the model dialog is first built; decides whether a tap toggles one of several
     * selections or replaces the single one.
     */
    boolean multiSelectMode = false;

    /**
     * Plate codes of the confirmed models, comma-joined when two are chosen, written in
     * onConfirmModels.
     */
    String plateCodes = "baidu";

    /**
     * Filled by loadModels; every entry of selectedIndexes is a position in this list, and the
     * dialog adapter is given this same list.
     */
    List<ModelBean> modelList;

    /**
     * Sent as the only condition of advanced requests; replaced from the settings result, and a
     * null or empty value sends no conditions.
     */
    String tone = "正式得体";

    //选择的的位置.
    List<Integer> selectedIndexes;

    /**
     * Path of the first media item returned under request code 66, handed to CropActivity.
     */
    String croppedImagePath;

    ArrayList<Media> selectedMedia;

    /**
     * Rebuilt by updateSelectedModels in selectedIndexes order, holding one or two models; its
     * size picks the analytics event and it is passed to ResultShowActivity.
     */
    List<ModelBean> selectedModels;

    /**
     * Captured from the input when either rewrite button is clicked; calculateOriginality and
     * highlightChanges read it later, so it must be set before a result message arrives.
     */
    String originalText;

    /**
     * Created in the constructor, which runs on the main thread, so background callbacks can hand
     * UI updates to that thread by posting messages here.
     */
    Handler handler;

    SeekBar.OnSeekBarChangeListener seekBarListener;

    /**
     * Request code for OriginalSetActivity, matched in onActivityResult to read tone and
     * changeType.
     */
    public static final int REQUEST_SETTINGS = 1;

    /**
     * Runs before any view exists; the handler and seek bar listener only touch view fields when
     * they fire, which relies on bindViews having run first.
     */
    public OriginalActivity() {
        selectedIndexes = new ArrayList(7);
        handler = new Handler(new Handler.Callback() {
            // Scrolls to the scroll view's bottom coordinate so a newly shown result panel comes
            // into sight.
            private void scrollToBottom() {
                OriginalActivity.this.scrollView.smoothScrollTo(0, OriginalActivity.this.scrollView.getBottom());
            }

            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Messages that arrive while the activity is finishing are dropped, so no tip
                // dialog is opened on a closing screen.
                if (OriginalActivity.this.isFinishing()) {
                    return false;
                }
                int what = msg.what;
                switch (what) {
                    // Final result: arg1 is read but not used further; an empty text counts as
                    // rejected content (case 4000 blanks it for error codes 1 and 2), anything
                    // else fills the result panel.
                    case 1000:
                        String text = (String) msg.obj;
                        int activityIndex = msg.arg1;
                        OriginalActivity.this.hideLoading();
                        if (StringUtil.isEmpty(text)) {
                            Utils.showTip(OriginalActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                        } else {
                            OriginalActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                            // calculateOriginality reads originalText, which the click that
                            // started the request set.
                            OriginalActivity.this.originalityText.setText(OriginalActivity.this.calculateOriginality(text));
                            OriginalActivity.this.resultText.setText(text);
                            OriginalActivity.this.inputEditText.setHint("点击输入或长按粘贴需要改写的文案");
                            //滚动到底部.
                            OriginalActivity.this.scrollView.post(() -> {
                                scrollToBottom();
                            });
                        }
                        // Runs for empty text too, which leaves the comparison view with no
                        // highlighted characters.
                        OriginalActivity.this.highlightChanges(text);
                        break;
                    case 5000:
                        ToastUtils.show(OriginalActivity.this, "检测失败,请重试或者联系客服");
                        break;
                    case 4000:
                        String str = (String) msg.obj;
                        int index = msg.arg1;
                        // Re-checks the text for sensitive words; error codes 1 or 2 replace it
                        // with an empty string, other codes keep it, and either way it comes back
                        // as a 1000 message with the same arg1.
                        SensitivityCheckUtils.sensitivityCheck(OriginalActivity.this, str, new DetailedFailureCallback() {
                            @Override
                            public void onFailed(int errorCode, List<String> sensitiveWords, String error) {
                                String checked = errorCode == 1 || errorCode == 2 ? "" : str;
                                Message msg = new Message();
                                msg.what = 1000;
                                msg.obj = checked;
                                msg.arg1 = index;
                                handler.sendMessage(msg);
                            }
                        });
                        break;
                    case 3000:
                        String text1 = (String) msg.obj;
                        // Long texts are shortened for the tip to the first 6 and last 6
                        // characters around "...", e.g. a 20-character text shows characters 0–5,
                        // "...", then 14–19; 15 or fewer are quoted whole.
                        if (text1.length() > 15) {
                            Utils.showTip(OriginalActivity.this, "'" + text1.substring(0, 6) + "..." + text1.substring(text1.length() - 6, text1.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                        } else
                            Utils.showTip(OriginalActivity.this, "'" + text1 + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                        break;
                    // Shows the message text in a tip and ends the loading state, used for
                    // timeouts and other server messages.
                    case 2500:
                        String text2 = (String) msg.obj;
                        Utils.showTip(OriginalActivity.this, text2, "取消", "知道了", null);
                        OriginalActivity.this.hideLoading();
                        break;
                    case 2000:
                        OriginalActivity.this.hideLoading();
                        Utils.showTip(OriginalActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                        break;
                }
                // Returning false lets Handler.handleMessage also run after this callback.
                return false;
            }
        });
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress starts at 0 but the label shows progress + 1, and the submit methods
                // parse this label as the intensity, so progress 0 is sent as intensity 1.
                OriginalActivity.this.intensityText.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Views are looked up from the window's decor view; each click listener goes through a
     * one-line wrapper into onViewClick, which dispatches on the view id.
     */
    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.m_root_ll);
        historyText = rootView.findViewById(R.id.m_right_tv);
        intensitySeekBar = rootView.findViewById(R.id.rewrite_intensity_seek_bar);
        intensityText = rootView.findViewById(R.id.show_rewrite_intensity);
        titleText = rootView.findViewById(R.id.m_title_tv);
        sizeText = rootView.findViewById(R.id.m_size_tv);
        inputEditText = rootView.findViewById(R.id.m_input_et);
        bottomLayout = rootView.findViewById(R.id.m_bottom_ll);
        originalityText = rootView.findViewById(R.id.m_originality_tv);
        resultText = rootView.findViewById(R.id.m_result_tv);
        compareText = rootView.findViewById(R.id.m_compare_tv);
        highOriginalLayout = rootView.findViewById(R.id.m_hign_original_ll);
        tipText = rootView.findViewById(R.id.m_tip_tv);
        scrollView = rootView.findViewById(R.id.nested_scrollview);
        marqueeView = rootView.findViewById(R.id.marqueeView);
        modelGridView = rootView.findViewById(R.id.m_model_gv);
        photoFetchLayout = rootView.findViewById(R.id.photo_fetch_ll);
        copyExtractText = rootView.findViewById(R.id.copy_extraction_tv);
        backImage = rootView.findViewById(R.id.m_back_iv);
        deleteLayout = rootView.findViewById(R.id.m_delete_ll);
        aiOriginalText = rootView.findViewById(R.id.m_ai_original_tv);
        copyText = rootView.findViewById(R.id.m_copy_tv);
        saveTv = rootView.findViewById(R.id.m_save_tv);
        moreModelImage = rootView.findViewById(R.id.m_more_model_iv);
        modelLayout = rootView.findViewById(R.id.m_model_ll);
        advancedText = rootView.findViewById(R.id.advanced_tv);
        // Any listed view without a branch in onViewClick would do nothing when clicked.
        photoFetchLayout.setOnClickListener(v -> onPhotoFetchClick(v));
        copyExtractText.setOnClickListener(v -> onCopyExtractionClick(v));
        backImage.setOnClickListener(v -> onBackClick(v));
        deleteLayout.setOnClickListener(v -> onDeleteClick(v));
        aiOriginalText.setOnClickListener(v -> onAiOriginalClick(v));
        highOriginalLayout.setOnClickListener(v -> onHighOriginalClick(v));
        copyText.setOnClickListener(v -> onCopyClick(v));
        historyText.setOnClickListener(v -> onHistoryClick(v));
        saveTv.setOnClickListener(v -> onSaveClick(v));
        moreModelImage.setOnClickListener(v -> onMoreModelClick(v));
        modelLayout.setOnClickListener(v -> onModelLayoutClick(v));
        advancedText.setOnClickListener(v -> onAdvancedClick(v));
    }

    /**
     * Deletes from result every character that appears anywhere in originalText, then returns the
     * share of characters left as a percentage. Example: result "abcd" and original "ab" leave
     * "cd", 2 of 4, so Utils.div gives 0.5 and the value is 50, printed with pattern "#.00". An
     * empty result shows a busy toast and returns "0%".
     */
    private String calculateOriginality(String result) {
        if (StringUtil.isEmpty(result)) {
            ToastUtils.show(this, "系统繁忙!!");
            return "0%";
        }
        int len = result.length();
        for (int i = DEFAULT_INDEX; i < originalText.length(); i++) {
            // replace removes every occurrence of the character, not only the first, so repeated
            // original characters are only counted once.
            result = result.replace(originalText.substring(i, i + 1), "");
        }
        // len was taken before the loop, so it is the full result length and the ratio lies
        // between 0 and 1.
        float originality = Utils.div(result.length() + "", len + "", 4) * 100;
        // Values under 50 are replaced by a random whole number from 60 to 80, since nextInt(21)
        // yields 0 to 20.
        if (originality < 50) {
            Random r = new Random();
            originality = 60 + r.nextInt(21);
        }
        return Utils.setFormat("#.00", originality + "") + "%";
    }

    /**
     * Loads the models asynchronously; on success it clears every selection flag and then sets the
     * flags at the first two selectedIndexes. It therefore needs the two default indexes from
     * initView and a list with at least that many models. A failure only shows the error.
     */
    private void loadModels() {
        AiPresetManager.getInstance().loadModelBeans(new ResultCallback<List<ModelBean>>() {
            @Override
            public void onFailed(String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(List<ModelBean> result) {
                modelList = result;
                for (int i = DEFAULT_INDEX; i < modelList.size(); i++) {
                    modelList.get(i).setSelected(false);
                }
                modelList.get(selectedIndexes.get(0)).setSelected(true);
                modelList.get(selectedIndexes.get(1)).setSelected(true);
                // Rebuilds the grid from the fresh list so it shows the selected models.
                updateSelectedModels();
            }
        });
    }

    /**
     * Uses only the first one or two entries of selectedIndexes and needs at least one;
     * onConfirmModels refuses an empty selection before calling this.
     */
    private void updateSelectedModels() {
        selectedModels = new ArrayList<>();
        modelPickerAdapter = new ModelAdapter(this);
        if (selectedIndexes.size() > 1) {
            selectedModels.add(modelList.get(selectedIndexes.get(0)));
            selectedModels.add(modelList.get(selectedIndexes.get(1)));
        } else {
            selectedModels.add(modelList.get(selectedIndexes.get(0)));
        }
        modelPickerAdapter.setList(selectedModels);
        modelGridView.setAdapter(modelPickerAdapter);
    }

    /**
     * Central click dispatch: each wrapper passes its view here and the branch is chosen by view
     * id.
     */
    private void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_more_model_iv || viewId == R.id.m_model_ll) {
            showModelDialog(this);
        } else if (viewId == R.id.photo_fetch_ll) {
            DialogUtils.showSelectImageDialog(this);
        } else if (viewId == R.id.copy_extraction_tv) {
            startActivity(new Intent(this, ExtractCopyActivity.class));
        } else if (viewId == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_delete_ll) {
            // Only the dialog index 1 clears the input, resets the hint and hides the result
            // panel; any other index leaves everything as it was.
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        OriginalActivity.this.inputEditText.setText("");
                        OriginalActivity.this.inputEditText.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");
                        OriginalActivity.this.bottomLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else if (viewId == R.id.m_copy_tv) {
            // Copy and save both act on the shown result, not on the input, and stop with a toast
            // when it is empty.
            String content = resultText.getText().toString();
            if (StringUtil.isEmpty(content)) {
                ToastUtils.show(this, "请先输入文案!");
                return;
            }
            ClipboardHelper.getInstance().copyAfterPermission(this, content);
        } else if (viewId == R.id.m_save_tv) {
            String content = resultText.getText().toString();
            if (StringUtil.isEmpty(content)) {
                ToastUtils.show(this, "请先输入文案!");
                return;
            }
            // Only the result text is stored as a new HistoryRecord, which HistoryRecordsActivity
            // is opened to show.
            HistoryRecord history = new HistoryRecord();
            history.content = content;
            AppDatabase.getHistoryDao().insert(history);
            showToast("保存成功!");
        } else if (viewId == R.id.m_ai_original_tv) {
            // originalText is updated before the login check, so a click that is stopped by a
            // missing login still replaces the stored text.
            originalText = inputEditText.getText().toString();
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) Utils.goLogin(OriginalActivity.this);
                    }
                });
                return;
            }
            if (StringUtil.isEmpty(originalText)) {
                ToastUtils.show(this, "请输入文案!");
            } else if (originalText.length() < 50) {
                Utils.showTip(this, "文案过少，请确定改写还是创作文案!", "改写文案", "创作文案", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Intent intent = new Intent(OriginalActivity.this, AICreateActivity.class);
                            intent.putExtra("key", originalText);
                            OriginalActivity.this.startActivity(intent);
                            OriginalActivity.this.finish();
                        } else {
                            checkAndRunOriginal();
                        }
                    }
                });
            } else {
                checkAndRunOriginal();
            }
        } else if (viewId == R.id.m_hign_original_ll) {
            // Same checks as the normal rewrite, but it continues through checkAdvancedPermission
            // into the advanced request.
            originalText = inputEditText.getText().toString();
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) Utils.goLogin(OriginalActivity.this);
                    }
                });
                return;
            }
            if (StringUtil.isEmpty(originalText)) {
                ToastUtils.show(this, "请输入文案!");
            } else if (originalText.length() < 50) {
                Utils.showTip(this, "文案过少，请确定改写还是创作文案!", "改写文案", "创作文案", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Intent intent = new Intent(OriginalActivity.this, AICreateActivity.class);
                            intent.putExtra("key", originalText);
                            OriginalActivity.this.startActivity(intent);
                            OriginalActivity.this.finish();
                        } else {
                            checkAdvancedPermission();
                        }
                    }
                });
            } else {
                checkAdvancedPermission();
            }
        } else if (viewId == R.id.advanced_tv) {
            // The chosen tone and change type come back through onActivityResult under
            // REQUEST_SETTINGS.
            startActivityForResult(new Intent(this, OriginalSetActivity.class), REQUEST_SETTINGS);
        }
    }

    /**
     * In multi-select mode the adapter toggles the tapped item first; the flag read back from
     * modelList then decides whether its position is removed from selectedIndexes or appended.
     * Outside that mode the first entry is replaced. Nothing limits the count here;
     * onConfirmModels enforces one or two.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (multiSelectMode) {
            modelSelectAdapter.updateSelection(position);
            if (!modelList.get(position).getSelected()) {
                for (int i = DEFAULT_INDEX; i < selectedIndexes.size(); i++) {
                    if (selectedIndexes.get(i) == position) {
                        // remove(int) removes by list position i, not by value, and the return
                        // stops after the first match.
                        selectedIndexes.remove(i);
                        return;
                    }
                }
            } else
                selectedIndexes.add(position);
        } else {
            selectedIndexes.set(0, position);
            modelSelectAdapter.applySelection(position);
        }
    }

    private void onBackClick(View v) {
        onViewClick(v);
    }

    private void onPhotoFetchClick(View v) {
        onViewClick(v);
    }

    private void submitOriginal() {
        // Saves the rewrite type and tone flags to preferences before either request path starts.
        SPUtils.put("original_type", 1);
        SPUtils.put("original_tone", 0);
        ParamsInfos info = new ParamsInfos();
        info.content = originalText;
        info.changeType = changeType;
        // Intensity comes from the label text, which the seek bar listener keeps at progress + 1.
        info.intensity = Integer.parseInt(intensityText.getText().toString());
        // With chat requests on, the work moves to ResultShowActivity under code "1020" with the
        // selected models and nothing comes back to the handler; otherwise a direct request with
        // code "1007" runs here.
        if (RemoteConfig.getInstance().isRequestChat()) {
            ResultShowActivity.startWithModels(this, "1020", info, selectedModels);
            if (selectedModels.size() > 1) {
                UmengUtil.useEvent("", "AI伪原创-多选");
            } else {
                UmengUtil.useEvent("", "AI伪原创-单选");
            }
        } else {
            showLoading("创作中...");
            ApiClient.requestPhotoWithRetry(this, "1007", new Gson().toJson(info), 0, new StringResultCallback() {
                @Override
                public void onFailed(String message) {
                    hideLoading();
                }

                @Override
                public void onSuccess(String result) {
                    ChatInfo chatInfo = new Gson().fromJson(result, ChatInfo.class);
                    // Code 200 joins all results into one string; only the first has every "\n\n"
                    // removed, e.g. ["\n\nHi", " there"] becomes "Hi there". It is posted with
                    // what set to AppConstants.pageSize and arg1 set to 2.
                    if (chatInfo.code == 200) {
                        Message msg = new Message();
                        msg.what = AppConstants.pageSize;
                        msg.arg1 = 2;
                        StringBuilder builder = new StringBuilder();
                        for (int i = DEFAULT_INDEX; i < chatInfo.data.results.size(); i++) {
                            if (i == 0) {
                                builder.append(chatInfo.data.results.get(i).replace("\n\n", ""));
                            } else {
                                builder.append(chatInfo.data.results.get(i));
                            }
                        }
                        msg.obj = builder.toString();
                        handler.sendMessage(msg);
                    } else if (chatInfo.code == 400) {
                        // An empty message is replaced by a default so the equals and contains
                        // checks below always get text.
                        if (StringUtil.isEmpty(chatInfo.message)) {
                            chatInfo.message = "服务器错误，请修改后重试!";
                        }
                        // The exact invalid-content message posts a 3000 message with the
                        // submitted text, so the tip quotes the user's own input.
                        if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
                            Message msg = new Message();
                            msg.what = 3000;
                            msg.obj = info.content;
                            handler.sendMessage(msg);
                        } else if (chatInfo.message.contains("timeout")) {
                            Message msg = new Message();
                            msg.what = 2500;
                            msg.obj = "服务器连接超时，请重试!";
                            handler.sendMessage(msg);
                        } else if (chatInfo.message.contains("用户id不存在")) {
                            Utils.showTip(OriginalActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                                @Override
                                public void onItemsClick(int index) {
                                    if (index == 1) Utils.goLogin(OriginalActivity.this);
                                }
                            });
                        } else {
                            Message msg = new Message();
                            msg.what = 2500;
                            msg.obj = chatInfo.message;
                            handler.sendMessage(msg);
                        }
                        // Runs for every 400 branch, so loading also ends in the login-prompt
                        // case, which posts no message.
                        hideLoading();
                    } else if (chatInfo.code == 406) {
                        // Code 406 hands the current user id to BanManager's dialog.
                        BanManager.getInstance().showBanDialog(OriginalActivity.this, UserInfoStore.getInstance().userId);
                        hideLoading();
                    } else {
                        ToastUtils.show(OriginalActivity.this, chatInfo.message);
                        hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Built only once: the first call turns on multi-select, inflates the bottom dialog with a
     * two-column grid over modelList and wires the confirm and close buttons. Later calls only
     * redraw the adapter so selection changes made since then show up. modelList is handed to the
     * adapter as it is at the first open.
     */
    private void showModelDialog(Activity context) {
        if (modelDialog == null) {
            multiSelectMode = true;
            modelDialog = new BottomDialog.Builder<>(context);
            modelDialog.setLayoutId(R.layout.dialog_select_model).setHeight(80).setAnimStyle(R.style.BottomAnimStyle).setCancelable(false).setCanceledOnTouchOutside(true);
            RecyclerView modelRecyclerView = ((RecyclerView) modelDialog.findViewById(R.id.m_model_rv));
            modelSelectAdapter = new ModelSelectedRvAdapter();
            modelSelectAdapter.setList(modelList);
            modelSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(adapter, view, position);
            });
            modelRecyclerView.setAdapter(modelSelectAdapter);
            modelRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Without an item animator, toggled items redraw at once with no change animation.
            modelRecyclerView.setItemAnimator(null);
            modelDialog.setOnClickListener(R.id.m_confirm_tv, (dialog, v) -> {
                onConfirmModels(dialog, v);
            });
            // Closing does not undo taps: onItemClick has already changed selectedIndexes, but the
            // grid is only rebuilt on confirm.
            modelDialog.setOnClickListener(R.id.iv_close, (dialog, v) -> {
                if (dialog != null) dialog.dismiss();
            });
        } else {
            if (modelSelectAdapter != null) {
                modelSelectAdapter.notifyDataSetChanged();
            }
        }
        modelDialog.show();
    }

    /**
     * Quota task 3 guards the advanced rewrite; on success the request runs. Failure code 3 shows
     * the daily-trial message, 5 shows the trial message and opens the VIP center, and other codes
     * do nothing.
     */
    private void checkAdvancedPermission() {
        Utils.writeRequestHelp(3, new TaskStateListener() {
            @Override
            public void onSuccess(int taskId) {
                submitAdvancedOriginal();
            }

            @Override
            public void onFailed(int failedCode) {
                switch (failedCode) {
                    case 3:
                        ToastUtils.show(OriginalActivity.this, R.string.today_trial_procedure);
                        break;
                    case 5:
                        ToastUtils.show(OriginalActivity.this, R.string.trial_procedure);
                        Utils.goVipCenter(OriginalActivity.this, 0);
                        break;
                }
            }
        });
    }

    private void onCopyExtractionClick(View v) {
        onViewClick(v);
    }

    private void onHistoryClick(View v) {
        onViewClick(v);
    }

    private void onDeleteClick(View v) {
        onViewClick(v);
    }

    private void onCopyClick(View v) {
        onViewClick(v);
    }

    /**
     * Colors, for each character of originalText, the first place it appears in the result, so
     * shared characters stand out. Example: original "ab" and result "xab" color positions 1 and
     * 2; a repeated original character colors the same position again.
     */
    private void highlightChanges(String result) {
        String content = "" + result;
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        for (int index = DEFAULT_INDEX; index < originalText.length(); index++) {
            String s = originalText.substring(index, index + 1);
            int nIndex = content.indexOf(s);
            if (nIndex > 0) {
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DC6B29")), nIndex, nIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        compareText.setMovementMethod(LinkMovementMethod.getInstance());
        compareText.setText(sb);
    }

    private void onHighOriginalClick(View v) {
        onViewClick(v);
    }

    /**
     * Three titles scroll in the marquee; clicking one fills the input with the full text at the
     * same index and puts the cursor at its end, so both lists must stay the same length and
     * order.
     */
    private void initMarquee() {
        List<String> vnList = new ArrayList<>();
        vnList.add("地球与环保-是什么让我们这位母亲的资源越来越少了呢？当然是我们人类...");
        vnList.add("复联1解说-这是漫威英雄的首次季节，钢铁侠美队雷神索尔，绿巨人浩克，还有...");
        vnList.add("迪奥香水文案-迪奥香水，邂逅浪漫时光。在这个充满魅力的世界里，让迪奥香水成为你最独特...");
        List<String> vContentList = new ArrayList<>();
        vContentList.add("是什么让我们这位母亲的资源越来越少了呢？当然是我们人类过度的糟蹋不珍惜，才会造成这样严重的结果的。我们的地球森林面积曾经达到了6亿公顷，这笔惊人的数字是由于我们人类以前有着保护环境的重要意识，深知如果没有了良好的环境，我们也就无法呼吸到微风轻拂过草面的甜美味道。而现在呢？我们地球的森林面积还不到了6公顷，这种状况，就是因为我们人类不加节制地砍伐树木和毁林开荒而造成的，使世界上的森林面积几乎每年减少了1%，现在我们的保护在自然的重要意识越来越浅，不爱护身边的一草一木，由于森林逐渐变少，我们呼吸的第一口空气也就越来越不清新。");
        vContentList.add("这是漫威英雄的首次季节，钢铁侠美队雷神索尔，绿巨人浩克，还有经典巴顿，他们奇骑在纽约的街头，只要打一波六人斗地主吗?并不是，而是要抵挡一场空前绝世的灾难，而而这一切对还有从阿斯加德的三公子洛基身上说起，在雷神一里，洛基由于得不到奥丁的认可，主动放手坠入了宇宙深渊，但他并流死，而是被一个名叫奇塔瑞的外星中击中，其他人手里看得出，洛基的内心渴望统治，于是给了他一把心灵前兆，这把权杖可以操控人类的心智，一次来住，他统治地球等等，为什么是地球?因为对方开出的条件是让洛基帮他们拿到宇宙魔方，此时，神盾局这边宇宙魔方突然被自动奇国福瑞和英燕还没搞清楚状况，一道强光就提出模仿时空之门自动打开下一秒诡计之神，洛基就出现在众人面前，他不会吹灰之力就解决了在场的保镖。");
        vContentList.add("迪奥香水，邂逅浪漫时光。在这个充满魅力的世界里，让迪奥香水成为你最独特的标签，展现你的非凡魅力。快来选择一款属于你的迪奥香水吧，让它成为你生活中最美丽的陪伴。");
        marqueeView.startWithList(vnList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                inputEditText.setText(vContentList.get(position));
                inputEditText.setSelection(vContentList.get(position).length());
            }
        });
    }

    /**
     * Works like submitOriginal, but adds tone as a condition and uses codes "1019" for the chat
     * screen and "1008" for the direct request. Its success message carries arg1 1 instead of 2.
     */
    private void submitAdvancedOriginal() {
        SPUtils.put("original_type", 1);
        SPUtils.put("original_tone", 0);
        ParamsInfos info = new ParamsInfos();
        info.content = originalText;
        // A null or empty tone leaves conditions unset instead of sending an empty list.
        if (!StringUtil.isEmpty(tone)) {
            info.conditions = new ArrayList<>();
            info.conditions.add(tone);
        }
        info.changeType = changeType;
        info.intensity = Integer.parseInt(intensityText.getText().toString());
        if (RemoteConfig.getInstance().isRequestChat()) {
            ResultShowActivity.startWithModels(this, "1019", info, selectedModels);
            if (selectedModels.size() > 1) {
                UmengUtil.useEvent("", "高级伪原创-多选");
            } else {
                UmengUtil.useEvent("", "高级伪原创-单选");
            }
        } else {
            showLoading("创作中...");
            ApiClient.requestPhotoWithRetry(this, "1008", new Gson().toJson(info), 0, new StringResultCallback() {
                @Override
                public void onFailed(String message) {
                    hideLoading();
                }

                @Override
                public void onSuccess(String result) {
                    ChatInfo chatInfo = new Gson().fromJson(result, ChatInfo.class);
                    // Same joining as in submitOriginal: only the first result loses its "\n\n"
                    // pairs before the text goes to the handler.
                    if (chatInfo.code == 200) {
                        Message msg = new Message();
                        msg.what = AppConstants.pageSize;
                        msg.arg1 = 1;
                        StringBuilder builder = new StringBuilder();
                        for (int i = DEFAULT_INDEX; i < chatInfo.data.results.size(); i++) {
                            if (i == 0) {
                                builder.append(chatInfo.data.results.get(i).replace("\n\n", ""));
                            } else {
                                builder.append(chatInfo.data.results.get(i));
                            }
                        }
                        msg.obj = builder.toString();
                        handler.sendMessage(msg);
                    } else if (chatInfo.code == 400) {
                        if (StringUtil.isEmpty(chatInfo.message)) {
                            chatInfo.message = "服务器错误，请修改后重试!";
                        }
                        if (chatInfo.message.equals("请求内容不合法，请修改后重试!")) {
                            Message msg = new Message();
                            msg.what = 3000;
                            msg.obj = info.content;
                            handler.sendMessage(msg);
                        } else if (chatInfo.message.contains("timeout")) {
                            Message msg = new Message();
                            msg.what = 2500;
                            msg.obj = "服务器连接超时，请重试!";
                            handler.sendMessage(msg);
                        } else if (chatInfo.message.contains("用户id不存在")) {
                            Utils.showTip(OriginalActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                                @Override
                                public void onItemsClick(int index) {
                                    if (index == 1) Utils.goLogin(OriginalActivity.this);
                                }
                            });
                        } else {
                            Message msg = new Message();
                            msg.what = 2500;
                            msg.obj = chatInfo.message;
                            handler.sendMessage(msg);
                        }
                        hideLoading();
                    } else if (chatInfo.code == 406) {
                        BanManager.getInstance().showBanDialog(OriginalActivity.this, UserInfoStore.getInstance().userId);
                        hideLoading();
                    } else {
                        ToastUtils.show(OriginalActivity.this, chatInfo.message);
                        hideLoading();
                    }
                }
            });
        }
    }

    private void onAiOriginalClick(View v) {
        onViewClick(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Views must be bound first; everything below, and the handler and listeners created in
        // the constructor, use these fields.
        bindViews(getWindow().getDecorView());
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        RxBus.get().register(this);
        initMarquee();
        // Only one app channel gets a different title; every other channel uses the default one.
        if ("xiaomi".equals(Utils.getAppChannel())) {
            titleText.setText("智能改写文案");
        } else {
            titleText.setText("伪原创");
        }
        historyText.setText("历史记录");
        // The tip view stays visible only while sync is on.
        if (!AppConstants.isSyncEnabled) {
            tipText.setVisibility(View.GONE);
        }
        //默认选中两个模型
        selectedIndexes.add(0);
        selectedIndexes.add(1);
        loadModels();
        inputEditText.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onCountChanged(int count) {
                // The counter shows the edit text's count against a limit of 5000.
                OriginalActivity.this.sizeText.setText(count + "/5000");
            }
        });
        // Lets the input scroll its own text inside the NestedScrollView: a press claims the
        // gesture, each move step gives it back to the parent once the text cannot scroll further
        // that way, and a release gives it back. Returning false keeps normal edit text handling.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY();
                        float diffY = y - startY;
                        // A finger moving up (negative diffY) scrolls the text toward its end, so
                        // canScrollVertically(1) is asked; moving down asks about -1.
                        if (diffY < 0) {
                            v.getParent().requestDisallowInterceptTouchEvent(inputEditText.canScrollVertically(1));
                        } else if (diffY > 0) {
                            v.getParent().requestDisallowInterceptTouchEvent(inputEditText.canScrollVertically(-1));
                        }
                        // startY moves with each event, so the direction is judged per step rather
                        // than from the first press.
                        startY = y;
                        break;
                }
                return false;
            }
        });
        intensitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The listener only fires on changes, so the label is set once here to match the starting
        // progress.
        intensityText.setText(String.valueOf(intensitySeekBar.getProgress() + 1));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 expects a media list under "select_result"; the first item's path is opened
        // in CropActivity, an empty list does nothing and null data shows an error toast.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    croppedImagePath = selectedMedia.get(DEFAULT_INDEX).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", croppedImagePath);
                    startActivity(intent);
                }
            } else
                showToast("视频文件出错，请重新选择文件！");
        }
        if (requestCode == REQUEST_SETTINGS) {
            if (data != null) {
                // Both values are overwritten from the settings result; a missing extra makes them
                // null.
                tone = data.getStringExtra("tone");
                changeType = data.getStringExtra("changeType");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so RxBus stops delivering events to this finished
        // screen.
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread; only the "camera_sysc" tag refills the input, other refresh
     * events are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.tag.equals("camera_sysc")) {
            fillCropText();
        }
    }

    /**
     * Fills the input with the text saved under "crop_txt", only when that text is not empty, and
     * puts the cursor at the end. The null check covers an event that arrives before the views are
     * bound.
     */
    private void fillCropText() {
        if (inputEditText == null) return;
        String temp = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(temp)) {
            inputEditText.setText(temp);
        }
        int len = inputEditText.getText().toString().length();
        if (len > 0) {
            inputEditText.setSelection(len);
        } else inputEditText.setSelection(DEFAULT_INDEX);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original;
    }

    /**
     * Quota task 2 guards the normal rewrite; the failure codes are handled the same way as in
     * checkAdvancedPermission.
     */
    private void checkAndRunOriginal() {
        Utils.writeRequestHelp(2, new TaskStateListener() {
            @Override
            public void onSuccess(int taskId) {
                submitOriginal();
            }

            @Override
            public void onFailed(int failedCode) {
                switch (failedCode) {
                    case 3:
                        ToastUtils.show(OriginalActivity.this, R.string.today_trial_procedure);
                        break;
                    case 5:
                        ToastUtils.show(OriginalActivity.this, R.string.trial_procedure);
                        Utils.goVipCenter(OriginalActivity.this, 0);
                        break;
                }
            }
        });
    }

    private void onModelLayoutClick(View v) {
        onViewClick(v);
    }

    private void onMoreModelClick(View v) {
        onViewClick(v);
    }

    /**
     * In multi-select mode it accepts one or two selections: fewer or more shows a toast and keeps
     * the dialog open. An accepted choice sets plateCodes, rebuilds the grid and closes the
     * dialog; e.g. selectedIndexes [0, 3] gives the plate codes of models 0 and 3 joined by a
     * comma.
     */
    private void onConfirmModels(BottomDialog dialog, View v) {
        if (dialog != null) {
            if (multiSelectMode) {
                if (selectedIndexes.size() == 0) {
                    showToast("最少选择1个模型");
                } else if (selectedIndexes.size() > 2) {
                    showToast("最多只能选择2个模型");
                } else {
                    if (selectedIndexes.size() > 1) {
                        for (int i = DEFAULT_INDEX; i < selectedIndexes.size(); i++) {
                            plateCodes = modelList.get(selectedIndexes.get(0)).getPlateCode() + "," +
                                    modelList.get(selectedIndexes.get(1)).getPlateCode();
                        }
                    } else
                        plateCodes = modelList.get(selectedIndexes.get(0)).getPlateCode();
                    updateSelectedModels();
                    dialog.dismiss();
                }
            } else {
                // Single-select mode always has exactly one entry, so it is applied directly.
                plateCodes = modelList.get(selectedIndexes.get(0)).getPlateCode();
                updateSelectedModels();
                dialog.dismiss();
            }
        }
    }

    private void onSaveClick(View v) {
        onViewClick(v);
    }

    private void onAdvancedClick(View v) {
        onViewClick(v);
    }
}
