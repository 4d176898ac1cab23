/*
 * Lets the user edit a list of storyboard entries that arrive through the launching intent, attach
 * picked images to them, and submit them as a video-generation request. start() packs the entries,
 * painting style and flow key into extras, and initView() reads them back into the adapter. The
 * toolbar buttons and row clicks all act on the adapter's data and its selected position.
 * generate() gathers the entries through buildScripts(), runs a sensitivity check, then sends
 * request "1075". On success it posts refresh events and opens MyVideoWorkActivity.
 * clickedPosition is shared state: it is set by an item click before the picker opens, and the
 * picker result reads it.
 */
package com.qj.aiznms.activity.tuiwen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.StoryboardRVAdapter;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.FontManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.PaintingStyleBean;
import com.qj.aiznms.network.bean.StoryboardBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.tts.AnchorManager;
import com.qj.aiznms.tts.BaseSynthesizer;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SensitivityCheckUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryboardActivity extends BaseActivity {
    public static final String AI_ONE_CLICK_TITLE = "AI一键成片-制作";
    private final String novelTitle = "小说推文-制作";
    private LinearLayout rootLayout;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private ImageView backIv;
    private TextView addUpTv, addDownTv, editTv, makeUpTv, makeDownTv, makeDelTv;
    private StoryboardRVAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<StoryboardBean> storyboards;
    private PaintingStyleBean paintingStyle;
    private String title;
    /**
     * Flow key taken from the intent; it defaults to novelTitle. It picks type 3 in generate() and
     * tags the analytics events.
     */
    private String keyIndex = null;
    /**
     * Reused across calls; generate() clears it at the start of each type-1 run before joining
     * image paths.
     */
    private StringBuilder urlBuilder = new StringBuilder();
    /**
     * Row whose image slot was last tapped; picked images are written from this index onward.
     */
    private int clickedPosition = 0;
    private ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Read once in initView, so a change to the setting while this screen is open does not alter
     * the type that the edit button chooses.
     */
    private boolean paintingSettingsLocal;

    @Override
    protected void initView() {
        // Must run first, because every view field used below is null until bindViews assigns it.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);

        titleTv.setText("分镜脚本");
        Intent intent = getIntent();
        // Extras use the same keys that start() writes; "key3" carries the json argument.
        storyboards = intent.getParcelableArrayListExtra("key");
        paintingStyle = intent.getParcelableExtra("key2");
        title = intent.getStringExtra("key3");

        keyIndex = intent.getStringExtra("key_index");

        if (paintingStyle != null) {
            LogUtils.log(GsonUtils.beanToJson(paintingStyle));
        } else {
            LogUtils.log("mPaintingStyleBean is null");
        }

        if (keyIndex == null) {
            keyIndex = novelTitle;
        }

        adapter = new StoryboardRVAdapter();

        // The adapter is given the list received from the intent. buildScripts, generate and the
        // editing buttons all work through the adapter's data.
        adapter.setList(storyboards);

        // Row child clicks go to onItemChildClick, which clears an image, opens the picker or
        // selects the row for the toolbar buttons.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));

        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // result code returned by the media picker
                        if (result.getResultCode() == 19901026) {
                            Intent data = result.getData();
                            // The raw list is cast element by element to Media below, and each
                            // element's path becomes the picture URL.
                            ArrayList resultList = data.getParcelableArrayListExtra("select_result");
                            if (resultList != null && !resultList.isEmpty()) {
                                // picked images fill the storyboards from the clicked one onward
                                for (int i = 0; i < resultList.size(); i++) {
                                    Media media = (Media)resultList.get(i);
                                    String pathOrigin = media.path;
                                    // Index clickedPosition + i stays inside the list because
                                    // openPicker caps the selection at the number of rows from
                                    // clickedPosition to the end; with 5 rows and clickedPosition
                                    // 3, at most 2 images come back.
                                    adapter.getItem(clickedPosition + i).setPicUrl(pathOrigin);
                                }
                                // Only the rows that just received images are rebound.
                                adapter.notifyItemRangeChanged(clickedPosition,resultList.size());
                            }
                        }
                    }
                });

        paintingSettingsLocal = CommonSetting.instance().getIsPaintingSettingsLocal();

    }

    /**
     * Without the storage permission it sends the user to the permission flow and returns without
     * opening the picker, so the user has to tap the image slot again afterwards.
     */
    private void openPicker() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

            ArrayList<String> texts = new ArrayList<>();
            texts.add("存储权限用于选择图片素材");

            ArrayList<String> needPermissions = new ArrayList<>();
            needPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(this,texts,needPermissions);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("EXTRA_SHOW_GIF", false);
        intent.putExtra("select_mode", 100);
        // Cap equals the rows remaining from the clicked one, e.g. 6 rows with clickedPosition 2
        // allows 4 picks.
        intent.putExtra("max_select_count", adapter.getData().size()-clickedPosition);
        pickerLauncher.launch(intent);
    }

    /**
     * Back and the five toolbar actions all land here and branch on the view id. The insert,
     * delete and move actions need a row selected first (see the R.id.iv branch of
     * onItemChildClick).
     */
    private void handleClick(View view) {
        int id = view.getId();
        if(id == R.id.m_back_iv) {
            finish();
        }else if(id == R.id.add_up_tv) {
            int selectedPosition = adapter.getSelectedPosition();
            if (selectedPosition < 0) {
                showToast("请选择分镜");
                return;
            }
            // A blank entry is inserted at the selected index, so the selected entry and all later
            // ones shift down by one. Those rows are rebound from that index to the end; with 4
            // rows and selection 1, the range is 1 to 4.
            adapter.getData().add(selectedPosition,new StoryboardBean());
            adapter.notifyItemRangeChanged(selectedPosition,adapter.getItemCount()-selectedPosition);
            layoutManager.smoothScrollToPosition(recyclerView,null,selectedPosition);
        }else if(id == R.id.add_down_tv) {
            int selectedPosition1 = adapter.getSelectedPosition();
            if (selectedPosition1 < 0 || selectedPosition1 >= adapter.getItemCount()) {
                showToast("请选择分镜");
                return;
            }
            // Inserts the blank entry just after the selected one and scrolls to it.
            adapter.getData().add(selectedPosition1+1,new StoryboardBean());
            adapter.notifyItemRangeChanged(selectedPosition1+1,adapter.getItemCount()-selectedPosition1);
            layoutManager.smoothScrollToPosition(recyclerView,null,selectedPosition1+1);
        }else if(id == R.id.make_del_tv) {
            int selectedPosition2 = adapter.getSelectedPosition();
            if (selectedPosition2 == -1) {
                showToast("请选择分镜");
                return;
            }
            adapter.deleteItem(selectedPosition2);
        }else if(id == R.id.make_down_tv) {
            int selectedPosition3 = adapter.getSelectedPosition();
            if (selectedPosition3 == -1) {
                showToast("请选择分镜");
                return;
            }
            adapter.moveDown(selectedPosition3);
        } else if(id == R.id.make_up_tv) {
            int selectedPosition4 = adapter.getSelectedPosition();
            if (selectedPosition4 == -1) {
                showToast("请选择分镜");
                return;
            }
            adapter.moveUp(selectedPosition4);
        }else if (id == R.id.tv_edit) {
            int i;
            // The edit button asks for type 2 when painting settings are local and for type 1
            // otherwise; generate() may still override this with type 3.
            if (paintingSettingsLocal) {
                i = 2;
            } else {
                i = 1;
            }
            generate(i);
        }
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    private void onAddUpClick(View view) {
        handleClick(view);
    }

    private void onAddDownClick(View view) {
        handleClick(view);
    }

    private void onEditClick(View view) {
        handleClick(view);
    }

    private void onMakeUpClick(View view) {
        handleClick(view);
    }

    private void onMakeDownClick(View view) {
        handleClick(view);
    }

    private void onMakeDelClick(View view) {
        handleClick(view);
    }

    /**
     * Type 1 first requires at least one picture and joins every non-empty path. All types then
     * need at least one entry with screen words. After that the joined words go through the
     * sensitivity check, and only its success callback builds and sends the request.
     */
    private void generate(int type) {
        // the AI one-click flow always uses type 3
        if (AI_ONE_CLICK_TITLE.equals(keyIndex)) {
            type = 3;
        }
        if (1 == type) {
            urlBuilder.setLength(0);
            for (int i = 0; i < adapter.getData().size(); i++) {
                String picUrl = adapter.getData().get(i).getPicUrl();
                if (StringUtil.isNotEmpty(picUrl)) {
                    urlBuilder.append(picUrl).append(",");
                }
            }

            // Empty builder means no row had a picture, so a type-1 request stops here before any
            // loading indicator is shown.
            if (urlBuilder.length() < 1) {
                showToast("请上传图片");
                return;
            }
            // Drops the trailing comma; paths "a", "" and "b" give "a,b," and then "a,b".
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        // Runs before the empty check, and it rewrites the text fields of the qualifying entries
        // in place.
        List<StoryboardBean> contentList = buildScripts();

        if (contentList.isEmpty()) {
            showToast("文案不能为空");
            return;
        }

        showLoading("正在生成");

        // Screen words are concatenated with no separator; this string goes to the check and into
        // synthRequest.text.
        StringBuilder textSb = new StringBuilder();
        for (int i = 0; i < contentList.size(); i++) {
            textSb.append(contentList.get(i).getScreenWords());
        }

        String text = textSb.toString();
        // type is reassigned above, so it is not effectively final; this copy lets the anonymous
        // callbacks read it.
        int contentType = type;
        // The third argument is true only for the AI one-click flow, where type has been forced to
        // 3.
        SensitivityCheckUtils.tweetSensitivityCheck(this, text, type == 3, new StringResultCallback() {

            @Override
            public void onSuccess(String result) {
                // The payload has three nested maps: synthRequest holds voice and text settings,
                // with advance placed inside it, and fontParam sits beside it at the top level.
                Map<String, Object> params = new HashMap<>();
                Map<String, Object> synthRequest = new HashMap<>();
                Map<String, Object> advance = new HashMap<>();
                Map<String, Object> fontParam = new HashMap<>();

                // Background music is added only when the setting is on; otherwise the key is left
                // out entirely.
                if (CommonSetting.instance().getIsBackgroundMusic()) {
                    synthRequest.put("bgMusic", CommonSetting.instance().getBackgroundMusicPath2());
                }

                // Voice id comes from the current anchor's detail; speed is converted to a string
                // by concatenation.
                synthRequest.put("anchor", AnchorManager.instance().getCurrentAnchor().getDetail().getAnchor().getId());
                synthRequest.put("isEmotion", "0");//区分情绪
                synthRequest.put("degree", "0");//情绪强度
                synthRequest.put("style", "0");//音色风格
                synthRequest.put("speed", AnchorManager.instance().getAnchorSpeed() + "");//语速
                synthRequest.put("isNewText", "1");
                synthRequest.put("anchorVolume", "50");//主播音量
                synthRequest.put("isSrt", "1");//是否生成字幕
                synthRequest.put("text", textSb.toString());
                advance.put("textInterval", "3");//文案间隔
                advance.put("musicStartTime", "0");
                advance.put("musicVolumeRatio", CommonSetting.instance().getBackgroundMusicVolumeBackstage());

                advance.put("textVolumeRatio", "1");
                advance.put("musicEndTime", "-1");
                advance.put("afterTextTime", "0");
                advance.put("beforeTextTime", "2");
                advance.put("loopTime", "1");
                fontParam.put("fontSize", CommonSetting.instance().getSrtSize());
                fontParam.put("fontColor", CommonSetting.instance().getSrtColor());
                fontParam.put("fontName", FontManager.getInstance().getFontName());
                fontParam.put("fontPosition", "25");
                fontParam.put("shadow", "false");
                fontParam.put("box", "true");

                // advance is nested inside synthRequest, not placed at the top level of params.
                synthRequest.put("advance", advance);

                params.put("synthRequest", synthRequest);
                params.put("fontParam", fontParam);
                params.put("type", contentType);
                // The painting style object from the intent is sent as is and may be null if the
                // extra was missing.
                params.put("style", paintingStyle);
                // The saved ratio position indexes the preset ratio list, and the chosen
                // TextBean's id is sent.
                params.put("ratio", ((TextBean) AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition())).id);
                params.put("contentList", contentList);
                params.put("enableSrt", CommonSetting.instance().getIsSrt());
                VideoRequestHelper.requestWithMap(StoryboardActivity.this,"1075",params, new StringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        UmengUtil.useEventMapUserUse(UserInfoStore.userId, "成功", keyIndex);
                        // Result is parsed as BaseNetBean of DBWorkInfo; only code 200 counts as
                        // created, and any other code shows the server message.
                        BaseNetBean< DBWorkInfo > baseNetBean = GsonUtils.buildGson ().fromJson(result, new TypeToken< BaseNetBean< DBWorkInfo > >() {
                        }.getType());
                        if (baseNetBean.getCode() == 200) {
                            hideLoading();

                            // Both events use the "refresh" tag, one to reload the work list and
                            // one carrying "finish". They are posted before the work list screen
                            // opens and this activity closes.
                            RxBus.get().post("refresh",new RefreshEvent("REFRESH_WORK_LIST"));
                            RxBus.get().post("refresh",new RefreshEvent("finish"));

                            Intent intent = new Intent(StoryboardActivity.this, MyVideoWorkActivity.class);
                            startActivity(intent);
                            finish();
                            showToast("任务创建完成");
                        } else {
                            showToast(baseNetBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        hideLoading();
                        showToast(message);
                        // Argument order here puts "-1" before the user id.
                        UmengUtil.useEventMapUserUse("-1",  UserInfoStore.userId, message, keyIndex);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onFailed(String msg, List<String> sensitives) {
                        hideLoading();
                        // As in the pre-check handler below, a null or empty list shows no message.
                        if (sensitives != null && !sensitives.isEmpty()) {
                            showToast("注意敏感词："+sensitives.get(0));
                            UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + sensitives.get(0), keyIndex);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                hideLoading();
                showToast(message);
                // A failure in the pre-check reports with keyIndex; the two handlers below tag
                // their events with AI_ONE_CLICK_TITLE instead.
                UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, message, keyIndex);
            }

            @Override
            public void onFailed(String msg, String errorText) {
                hideLoading();
                // An empty errorText hides the loading indicator but shows no toast and logs
                // nothing.
                if (!StringUtil.isEmpty(errorText)) {
                    showToast(errorText);
                    UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, errorText, AI_ONE_CLICK_TITLE);
                }
            }


            @Override
            public void onFailed(String msg, List<String> sensitives) {
                hideLoading();
                if (sensitives != null) {
                    try {
                        if (!sensitives.isEmpty()) {
                            showToast("敏感词："+sensitives.get(0));
                            UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词"+sensitives.get(0), AI_ONE_CLICK_TITLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Returns, in list order, only the entries with non-empty screen words. Each one is the
     * adapter's own object, so prompt, words and role description are rewritten through
     * BaseSynthesizer.getSynText on the displayed data itself.
     */
    private List<StoryboardBean> buildScripts() {
        List<StoryboardBean> contentList = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            StoryboardBean info = adapter.getData().get(i);
            if (StringUtil.isNotEmpty(info.getScreenWords())) {
                info.setScreenPrompt(BaseSynthesizer.getSynText(info.getScreenPrompt()));
                info.setScreenWords(BaseSynthesizer.getSynText(info.getScreenWords()));
                info.setRoleDesc(BaseSynthesizer.getSynText(info.getRoleDesc()));
                info.setRoleDesclist(info.getRoleDesclist());
                contentList.add(info);
            }
        }
        return contentList;
    }

    /**
     * Static entry point. The beans go in as a parcelable list, while style, json and flow key go
     * into a Bundle under the keys initView reads.
     */
    public static void start(Context context, String json, ArrayList<StoryboardBean> beans,PaintingStyleBean info,String keyIndex) {
        Intent intent = new Intent(context, StoryboardActivity.class);
        intent.putParcelableArrayListExtra("key",beans);

        Bundle bundle = new Bundle();
        bundle.putParcelable("key2",info);
        bundle.putString("key3",json);
        bundle.putString("key_index", keyIndex);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Clearing the picture sets an empty string, so generate() skips this row when it joins
        // paths for type 1.
        if(view.getId() == R.id.del_iv) {
            this.adapter.getItem(position).setPicUrl("");
            LogUtils.log("del");
            this.adapter.notifyItemChanged(position);
        } else if(view.getId() == R.id.image_iv) {
            LogUtils.log("add");
            // Must be recorded before openPicker, because the picker callback and the selection
            // cap both read it.
            clickedPosition = position;
            openPicker();
        }else if (view.getId() == R.id.iv) {
            LogUtils.log("iv");

            // Selection set here is what the insert, delete and move buttons in handleClick act
            // on.
            this.adapter.setSelectedPosition(position);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that the base activity inflates; bindViews looks up its ids.
        return R.layout.activity_storyboard;
    }

    /**
     * Looks up every view by id from the decor view and routes each button's click through its own
     * on*Click method into handleClick.
     */
    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleTv = root.findViewById(R.id.m_title_tv);
        recyclerView = root.findViewById(R.id.rv);
        backIv = root.findViewById(R.id.m_back_iv);
        addUpTv = root.findViewById(R.id.add_up_tv);
        addDownTv = root.findViewById(R.id.add_down_tv);
        editTv = root.findViewById(R.id.tv_edit);
        makeUpTv = root.findViewById(R.id.make_up_tv);
        makeDownTv = root.findViewById(R.id.make_down_tv);
        makeDelTv = root.findViewById(R.id.make_del_tv);
        backIv.setOnClickListener(v -> onBackClick(v));
        addUpTv.setOnClickListener(v -> onAddUpClick(v));
        addDownTv.setOnClickListener(v -> onAddDownClick(v));
        editTv.setOnClickListener(v -> onEditClick(v));
        makeUpTv.setOnClickListener(v -> onMakeUpClick(v));
        makeDownTv.setOnClickListener(v -> onMakeDownClick(v));
        makeDelTv.setOnClickListener(v -> onMakeDelClick(v));
    }
}
