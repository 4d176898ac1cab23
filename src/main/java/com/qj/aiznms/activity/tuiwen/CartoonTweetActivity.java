/*
 * Collects a script and video settings (voice, speed, background music, video ratio, painting
 * style) and, for logged-in VIP users, turns the script into a storyboard that is passed on to
 * StoryboardActivity. initView does all the wiring: it reads intent extras, registers with RxBus,
 * registers a result launcher for AI copywriting, loads painting styles asynchronously into a
 * horizontal list, and fills the settings labels. RxBus events tagged "refresh" are routed by
 * onRefresh to the matching refresh method. The RxBus registration in initView is paired with the
 * unregister in onDestroy. styleAdapter and layoutManager stay null until the style load succeeds.
 */
package com.qj.aiznms.activity.tuiwen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.qj.baseutils.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.activity.creater.AICopyGenerationActivity;
import com.qj.aiznms.adapter.rv.CartoonTweetStyleAdapter;
import com.qj.aiznms.binding.CartoonTweetBinding;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.VideoRequestHelper;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.TaskManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.BaseNetListBean2;
import com.qj.aiznms.network.bean.PaintingStyleBean;
import com.qj.aiznms.network.bean.StoryboardBean;
import com.qj.aiznms.network.bean.VideoBackdropBean;
import com.qj.aiznms.tts.Anchor;
import com.qj.aiznms.tts.AnchorManager;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class CartoonTweetActivity extends BaseVBActivity<CartoonTweetBinding> {
	/**
	 * Source label passed to every analytics call in generateStoryboard.
	 */
	public static final String EVENT_SOURCE = "AI一键成片-分镜";
	/**
	 * Taken from the "key" extra and defaulted to "0" in initView; it is used to preselect a
	 * painting style by id.
	 */
	private String sourceKey = null;
	private String initialText = null;
	/**
	 * Read once when the activity is constructed; the input limit and the counter both use it.
	 */
	private int maxLength = RemoteConfig.getInstance().getMaxTextSize();
	private LinearLayoutManager layoutManager;
	/**
	 * Registered in initView, so openCopyWriting works only after initView has run.
	 */
	private ActivityResultLauncher<Intent> launcher;

	/**
	 * Recomputes the counter from the current text, e.g. 12 characters with maxLength 500 shows
	 * "12/500". The null check guards calls that arrive when there is no binding.
	 */
	private void updateTextCount() {
		if (getBinding() == null) {
			return;
		}
		int currentLength = getBinding().inputEt.getText().toString().length();
		getBinding().textNumTv.setText(currentLength + "/" + maxLength);
	}

	private void refreshTitleText() {
		// The stored ratio position is used as an index into the preset ratio list, so it must lie
		// within that list's range.
		String title = AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition()).title;
		getBinding().videoTv.setText(title);
	}

	private void openDubbingPage(View view) { // 打开配音页面
		startActivity(new Intent(this, SelectDubbingActivity.class));
	}

    /**
     * Null until loadPaintingStyles succeeds; generateStoryboard then passes a null style.
     */
    CartoonTweetStyleAdapter styleAdapter;

	private void generateStoryboard(String text) { // 分镜
		// Only one task runs at a time; a new request is refused while TaskManager reports one
		// running.
		if (TaskManager.getInstance().isRunning()) {
			ToastUtils.show("已有正在执行的任务");
			return;
		}
		// Every callback below starts with hideLoading, so the dialog is closed on success and on
		// both failure paths.
		showLoading("分镜中...");
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "1");
		params.put("text", text);
		VideoRequestHelper.requestWithBean(this, "1034", params, new StringResultCallback() {
			@Override
			public void onFailed(String message) {
				hideLoading();
				showToast(message);
				UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, message, EVENT_SOURCE);
			}

			@Override
			public void onSuccess(String result) {
				hideLoading();
				// The activity may have been closed while the request was pending; navigation is
				// skipped in that case.
				if (isFinishing()) {
					return;
				}
				// The TypeToken keeps the generic element type, so the data list is parsed as
				// StoryboardBean items.
				BaseNetListBean2<StoryboardBean> bean = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetListBean2<StoryboardBean>>() {
				}.getType());
				// The parsed list is copied into an ArrayList for the next screen, together with
				// the selected style, or null if the styles never loaded.
				StoryboardActivity.start(CartoonTweetActivity.this, text, new java.util.ArrayList<>(bean.getData()),styleAdapter == null ? null : styleAdapter.getSelectedItem(), "AI一键成片-制作");
				UmengUtil.useEventMapUserUse(UserInfoStore.userId, "成功", EVENT_SOURCE);
			}

			@Override
			public void onFailed(String message, List<String> sensitiveWordList) {
				hideLoading();
				try {
					if (sensitiveWordList != null && !sensitiveWordList.isEmpty()) {
						showToast("敏感词：" + sensitiveWordList.get(0));
						Utils.illegalMessageCode(sensitiveWordList, getBinding().inputEt, getBinding().inputEt.getText().toString());
						UmengUtil.useEventMapUserUse("-1", UserInfoStore.userId, "敏感词" + sensitiveWordList.get(0), EVENT_SOURCE);
					}
				} catch (Exception ignore) {
					ignore.printStackTrace();
				}
			}
		});
	}

	private void showClearDialog(View view) { // 清空文本
		Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
			@Override
			public void onItemsClick(int position) {
				// Position 1 is the second button ("清空"); any other position leaves the text
				// unchanged.
				if (position == 1) {
					getBinding().inputEt.setText("");
				}
			}
		});
	}

	private void onGenerateClick(View view) { // 快速成片
		// Checks run in this order: login, non-empty text, then VIP status. Non-VIP users are sent
		// to the VIP center and no request is made.
		if (!UserInfoStore.getInstance().isLoggedIn()) {
			Utils.goLogin(this);
			return;
		}

		String text = getBinding().inputEt.getText().toString();
		if (StringUtil.isEmpty(text)) {
			showToast("请输入文案");
			return;
		}
		if (UserManager.getInstance().isVip()) {
			generateStoryboard(text);
		} else {
			Utils.goVipCenter(this, 0);
			showToast("请先开通超级会员");
		}
	}

	private boolean onEditTouch(View view, MotionEvent motionEvent) {
		// When the input can scroll vertically, the parent is told not to intercept touches, so
		// dragging scrolls the text. ACTION_UP releases the parent again. Returning false lets the
		// EditText handle the event as usual.
		if (Utils.canVerticalScroll(getBinding().inputEt)) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				view.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return false;
	}

	private void refreshBackgroundMusic() { // 刷新背景音乐
		String name = CommonSetting.instance().getBackgroundMusicName();
		// Shows "无" when no music name is stored or background music is turned off.
		if (StringUtil.isEmpty(name) || !CommonSetting.instance().getIsBackgroundMusic()) {
			name = "无";
		}
		getBinding().audioTv.setText(name);
	}

	private void setInputText(String result) { // 设置文案
		getBinding().inputEt.setText(result);
	}

	private void scrollToSelectedStyle() { // 滑动选中
		if (styleAdapter != null) {
			// Selects the style whose id matches sourceKey. The scroll is posted so that it runs
			// after the list has laid out its children.
			int position = styleAdapter.selectPositionById(sourceKey);
			getBinding().styleRv.post(new Runnable() {
				@Override
				public void run() {
					int parentWidth = getBinding().styleRv.getMeasuredWidth();
					int itemWidth = 0;
					if (getBinding().styleRv.getChildCount() > 0) {
						itemWidth = getBinding().styleRv.getChildAt(0).getHeight();
					}
					// Example: a parent 1080 wide with a first child measuring 200 gives (540 -
					// 200) / 2 = 170. With no children yet the item size is 0, so the offset is
					// 1080 / 4 = 270.
					int offset = (parentWidth / 2 - itemWidth) / 2;
					layoutManager.scrollToPositionWithOffset(position, offset);
				}
			});
		}
	}

	@SuppressLint("SetTextI18n")
	private void refreshAnchor() { // 刷新配音
		// Nothing changes unless a current anchor with anchor detail exists. Its name is then
		// looked up again by name, and that anchor's name is shown along with the stored speed.
		Anchor anchor = AnchorManager.instance().getCurrentAnchor();
		if (anchor != null) {
			if (anchor.getDetail() != null && anchor.getDetail().getAnchor() != null) {
				String dubbingName = anchor.getDetail().getAnchor().getName();
				Anchor anchorByName = AnchorManager.instance().getAnchorByName(dubbingName);
				getBinding().dubbingTv.setText(anchorByName.getDetail().getAnchor().getName());
				getBinding().paceTv.setText(AnchorManager.instance().getAnchorSpeed() + "");
			}
		}
	}

	private void openBgmSelect(View view) { // 打开背景音乐页面
		startActivity(new Intent(this, SelectBgmActivity.class));
	}

	private void openVideoSettings(View view) {// 视频设置
		startActivity(new Intent(this, VideoSettingActivity.class));
	}


	private void openCopyWriting(View view) { // 打开AI写文案页面
		Intent intent = new Intent(this, AICopyGenerationActivity.class);
		intent.putExtra("key_type", "AI一键成片-AI写文案");
		launcher.launch(intent);
	}

	private void loadBackdropVideo() { // 加载 背景视频
		// Reads the backdrop stored as JSON under "BACKGROUND_VIDEO". Its name goes into paceTv,
		// the same view refreshAnchor uses for the speed. In initView this runs after
		// refreshAnchor, so a stored backdrop name replaces the speed text.
		String backgroundMusicUri = (String) SPUtils.get("BACKGROUND_VIDEO", "");
		if (StringUtil.isNotEmpty(backgroundMusicUri)) {
			VideoBackdropBean backdropBean = GsonUtils.jsonToBean(backgroundMusicUri, VideoBackdropBean.class);
			getBinding().paceTv.setText(backdropBean.getNameNoExtension());
		}
	}

	private void bindClickListeners() {
		getBinding().delTv.setOnClickListener(view -> showClearDialog(view)); // 清空文本
		getBinding().aiGenerateTv.setOnClickListener(view -> openCopyWriting(view)); // AI写文案
		getBinding().selectDubbingLl.setOnClickListener(view -> openDubbingList(view)); // 选择配音
		// Both the voice row and the speed row open SelectDubbingActivity.
		getBinding().dubbingPaceLl.setOnClickListener(view -> openDubbingPage(view)); // 选择配音语速
		getBinding().audioLl.setOnClickListener(view -> openBgmSelect(view)); // 选择背景音乐
		getBinding().videoLl.setOnClickListener(view -> openVideoSettings(view)); // 选择视频比例
		getBinding().tvApply.setOnClickListener(view -> onGenerateClick(view)); // 快速成片
	}

	private void openDubbingList(View view) { // 打开配音列表
		startActivity(new Intent(this, SelectDubbingActivity.class));
	}

	@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
	@Override
	protected void initView() {
		setupImmersiveBar(getBinding().includeTitle.contentLayout);
		getBinding().includeTitle.titleTv.setText("AI一键成片");

		// Paired with the unregister in onDestroy; without it onRefresh receives no events.
		RxBus.get().register(this);
		getBinding().textNumTv.setText("0/" + maxLength);
		// The input limit and the counter both use the same maxLength from RemoteConfig.
		getBinding().inputEt.setMaxLength(maxLength);

		Intent intent = getIntent();
		sourceKey = intent.getStringExtra("key");
		initialText = intent.getStringExtra("key2");
		if (StringUtil.isEmpty(sourceKey)) {
			sourceKey = "0";
		}
		// The explicit count update is needed because the TextWatcher is only attached further
		// down, so this setText does not trigger it.
		if (StringUtil.isNotEmpty(initialText)) {
			getBinding().inputEt.setText(initialText);
			updateTextCount();
		}

		// registerForActivityResult has to be called before the activity reaches STARTED, which is
		// why this happens during initView rather than on click.
		launcher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							Intent intent1 = result.getData();
							// The generated copy comes back in the "key" extra and replaces the
							// whole input text.
							String res = intent1.getStringExtra("key");
							getBinding().inputEt.setText(res);
						}
					}
				});

		getBinding().inputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Keeps the counter in step with every edit, including text set by code after this
				// point.
				updateTextCount();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		getBinding().inputEt.setOnTouchListener((view, motionEvent) -> onEditTouch(view, motionEvent));
		// Loads styles asynchronously. On success the adapter and layoutManager are created first,
		// then scrollToSelectedStyle runs, because its posted Runnable uses layoutManager.
		AiPresetManager.getInstance().loadPaintingStyles(new ResultCallback<List<PaintingStyleBean>>() {


			@Override
			public void onSuccess(List<PaintingStyleBean> paintingStyleBeans) {
				styleAdapter = new CartoonTweetStyleAdapter();
				styleAdapter.setNewInstance(paintingStyleBeans);
				getBinding().styleRv.setAdapter(styleAdapter);
				styleAdapter.setOnItemClickListener((adapter, view, position) -> onStyleItemClick(adapter, view, position));
				layoutManager = new LinearLayoutManager(CartoonTweetActivity.this, LinearLayoutManager.HORIZONTAL, false);
				getBinding().styleRv.setLayoutManager(layoutManager);
				scrollToSelectedStyle();
			}

			@Override
			public void onFailed(String errorMsg) {
				// On failure no adapter is attached, so the list stays empty and generation
				// proceeds with a null style.
				showToast(errorMsg);
			}

			private void onStyleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Only the selection is stored here; generateStoryboard reads it through
				// getSelectedItem.
				styleAdapter.setSelectedPosition(position);
			}
		});

		// The labels are filled from stored settings after the listeners are bound. Later changes
		// arrive through onRefresh.
		bindClickListeners();
		refreshAnchor();
		refreshTitleText();
		refreshBackgroundMusic();
		loadBackdropVideo();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
	}

	@Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
	public void onRefresh(RefreshEvent event) { // 接收刷新通知
		// Dispatches on event.tag and ignores unknown tags. "textChange" replaces the input with
		// the event text, and "finish" closes this screen.
		String type = event.tag;
		if ("anchor".equals(type)) {
			refreshAnchor();
		} else if ("music".equals(type)) {
			refreshBackgroundMusic();
		} else if ("srt".equals(type)) {
			refreshTitleText();
		} else if ("textChange".equals(type)) {
			setInputText(event.getText());
		} else if ("VIDEO_BACKDROP".equals(type)) {
			loadBackdropVideo();
		} else if ("finish".equals(type)) {
			this.finish();
		}
	}
}
