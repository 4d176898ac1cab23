/*
 * Screen where the user sets subtitle on/off, caption size, caption colour and font, plus the
 * video aspect ratio, and then asks the server for a rendered preview. initView restores the
 * stored values from CommonSetting, wires the ratio list and seek bar, starts the asynchronous
 * font load and shows the last preview path saved under "video_preview". Each save path writes the
 * current choices back to CommonSetting, posts a "refresh" RxBus event tagged "srt", and calls
 * submitPreview. submitPreview sends request "1069", stores the returned server path and reloads
 * the cover with it. The font adapter only exists once loadFonts succeeds, and until then every
 * submit stops at a toast.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.FontListAdapter;
import com.qj.aiznms.adapter.rv.VideoRatio2Adapter;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.BaseNetListBean;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.FontBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.WorkTaskBean;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.FontManager;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.dialog.ColorPickerDialog;
import com.qj.aiznms.widget.colorpicker.OnColorChangeListener;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.qj.aiznms.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a SampleCoverVideo player through the detail base class and uses the ActivityListener
 * callbacks for playback start and full screen.
 */
public class VideoSettingActivity extends GSYBaseActivityDetail<SampleCoverVideo> implements ActivityListener {
    /**
     * Holds 30 only until initView replaces it with the stored size. After that it follows the
     * seek bar progress one to one.
     */
    private int  captionSize=30;

    private TextView titleText;
    private ImageView switchButton;
    private LinearLayout captionLayout;
    private TextView captionSizeText;
    private SeekBar captionSizeSeekBar;
    private VideoRatio2Adapter radioAdapter;
    private List<TextBean> radioList=new ArrayList<>();
    private RecyclerView radioRecyclerView;
    private RecyclerView fontRecyclerView;
    private View dividerView;
    private View placeholderView;
    private View backButton;
    private View saveButton;
    private SampleCoverVideo videoPlayer;
    private DBWorkInfo workInfo;
    /**
     * Starts true, but initView overwrites it from CommonSetting.getIsSrt before the switch icon
     * and visibilities are drawn.
     */
    private boolean subtitleEnabled=true;
    private LinearLayout rootLayout;
    private View captionColorLayout;

    private ImageView captionColorPreview;
    /**
     * Assigned from the value returned by show(), and colorListener reads its hex string on every
     * hue change.
     */
    private ColorPickerDialog colorPickerDialog;
    private TextView previewButton;
    private ImageView coverImage;

    private FontListAdapter fontAdapter;
    /**
     * Receives the window decor view. coverImage is looked up on the activity itself, which
     * searches the same hierarchy. All five click targets are routed through handleClick, which
     * dispatches on view id.
     */
    private void bindViews(View view){
        coverImage = findViewById(R.id.iv);
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleText = view.findViewById(R.id.m_title_tv);
        captionSizeSeekBar = view.findViewById(R.id.caption_size_sb);
        radioRecyclerView = view.findViewById(R.id.rv_radio);
        fontRecyclerView = view.findViewById(R.id.rv_font);
        captionSizeText = view.findViewById(R.id.caption_size_tv);
        switchButton = view.findViewById(R.id.m_switch_iv);
        captionColorPreview = view.findViewById(R.id.caption_color_iv);
        captionLayout = view.findViewById(R.id.caption_ll);
        videoPlayer = view.findViewById(R.id.video_player);
        previewButton = view.findViewById(R.id.tv_preview);
        backButton = view.findViewById(R.id.m_back_iv);
        saveButton = view.findViewById(R.id.tv_save);
        captionColorLayout = view.findViewById(R.id.caption_color_ll);
        backButton.setOnClickListener(this::onBackClick);
        switchButton.setOnClickListener(this::onSwitchClick);
        previewButton.setOnClickListener(this::onPreviewClick);
        saveButton.setOnClickListener(this::onSaveClick);
        captionColorLayout.setOnClickListener(this::onCaptionColorClick);
    }

    /**
     * Runs after a ratio tap and once, 500 ms after initView. Unlike the preview and save buttons,
     * it does not push font name or code into FontManager. It always submits with finish set to
     * false, so the screen stays open.
     */
    private void saveSettings() {
        CommonSetting.instance().setVideoRadioPosition(radioAdapter.getSelectedPosition());
        if(fontAdapter !=null){
            CommonSetting.instance().setSrtPosition(fontAdapter.getSelectedPosition());
        }
        CommonSetting.instance().setIsSrt(subtitleEnabled);
        CommonSetting.instance().setSrtSize(captionSize);
        RxBus.get().post("refresh",new RefreshEvent("srt"));
        submitPreview(false);
    }

    private void onSaveClick(View v) {
        handleClick(v);
    }

    private void onSwitchClick(View v) {
        handleClick(v);
    }

    private void onPreviewClick(View v) {
        handleClick(v);
    }

    private void onCaptionColorClick(View v) {
        handleClick(v);
    }


    /**
     * Opens the screen with a bare intent carrying no extras, because every value it needs comes
     * from CommonSetting and SPUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoSettingActivity.class);
        context.startActivity(intent);
    }
    private void onBackClick(View v) {
        handleClick(v);
    }

    /**
     * Fetches the font list asynchronously. The adapter is created only on a successful response,
     * so fontAdapter stays null if the load fails or has not returned.
     */
    private void loadFonts() {
        FontManager.getInstance().loadFontList(this, new ResultCallback<BaseNetListBean<FontBean>>() {
            @Override
            public void onSuccess(BaseNetListBean<FontBean> result) {
                // Drops the result when the activity is finishing or the views are not bound, so a
                // late response does not touch a closed screen.
                if (fontRecyclerView == null || isFinishing()) return;
                // Any response code other than 200 leaves fontAdapter null, and later submits then
                // show the "字体异常" toast instead of sending a request.
                if(result==null || result.getCode()!=200) return;

                fontAdapter = new FontListAdapter();
                fontAdapter.setBaseUrl(result.getData().getPrefixUrl());
                fontAdapter.setList(result.getData().getRecord());
                fontAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // A tap only moves the selection. The font is persisted when the save or
                        // preview button is pressed, or when a ratio tap calls saveSettings.
                        LogUtils.d(GsonUtils.beanToJson(fontAdapter.getItem(position)));
                        fontAdapter.setSelectedPosition(position);
                    }
                });
                fontRecyclerView.setAdapter(fontAdapter);
                // Four columns. With the 12 dp left and top offsets below, each cell is indented
                // from its left and upper neighbours, with no right or bottom gap.
                fontRecyclerView.setLayoutManager(new GridLayoutManager(VideoSettingActivity.this, 4));
                fontRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect,
                                               @NonNull View view,
                                               @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int padding = Utils.dip2px(VideoSettingActivity.this, 12);
                        outRect.set(padding,padding,0,0);
                    }
                });
                // Restores the stored selection index after the list is set, so it refers to a
                // position in the list just loaded.
                fontAdapter.setSelectedPosition(CommonSetting.instance().getSrtPosition());
            }

        });
    }

    /**
     * Only hue changes act. Each one writes the picker's hex string to CommonSetting.setSrtColor
     * and paints the preview swatch with the int colour.
     */
    private OnColorChangeListener colorListener = new OnColorChangeListener() {
        @Override
        public void onPickStart(ColorPickerDialog dialog) {
        }

        @Override
        public void onHueChanged(ColorPickerDialog dialog, int color) {
            // Reads the hex from the field, not from the dialog parameter, so it depends on
            // colorPickerDialog having been assigned by show().
            String hexColor = colorPickerDialog.getHexColor();
            LogUtils.d(hexColor);
            CommonSetting.instance().setSrtColor(hexColor);
            captionColorPreview.setBackgroundColor(color);
        }

        @Override
        public void onPickEnd(ColorPickerDialog dialog, int color) {

        }
    };

    /**
     * One handler for all five clicks. Preview and save differ only in the flag passed to
     * submitPreview: save closes the screen after a successful response, preview keeps it open.
     */
    private void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_switch_iv) {
            // Flips only the in-memory flag and the visible state. CommonSetting is not updated
            // until a preview, save or ratio tap.
            subtitleEnabled = !subtitleEnabled;
            switchButton.setImageResource(subtitleEnabled ? R.mipmap.switch_on : R.mipmap.switch_off);
            captionLayout.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);
            coverImage.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);
            previewButton.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);

        } else if (id == R.id.tv_preview) {
            // Stores the ratio index first, because submitPreview reads the ratio back from
            // CommonSetting rather than from the adapter.
            CommonSetting.instance().setVideoRadioPosition(radioAdapter.getSelectedPosition());
            if(fontAdapter !=null) {
                CommonSetting.instance().setSrtPosition(fontAdapter.getSelectedPosition());
                // FontManager gets the font name, code and title only here and in the save branch.
                // saveSettings leaves it unchanged.
                FontManager.getInstance().setFontName(fontAdapter.getFontName2());
                FontManager.getInstance().setFontCode(fontAdapter.getCode2());
                FontManager.getInstance().setName(fontAdapter.getFontTitle());
            }
            CommonSetting.instance().setIsSrt(subtitleEnabled);
            CommonSetting.instance().setSrtSize(captionSize);
            RxBus.get().post("refresh",new RefreshEvent("srt"));
            submitPreview(false);
        } else if (id == R.id.tv_save) {
            CommonSetting.instance().setVideoRadioPosition(radioAdapter.getSelectedPosition());
            if(fontAdapter !=null) {
                CommonSetting.instance().setSrtPosition(fontAdapter.getSelectedPosition());
                FontManager.getInstance().setFontName(fontAdapter.getFontName2());
                FontManager.getInstance().setFontCode(fontAdapter.getCode2());
                FontManager.getInstance().setName(fontAdapter.getFontTitle());
            }
            CommonSetting.instance().setIsSrt(subtitleEnabled);
            CommonSetting.instance().setSrtSize(captionSize);
            RxBus.get().post("refresh",new RefreshEvent("srt"));
            submitPreview(true);
        } else if (id == R.id.caption_color_ll) {
            // Opens the picker starting at white, whatever colour is stored. The chosen colour is
            // saved while dragging, through colorListener.
            colorPickerDialog = new ColorPickerDialog(this, getResources().getColor(R.color.white), false, colorListener).show();
        }
    }
    @Override
    protected void initView() {
        // Binds views before any other step, since every later statement dereferences the fields
        // set there.
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleText.setText("视频设置");

        // Restores the switch state and caption size before the UI is drawn. With subtitles off,
        // the caption panel, cover image and preview button start hidden.
        subtitleEnabled = CommonSetting.instance().getIsSrt();
        captionSize = CommonSetting.instance().getSrtSize();
        switchButton.setImageResource(subtitleEnabled ? R.mipmap.switch_on : R.mipmap.switch_off);
        captionLayout.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);
        coverImage.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);
        previewButton.setVisibility(subtitleEnabled ? View.VISIBLE : View.GONE);
        captionSizeText.setText(captionSize +"");
        captionSizeSeekBar.setProgress(captionSize);
        // Each progress change updates captionSize and its label. The value is persisted only when
        // the drag ends, so a rapid slide writes CommonSetting once.
        captionSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                captionSize = progress;
                captionSizeText.setText(captionSize +"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CommonSetting.instance().setSrtSize(captionSize);
            }
        });

         // The stored ratio index is applied to this list as is. submitPreview indexes the same
         // list with the same stored value.
         radioList = AiPresetManager.getInstance().getVideoRatios();
         int radioPosition = CommonSetting.instance().getVideoRadioPosition();
        radioAdapter = new VideoRatio2Adapter();
        radioAdapter.setList(radioList);
        radioAdapter.setSelectedPosition(radioPosition);
        radioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                radioAdapter.setSelectedPosition(position);
                // A ratio tap persists all settings and starts a preview request immediately, with
                // no separate confirm step.
                saveSettings();
            }
        });
        radioRecyclerView.setAdapter(radioAdapter);
        radioRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        // Adds 8 dp after each ratio chip in the horizontal row.
        radioRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,0,Utils.dip2px(VideoSettingActivity.this, 8),0);
            }
        });
        // The call returns before fonts arrive. Its callback later sets fontAdapter, which the
        // delayed saveSettings below depends on.
        loadFonts();
        String previewUrl = (String) SPUtils.get("video_preview", "");
       // The stored value is the plain server path of the last preview (written after each
       // preview): the player plays it and the cover below shows it.
       workInfo = new DBWorkInfo();
       // An empty stored value yields a workInfo with an empty path, and the cover load below is
       // skipped.
       workInfo.mp4CachePath = previewUrl;
        if(!StringUtil.isEmpty(previewUrl)) {
            // Integer.MIN_VALUE keeps the original height
            Glide.with(this).load(previewUrl).override(BaseApplication.screenWidth, Integer.MIN_VALUE).into(coverImage);
        }

        // Color.parseColor throws IllegalArgumentException on a malformed string. The catch logs
        // it and leaves the swatch at its layout default.
        try {
            String srtColor2 = CommonSetting.instance().getSrtColor2();
            if (StringUtil.isNotEmpty(srtColor2)) {
                captionColorPreview.setBackgroundColor(Color.parseColor(srtColor2));

            }
        } catch (Exception e) {
           LogUtils.e("initFont", e.getMessage());
        }
        // The 500 ms delay gives loadFonts a chance to finish. If the fonts have not arrived yet,
        // submitPreview finds fontAdapter null and only shows the toast.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                saveSettings();
            }
        },500);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_setting;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus, puts the global GSY show type back to the default and releases
        // every player, so no video keeps playing after the screen closes.
        RxBus.get().unregister(this);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void clickForFullScreen() {

    }

    /**
     * Dereferences workInfo, so it relies on initView having already created it. The cover image
     * doubles as the player's thumbnail.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // workInfo holds the "video_preview" path read in initView.
        String proxyUrl = workInfo.getWorksCachePath();
        LogUtils.d("proxyUrl = " + proxyUrl);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(coverImage)
                .setUrl(proxyUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(workInfo.getTitle())
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedOrientationUtils(false)
                .setSeekRatio(1F);
    }

    /**
     * Builds the caption parameters from CommonSetting plus the current font selection, and sends
     * them with the ratio id as request "1069". The loading dialog is hidden on both success and
     * failure.
     */
    public void submitPreview(boolean finish) {
        if (fontAdapter != null) {
            showLoading("请稍后...");
            Map<String, Object> fontParam = new HashMap<>();
            // Size and colour come from CommonSetting, not from fields. Every caller therefore
            // stores captionSize before calling, and the colour was saved by the picker.
            fontParam.put("fontSize", CommonSetting.instance().getSrtSize());
            fontParam.put("fontColor", CommonSetting.instance().getSrtColor());
            fontParam.put("fontName", fontAdapter.getFontTitle());
            fontParam.put("fontCode", fontAdapter.getCode2());
            // Position, shadow and box are fixed string values sent on every request, whatever the
            // user chose.
            fontParam.put("fontPosition", "25");
            fontParam.put("shadow", "false");
            fontParam.put("box", "true");

            HashMap<String, Object> data = new HashMap<>();
            data.put("fontParam", fontParam);
            // Maps the stored index back to a ratio id by looking it up in the same preset list
            // the adapter shows.
            data.put("ratio", AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition()).id);
            VideoRequestHelper.requestWithBean(this, "1069", data,new StringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    hideLoading();
                    // The TypeToken keeps the generic WorkTaskBean type so Gson can build the
                    // nested data object.
                    Type type = new TypeToken<BaseNetBean<WorkTaskBean>>() {
                    }.getType();
                    BaseNetBean<WorkTaskBean> netBean = GsonUtils.buildGson().fromJson(result, type);
                    // Stores the new server path for the next visit. The next initView hands it to
                    // the player and the cover load.
                    SPUtils.put("video_preview", netBean.getData().getServerPath());
                    Glide.with(VideoSettingActivity.this)
                            .load(netBean.getData().getServerPath())
                            .override(BaseApplication.screenWidth, Integer.MIN_VALUE)
                            .into(coverImage);
                    // Only the save button passes true, so the screen closes only after a save
                    // succeeds. A failed request leaves it open.
                    if (finish) {
                        finish();
                    }
                }

                @Override
                public void onFailed(String error) {
                    hideLoading();
                }
            });
        } else {
            showToast("字体异常");
        }
    }

    /**
     * Turns off automatic rotation for this detail player. Together with setRotateViewAuto(false),
     * orientation stays fixed while previewing.
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public SampleCoverVideo getGSYVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Runs the base class start logic first, then starts playback on the bound player.
     */
    @Override
    public void onStartPlayback() {
        super.onStartPlayback();
        videoPlayer.startPlayLogic();
    }
}
