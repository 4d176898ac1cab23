/*
 * Screen where the user enters a source text and a theme, then sends both as conditions to
 * ResultShowActivity for a rewrite. Every button click goes through a one-line wrapper into the
 * single switch in handleClick. The create path runs in this order: it checks that both fields are
 * filled, checks that the user is logged in, asks Utils.writeRequestHelp for a quota, and only on
 * success calls submitWrite. The activity registers with RxBus in initView and unregisters in
 * onDestroy, so onRefresh can fill the input from a .txt file while the screen is alive.
 */
package com.qj.aiznms.activity.creater;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.activity.extract.TextWordActivity;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SuperImitateWriteActivity extends BaseActivity {

    private LinearLayout rootLl;
    private TextView titleTv;
    private TextView rightTv;
    private TextView sizeTv;
    private ChineseNumberEditText inputEt;
    private ChineseNumberEditText themeInputEt;
    private TextView tipsTv;
    private LinearLayout deleteLl;
    private ImageView backIv;
    private TextView createTv;
    private TextView uploadTv;


    /**
     * Captured when create is tapped and read later by submitWrite from the async success
     * callback, so the request carries the text as it was at the moment of the tap.
     */
    String contentText;
    String themeText;

    private void setListeners() {
        inputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onCountChanged(int res) {
                // Shows the count reported by the edit text against a 3000 cap; a reported 120
                // displays as "120/3000".
                sizeTv.setText(res + "/3000");
            }
        });

        themeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Decided once, because setListeners runs only from initView; a change in VIP status
        // afterwards is not reflected until the activity is created again.
        if (UserManager.getInstance().isVip()) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before setListeners, which dereferences inputEt, themeInputEt and tipsTv found
     * here.
     */
    private void initViews(View view) {
        rootLl = view.findViewById(R.id.m_root_ll);
        titleTv = view.findViewById(R.id.m_title_tv);
        rightTv = view.findViewById(R.id.m_right_tv);
        sizeTv = view.findViewById(R.id.m_size_tv);
        inputEt = view.findViewById(R.id.m_input_et);
        themeInputEt = view.findViewById(R.id.m_theme_input_et);
        tipsTv = view.findViewById(R.id.m_tips_tv);
        deleteLl = view.findViewById(R.id.m_delete_ll);
        backIv = view.findViewById(R.id.m_back_iv);
        createTv = view.findViewById(R.id.m_create_tv);
        uploadTv = view.findViewById(R.id.m_upload);



        // Each wrapper forwards to handleClick, which dispatches on the view id; a new button
        // needs both a listener here and a matching case there.
        deleteLl.setOnClickListener(view1 -> onDeleteClick(view1));
        backIv.setOnClickListener(view1 -> onBackClick(view1));
        rightTv.setOnClickListener(view1 -> onRightClick(view1));
        createTv.setOnClickListener(view1 -> onCreateClick(view1));
        uploadTv.setOnClickListener(view1 -> onUploadClick(view1));

    }



    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, the clear option; only the main input
                        // is cleared and the theme field keeps its text.
                        if (position == 1) {
                            inputEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_right_tv:
                startActivity(new Intent(this, HistoryRecordsActivity.class));
                break;
            case R.id.m_upload:
                // If storage access is not granted, the rationale list and the permission list go
                // to goPermission as parallel lists; only a granted permission opens the
                // text-import screen.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> perList = new ArrayList<>();
                    perList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, list, perList);
                } else {
                    startActivity(new Intent(this, TextWordActivity.class));
                }
                break;
            case R.id.m_create_tv:
                contentText = inputEt.getText().toString();
                themeText = themeInputEt.getText().toString();
                // Both fields are required; if either is empty the user gets a toast and nothing
                // else happens.
                if (StringUtil.isEmpty(contentText) || StringUtil.isEmpty(themeText)) {
                    ToastUtils.show(this, "请输入您的文章需求!");
                    return;
                }


                // The login check comes before the quota request, so a logged-out user never
                // reaches writeRequestHelp.
                if (!UserInfoStore.getInstance().isLogin()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(SuperImitateWriteActivity.this);
                            }
                        }
                    });
                    return;
                }

                // Only onSuccess proceeds to submitWrite. Error code 3 shows the daily-trial
                // message, and code 5 shows the trial message and opens the VIP center. Any other
                // code fails silently.
                Utils.writeRequestHelp(1, new TaskStateListener() {
                    @Override
                    public void onSuccess(int state) {
                        submitWrite();
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (errorCode == 3) {
                            ToastUtils.showRes(SuperImitateWriteActivity.this, R.string.today_trial_procedure);
                        } else if (errorCode ==5 ){
                            ToastUtils.showRes(SuperImitateWriteActivity.this, R.string.trial_procedure);
                            Utils.goVipCenter(SuperImitateWriteActivity.this,0);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void onRightClick(View view) {
        handleClick(view);
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    private void onCreateClick(View view) {
        handleClick(view);
    }

    private void onDeleteClick(View view) {
        handleClick(view);
    }

    /**
     * One map is reused across submissions; each submitWrite overwrites the same two keys, so the
     * map always holds the latest content and theme.
     */
    HashMap<String, String> paramsMap = new HashMap<>();

    private void submitWrite() {
        ParamsInfos paramsInfos = new ParamsInfos();
        // The prompt id here and the "1076" passed to ResultShowActivity are fixed literals.
        // Changing either changes which generation the result screen requests.
        paramsInfos.promptId = "11183";
        paramsInfos.conditions = new ArrayList<>();
        paramsMap.put("copyObj", contentText);
        paramsMap.put("copyTheme", themeText);

        paramsInfos.conditionsMap = paramsMap;
        // Logs an analytics event named after the feature before navigating.
        UmengUtil.useEvent("", "超级仿写");

        ResultShowActivity.startWithoutModels(SuperImitateWriteActivity.this, "1076", paramsInfos);
    }


    private void onUploadClick(View view) {
        handleClick(view);
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches rootLl, titleTv or rightTv.
        // Registering here is what lets onRefresh receive events.
        initViews(getWindow().getDecorView());
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBar(rootLl).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        titleTv.setText("超级仿写");
        rightTv.setText("历史记录");
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering refresh events to a destroyed activity.
        RxBus.get().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_imitate_write;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent refreshEvent) {


        // Three checks must all pass before the input changes: the tag must be "update_audio", the
        // type must be "txt", and the URL must end in ".txt". For example, an event with type
        // "txt" and URL "notes.txt" replaces the whole input with the file's contents, while
        // "notes.doc" is ignored.
        if (refreshEvent.tag.equals("update_audio")) {
            Mp3Info mp3Info = refreshEvent.getMp3Info();
            if (refreshEvent.getType().equals("txt")) {
                if (mp3Info.getUrl().endsWith(".txt")) {
                    String result = FileUtil.readTxt(mp3Info.getUrl());
                    inputEt.setText(result);
                }
            }
        }
    }
}
