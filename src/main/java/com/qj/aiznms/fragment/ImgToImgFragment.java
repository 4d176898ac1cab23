/*
 * Lets the user type a prompt of at most 200 characters, choose a style from a grid filled by a
 * remote request, and pick one reference image, then sends all three to an image-to-image service
 * and opens the result screen. A picked image is base64-encoded and goes through a scan-then-check
 * censor flow; only a "合规" conclusion shows it in the preview, through a Handler message.
 * Submitting first passes the image path to AiGenerator, then sends the prompt, the returned
 * string and the selected style id to img2ImgCommon. The style grid and the "more styles" dialog
 * share the same TextBean objects, and their two adapters are kept in step by hand. initView must
 * run first: it builds the adapters that the async style load and the click handlers rely on.
 */
package com.qj.aiznms.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.R;
import com.qj.aiznms.activity.draw.AIDrawResultActivity;
import com.qj.aiznms.adapter.rv.StyleAdapter;
import com.qj.aiznms.adapter.rv.AiDrawExampleAdapter;
import com.qj.aiznms.binding.AiDrawTextToImageBinding;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.AIDrawBean;
import com.qj.aiznms.network.bean.BaseNetListBean2;
import com.qj.aiznms.network.bean.FreeNumBean;
import com.qj.aiznms.network.bean.ImgCensor;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.TxImgStyleBean;
import com.qj.aiznms.chat.ChatApiClient;
import com.qj.aiznms.chat.CoinConsumer;
import com.qj.aiznms.chat.ImageCensorClient;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.AiGenerator;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.image.ImageLoader;

import com.qj.aiznms.utils.LogUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 图生图
 */
public class ImgToImgFragment extends BaseBindingFragment<AiDrawTextToImageBinding> implements View.OnClickListener {
    /**
     * Holds the preset prompt strings from the ai_draw_text_example array; tapping one copies it
     * into the input.
     */
    AiDrawExampleAdapter exampleAdapter;
    /**
     * Shows displayStyles: up to eight server styles followed by one "更多风格" entry whose id is -99.
     */
    private StyleAdapter styleAdapter;
    /**
     * Built on the first "more" tap and reused after that, so the dialog keeps its adapter and
     * selection between openings.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> styleDialog;
    /**
     * Cap shared by the text watcher's truncation and the "n/200" counter label.
     */
    private final int maxTextLength = 200;

    @Override
    protected void initView() {
        // The fragment registers with RxBus here so that onRefresh receives "refresh" events, and
        // unregisters when the view goes.
        RxBus.get().register(this);
        String[] examples = getResources().getStringArray(R.array.ai_draw_text_example);
        exampleAdapter = new AiDrawExampleAdapter(requireContext());
        exampleAdapter.setItems(Arrays.asList(examples));
        exampleAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onExampleSelected(recyclerView, itemView, position));
        getBinding().exampleRv.setAdapter(exampleAdapter);
        getBinding().exampleRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));


        // The adapter gets the displayStyles list itself, and loadStyles later clears and refills
        // that same list before notifying. Replacing the field with a new list would leave the
        // grid showing the old one.
        styleAdapter = new StyleAdapter(requireContext());
        styleAdapter.setItems(displayStyles);
        styleAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onStyleClick(recyclerView, itemView, position));
        getBinding().styleRv.setAdapter(styleAdapter);
        getBinding().styleRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With no item animator, changes of selection redraw in place instead of running change
        // animations.
        getBinding().styleRv.setItemAnimator(null);

        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Over-long text is cut to 200 characters and written back. That setText fires this
            // watcher again, but the second pass sees exactly 200 characters and only updates the
            // label, so it does not loop. For example, pasting 230 characters leaves 200, shows
            // the tip dialog once, and sets the label to "200/200".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String maxText = getBinding().mInputEt.getText().toString();
                if (maxText.length() > maxTextLength) {
                    maxText = maxText.substring(0, maxTextLength);
                    getBinding().mInputEt.setText(maxText);
                    DialogUtils.showTipDialogWithCallback(requireActivity(),
                            null, "您输入的字数超过最大支持" + "字数" + maxTextLength
                                    + "字，已经为您截短！");
                }
                getBinding().mNumberTv.setText(maxText.length() + "/" + maxTextLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The handler returns false, so the EditText still gets the touch for cursor placement and
        // focus.
        getBinding().mInputEt.setOnTouchListener((view, motionEvent) -> onEditTouch(view, motionEvent));

        // Asynchronous: the style lists stay empty until the request returns.
        loadStyles();
        getBinding().clearTv.setOnClickListener(this);
        getBinding().addImageTv.setOnClickListener(this);
        getBinding().mDrawTv.setOnClickListener(this);
    }


    /**
     * Requires a non-empty prompt and at least one selected image, of which only the first is
     * used. The work is two chained async calls: generateImage turns the local path into a string
     * stored in inputUrl, and img2ImgCommon then runs with prompt, inputUrl and style id. The
     * loading indicator is hidden in every failure callback and on a handled response.
     */
    private void submitDraw() {
        String prompt = getBinding().mInputEt.getText().toString();
        if (StringUtil.isEmpty(prompt)) {
            showToast("请输入具体描述");return;
        }
        //1. 必须要有底图
        if (selectedMedia != null && selectedMedia.size() > 0) {
        } else {
            showToast("请上传参考图！");
            return;
        }
        showLoading("生成中...");

        // A fresh random UUID string is passed as the second argument on each submission.
        UUID uuid = UUID.randomUUID();
        AiGenerator.getInstance(requireActivity()).generateImage(requireActivity(), selectedMedia.get(0).path,
                uuid.toString(), new StringResultCallback() {
                    @Override
                    public void onFailed(String error) {
                        LogUtils.d(error);
                        hideLoading();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(String str) {

                        LogUtils.d(str);
                        inputUrl = str;
                        LogUtils.d(inputUrl);
                        // The prompt is read again when the upload finishes, so any edits made
                        // during the upload are what gets sent and what goes to the result screen.
                        String prompt = getBinding().mInputEt.getText().toString();
                        HashMap<String, Object> queryParams = new HashMap<>();
                        queryParams.put("prompt", prompt);
                        queryParams.put("inputUrl", inputUrl);
                        // fullStyleAdapter stays null until the dialog is first opened. From then
                        // on its selection supplies the style id; before that the grid's selection
                        // does.
                        queryParams.put("styles", fullStyleAdapter != null
                                ? fullStyleAdapter.getSelectedBean().styleId +""
                                : styleAdapter.getSelectedBean().styleId+"");
                        //调用接口
                        new ChatApiClient(getActivity()).img2ImgCommon(queryParams, new StringResultCallback() {
                            // Wraps refresh() so it can be handed to post() after the result
                            // screen is started.
                            private void refreshAfterChat() {
                                refresh();
                            }

                            @Override
                            public void onFailed(String error) {
                                hideLoading();
                                showToast(error);
                                LogUtils.d(error);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The response is handled only while the host has marked the
                                // fragment visible and the activity is not finishing.
                                if (visible && !getActivity().isFinishing()) {
                                    hideLoading();
                                    // The raw string is checked for "illegalTexts" before any JSON
                                    // parsing, so a rejected prompt never reaches the code checks
                                    // below.
                                    if (result.contains("illegalTexts")) {
                                        showToast("您输入的内容包含敏感词，请重新输入");
                                        //prompt内容中包含违规词请换词
                                        return;
                                    }
                                    AIDrawBean bean = GsonUtils.jsonToBean(result, AIDrawBean.class);
                                    // 200 means success: CoinConsumer.consume(4) is called and the
                                    // result activity is opened. 406 shows the ban dialog for the
                                    // stored user id, and any other code shows the server message.
                                    if (bean.getCode() == 200) {
                                        new CoinConsumer(requireActivity()).consume(4);
                                        Intent i = new Intent(requireActivity(), AIDrawResultActivity.class);
                                        // The result activity receives the service's results under
                                        // the "TITLE" key, together with the prompt and type
                                        // "draw".
                                        i.putExtra("TITLE", bean.getData().getResults());
                                        i.putExtra("TEXT", prompt);
                                        i.putExtra("type", "draw");
                                        startActivity(i);
                                        post(() -> refreshAfterChat());
                                    }else if (bean.getCode() == 406){
                                        BanManager.getInstance().showBanDialog(requireActivity(), UserInfoStore.getInstance().userId);
                                    } else {
                                        showToast(bean.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Set from the generateImage success string and sent as the "inputUrl" query parameter.
     */
    String inputUrl;

    /**
     * Builds three aspect options, with the square 768x768 one preselected. The others are
     * portrait 768x1024 and landscape 1024x768.
     */
    private List<TextBean> createRatioOptions() {
        ArrayList<TextBean> list = new ArrayList<>();
        TextBean e1 = new TextBean(0, "方图", "768x768", R.mipmap.ai_draw_img_ratio_1);
        e1.selected = true;
        list.add(e1);
        TextBean e2 = new TextBean(0, "竖图", "768x1024", R.mipmap.ai_draw_img_ratio_2);
        list.add(e2);
        TextBean e3 = new TextBean(0, "横图", "1024x768", R.mipmap.ai_draw_img_ratio_3);
        list.add(e3);
        return list;
    }

    /**
     * Null until the first dialog build; submitDraw uses its being non-null to choose which
     * adapter's selection to send.
     */
    private StyleAdapter fullStyleAdapter;

    /**
     * The first call builds the bottom dialog over allStyles with a three-column grid and a close
     * button. Later calls only refresh the existing adapter before showing it again.
     */
    private void showStyleDialog(FragmentActivity activity) {
        if (styleDialog == null) {
            styleDialog = new BottomDialog.Builder<>(activity);
            styleDialog.setLayoutId(R.layout.dialog_select_ai_style)
                    .setHeight(80)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            RecyclerView list = (RecyclerView) styleDialog.findViewById(R.id.recycler_view);
            fullStyleAdapter = new StyleAdapter(requireContext());
            fullStyleAdapter.setItems(allStyles);

            fullStyleAdapter.setOnItemClickListener((view, view1, integer) -> onStyleDialogItemClick(view, view1, integer));
            list.setAdapter(fullStyleAdapter);
            list.setLayoutManager(new GridLayoutManager(getContext(), 3));
            list.setItemAnimator(null);
            styleDialog.setOnClickListener(R.id.iv_close, (dialog, itemView) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        } else {
            if (fullStyleAdapter != null) {
                fullStyleAdapter.notifyDataSetChanged();
            }
        }
        styleDialog.show();

    }

    /**
     * Keeps the grid in step with the dialog. Positions 0 to 7 select the same index in the grid,
     * because displayStyles holds the first eight entries of allStyles. Position 8 and beyond
     * select grid slot 8, the "more" entry. For example, choosing dialog item 12 highlights "更多风格"
     * in the grid and sets the label to item 12's title.
     */
    private void onStyleDialogItemClick(RecyclerView recyclerView, View view, int integer) {
        TextBean textBean = fullStyleAdapter.getItem(integer);
        LogUtils.d("position = "+integer);
        if(integer<8){
            styleAdapter.selectStyle(integer, 1);
        }else {
            styleAdapter.selectStyle(8, 1);
        }
        fullStyleAdapter.selectStyle(integer, 1);
        getBinding().styleTv2.setText(textBean.title);

        styleDialog.dismiss();
    }

    /**
     * The chosen example goes through setText, so the 200-character watcher also applies to it.
     * The cursor is then moved to the end.
     */
    private void onExampleSelected(RecyclerView recyclerView, View view, int integer) {

        List<String> data = exampleAdapter.getItems();
        if (data != null) {
            getBinding().mInputEt.setText(data.get(integer));
            //设置光标
            int length = getBinding().mInputEt.getText().toString().length();
            getBinding().mInputEt.setSelection(length);
        }
    }


    /**
     * On API 26 and up, reads the whole file and encodes it as standard Base64. The result is then
     * URL-encoded with UTF-8, so '+', '/' and '=' become percent escapes. The boolean parameter is
     * not read. The caller catches any exception and only logs it.
     */
    static String encodeImageToBase64(String url,boolean ressult) throws IOException {
        // 根据系统版本读取文件
        byte[] fileBytes = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            fileBytes = Files.readAllBytes(Paths.get(url));

        }
        String encode = null;
        // 编码为Base64字符串
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encode = Base64.getEncoder().encodeToString(fileBytes);
        }
        // 对结果进行URL编码
        return URLEncoder.encode(encode, "utf-8");

    }

    /**
     * While the input can still scroll vertically, the parent is asked not to intercept touches,
     * so a drag scrolls the text and not the page. On ACTION_UP the parent may intercept again.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (Utils.canVerticalScroll(getBinding().mInputEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * -99 is the id that bindStyles gives the "more" entry. Tapping it opens the full dialog
     * instead of selecting it as a style.
     */
    private void onStyleClick(RecyclerView recyclerView, View view, int integer) {
        TextBean textBean = styleAdapter.getItem(integer);
        if (-99 != textBean.id) {
            styleAdapter.selectStyle(integer, 1);
            getBinding().styleTv2.setText(textBean.title);
        } else {
            showStyleDialog(requireActivity());
        }

    }


    /**
     * displayStyles feeds the grid (first eight styles plus "more") and allStyles feeds the dialog
     * (every style). Entries are the same objects in both lists.
     */
    ArrayList<TextBean> displayStyles = new ArrayList<>();
    ArrayList<TextBean> allStyles = new ArrayList<>();

    /**
     * Expects a non-empty list. For 12 server styles, the grid gets 8 entries plus "more" (9
     * cells) and the dialog gets all 12. allStyles is appended to, not cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void bindStyles(List<TxImgStyleBean> styles) {
        for (int i = 0; i < styles.size(); i++) {
            TxImgStyleBean style = styles.get(i);
            TextBean textBean = new TextBean();
            textBean.styleId = style.getStyleId()+"";
            textBean.title = style.getTitle();
            textBean.imgUrl = style.getUrl();

            if (i < 8) {
                displayStyles.add(textBean);
            }

            allStyles.add(textBean);
        }
        // Preselecting the first style means a selected bean exists for submitDraw before the user
        // taps anything.
        displayStyles.get(0).selected = true;
        //添加更多风格选项
        TextBean moreStyle = new TextBean();
        moreStyle.id = -99;
        moreStyle.title = "更多风格";
        moreStyle.imgId = R.mipmap.ic_ai_draw_example;

        displayStyles.add(moreStyle);
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests code "1185" with content "txImgStyleMs" and clears displayStyles before parsing. An
     * empty string or an empty data list ends with a toast.
     */
    private void loadStyles() {

        Map<String, String> map = new HashMap<>();
        map.put("content", "txImgStyleMs");

        ApiClient.requestChatOnce(requireActivity(), "1185",
                GsonUtils.beanToJson(map), new StringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.d(result);
                        displayStyles.clear();
                        if (StringUtil.isEmpty(result)) {
                            showToast("请联系客服 ImgStyle is null");
                            return;
                        }
                        BaseNetListBean2<TxImgStyleBean> res = GsonUtils.buildGson()
                                .fromJson(result, new TypeToken<BaseNetListBean2<TxImgStyleBean>>() {
                                }.getType());
                        List<TxImgStyleBean> data = res.getData();
                        if (data.isEmpty()) {
                            showToast("请联系客服 ImgStyle is null");
                            return;
                        }

                        // With exactly one entry, the grid shows AiPresetManager's preset art
                        // styles instead. allStyles is not filled in that case.
                        if (data.size() == 1) {
                            displayStyles.addAll(AiPresetManager.getInstance().getArtStyles());
                            if (styleAdapter != null) {
                                styleAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        bindStyles(data);
                    }
                });
    }

    /**
     * Set from the picker result. submitDraw uses only the first entry, and a failed censor check
     * sets it to null so that submitDraw refuses.
     */
    ArrayList<Media> selectedMedia;

    /**
     * Request code 900 is matched in onActivityResult, and max_select_count limits the picker to
     * one item.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    /**
     * A conclusion of "合规" sends message 1000 to the handler. Anything else drops the selection,
     * hides the loading indicator and asks the user to upload again.
     */
    private void checkCensor(String token, String urlStr) {
        ImageCensorClient imageCensorClient = new ImageCensorClient(requireContext());
        imageCensorClient.check(token, urlStr, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ImgCensor imgCensor = gson.fromJson(result, ImgCensor.class);
                //判断图片内容是否合规
                if (imgCensor.conclusion.equals("合规")) {
                    // The Handler is bound to the looper of the thread that constructed the
                    // fragment, so the preview work runs there whatever thread delivers this
                    // callback.
                    handler.sendEmptyMessage(1000);
                } else {
                    selectedMedia = null;
                    hideLoading();
                    showToast("图片存在违规内容,请重新上传!");
                }

            }
        });
    }

    /**
     * A two-step check: scan() returns a token, and checkCensor passes that token with the encoded
     * image to check(). Loading is shown here and hidden in either branch of checkCensor.
     */
    private void scanImage(String base64) {
        showLoading("图片检测中...");
        ImageCensorClient imageCensorClient = new ImageCensorClient(requireContext());
        imageCensorClient.scan(new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                checkCensor(result, base64);
            }
        });

    }

    /**
     * Handles only message 1000: it hides the add-image button and loads the first selected path
     * into the preview image.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                hideLoading();
                getBinding().addImageTv.setVisibility(View.GONE);
                ImageLoader.with(requireContext()).asBitmap().load(selectedMedia.get(0).path).into(getBinding().upImageIv);
            }

            return false;
        }
    });

    /**
     * A non-empty picker result replaces the selection. If the result is empty, an earlier
     * selection is kept and scanned again. A null Intent, as on cancel, leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("requestCode = " + requestCode + ";" + "resultCode = " + resultCode);
        if (requestCode == 900 && data != null) {
            ArrayList<Media> result = data.getParcelableArrayListExtra("select_result");
            if (result != null && !result.isEmpty()) {
                selectedMedia = result;
            }

            if (selectedMedia != null && !selectedMedia.isEmpty()) {
                try {
                    String base64 = encodeImageToBase64(selectedMedia.get(0).path, true);
                    scanImage(base64);

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    private void refresh() {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so events stop once the view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Starts false, so draw responses are ignored until the host calls setVisible(true).
     */
    boolean visible = false;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onClick(View view) {
        //清空事件
        if (view.getId() == R.id.clear_tv) {
            // Position 1 is the second button, "清空"; it empties the input, and the watcher resets
            // the counter to "0/200".
            Utils.showTip(requireActivity(), "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        getBinding().mInputEt.setText("");
                    }
                }
            });
        } else if (view.getId() == R.id.add_image_tv) { //图片按钮
            // Without MANAGE_EXTERNAL_STORAGE, a permission request with the rationale text is
            // started and the picker is not opened; the user must tap again after granting it.
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> titles = new ArrayList<>();
                titles.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                ArrayList<String> Permissions = new ArrayList<>();
                Permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(getActivity(), titles, Permissions);
                return;
            }
            openImagePicker();
        } else if (view.getId() == R.id.m_draw_tv) { //生成作品按钮
            // 判断是否登录
            if (UserInfoStore.getInstance().isLoggedIn()) {

                // Blocks only when both checks fail: there are no free times and UserManager
                // reports no login. Either one passing lets the draw go ahead.
                if (!UserManager.getInstance().hasFreeTimes() && !UserManager.getInstance().isLoggedIn()) {
                    showToast("次数已用完！");
                    Utils.goVipCenter(getActivity(),0);
                    return;
                }
                UmengUtil.useEvent("","AI绘画,图生图-生成作品");
                submitDraw();
            } else {
                Utils.goLogin(getActivity());
            }
        }

    }
    FreeNumBean freeNum;

    /**
     * Receives events posted with the "refresh" tag on the main thread, and acts only when the
     * event's own tag is "userinfo".
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(value = "refresh")})
    public void onRefresh(RefreshEvent event) {
        if (event.tag.equals("userinfo")) {
            refresh();
        }
    }
}
