/*
 * Runs the app's main screen: five fragments sit in a ViewPager, and a custom bottom bar of five
 * tabs drives it. Tab clicks, page swipes, new intents and RxBus "refresh" events all pass through
 * selectTab, which keeps the highlighted tab and the shown page in step through currentIndex. On
 * creation the activity binds views first, then registers with RxBus, builds the pager, resets
 * per-day stored flags when the date has changed, and starts storage and config setup. The RxBus
 * registration is undone in onDestroy. Each resume checks the version, and a second back press
 * within two seconds closes the screen.
 */
package com.qj.aiznms.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyukf.unicorn.api.Unicorn;
import com.qj.app.AppConstants;
import com.qj.app.BaseActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.activity.camera.CropActivity;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.config.ConvertManager;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.CommonDialog2;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.fragment.AiVideoFragment;
import com.qj.aiznms.fragment.CreaterFragment;
import com.qj.aiznms.fragment.HomeFragment;
import com.qj.aiznms.fragment.MineFragment;
import com.qj.aiznms.fragment.PrivateAssistantFragment;
import com.qj.aiznms.tts.AnchorManager;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.PermissionUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.versionupdate.UpdateManager;
import com.qj.baseutils.util.DateUtil;
import com.qj.baseutils.toast.ToastUtils;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Tab order matters: position 0 to 4 here must match the indexes used by selectTab and
     * onTabClick.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    MainPagerAdapter pagerAdapter;
    private ImageView homeIcon;
    private TextView homeTv;
    private ImageView createIcon;
    private TextView createTv;
    private ImageView videoIcon;
    private TextView videoTv;
    private LinearLayout bottomLayout;
    private LinearLayout homeLayout;
    private LinearLayout createLayout;
    private LinearLayout videoLayout;
    private LinearLayout mineLayout;
    private ImageView mineIcon;
    private TextView mineTv;
    /**
     * Last selected tab index; set by selectTab and by onNewIntent from the "index" extra.
     */
    int currentIndex = 0;
    private LinearLayout assistantLayout;
    private ImageView assistantIcon;
    private TextView assistantTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    UpdateManager updateManager;
    /**
     * Zero means no earlier press, so the first press can never exit.
     */
    private long lastBackPressTime = 0; // 记录上一次返回键点击时间
    /**
     * Any callbacks or messages still queued on this handler are dropped in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected void initView() {
        // Views must be bound before anything calls selectTab, which touches every tab view.
        initViews(getWindow().getDecorView());
        // Registration lets onRefresh receive "refresh" posts, including the one this activity
        // sends itself in onNewIntent.
        RxBus.get().register(this);
        fragments.add(new HomeFragment());
        fragments.add(new CreaterFragment());
        fragments.add(new AiVideoFragment());
        fragments.add(new PrivateAssistantFragment());
        fragments.add(new MineFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the fragment count (5) keeps every page alive, so switching tabs does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the bottom bar here, so a page change from any source ends with
                // the matching tab highlighted.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start call runs only when the config folder is missing and the stored "active" flag
        // is false.
        if(!FileUtil.isExistFolder(CommonConfig.getConfPath()) && !(Boolean)SPUtils.get("active", false)){
            ConvertManager.getInstance().start(this);
        }
        // Today's date as a yyyy-MM-dd string, built from the current time in seconds; string
        // comparison against stored dates detects a new day.
        String lastDate = DateUtil.formatTime(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        String storeDate = CommonSetting.instance().getIsTodayFirst();
        // On the first launch of a new day, the sign-in status, coupon flags, vip coupon and both
        // extraction counters are reset, and today is stored.
        if (!(lastDate.equals(storeDate))) {
            CommonSetting.instance().setIsTodayFirst(lastDate);
            SPUtils.put("SignStatus", false);
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("RemoveCopyExtraction", 0);
            CommonSetting.instance().setExtractTextNum(0);
        }
        // Example: a stored value of "0" stores today's date and changes nothing else; on any
        // later day the dates differ and the value is no longer "0", so stop is called.
        String isRetain = CommonSetting.instance().getIsRetainFirst();
        if(!lastDate.equals(isRetain)){
            if(!isRetain.equals("0")){
                ConvertManager.getInstance().stop(this);
            }else{
                CommonSetting.instance().setIsRetainFirst(lastDate);
            }
        }
        Unicorn.initSdk();
        Utils.initAccessToken();
        initStorage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 expects a "select_result" media list; only the first item's path is passed to
        // CropActivity as "imagePath", and an empty list does nothing.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    selectedImagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, CropActivity.class);
                    intent.putExtra("imagePath", selectedImagePath);
                    startActivity(intent);
                }
            } else {
                // A null result, for example after the user cancels, only shows an error toast.
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

    String selectedImagePath;
    ArrayList<Media> selectedMedia;

    @Override
    public void onBackPressed() {
        // 记录当前时间
        long currentTime = System.currentTimeMillis();

        // 两次点击间隔不超过2000ms（2s）则退出APP
        if (lastBackPressTime != 0 && (currentTime - lastBackPressTime) <= 2000) {
            finish();
        } else {
            // 提示用户再次点击退出
            lastBackPressTime = currentTime;
            ToastUtils.showShort(this, "再按一次退出程序");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Passing null removes every pending callback and message, so nothing runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "index" extra defaults to 0, the home tab.
        currentIndex = intent.getIntExtra("index", 0);
        selectTab(currentIndex);
        viewPager.setCurrentItem(currentIndex, false);
        int showView = intent.getIntExtra("showView", 0);
        // The "showView" extra, default 0, travels as the event index for subscribers of
        // "to_create"; onRefresh here has no branch for that tag.
        RefreshEvent event = new RefreshEvent("to_create");
        event.index = showView;
        RxBus.get().post("refresh", event);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String tag = event.tag;
        if (tag.equals("init_sdcard")) {
            initStorage();
        } else if (tag.equals("login")) {
            if (UserInfoStore.getInstance().enabled) {
                // The app channel fills focusedViewTag only when it is empty, and always before
                // configure runs.
                if (StringUtil.isEmpty(AppConstants.focusedViewTag)) {
                    AppConstants.focusedViewTag = Utils.getAppChannel();
                }
                ConvertManager.getInstance().configure(this);
            }
        } else if (tag.equals("keyboard_open")) {
            // The bottom bar is hidden while the keyboard is open and shown again on
            // "keyboard_close".
            bottomLayout.setVisibility(View.GONE);
        } else if (tag.equals("keyboard_close")) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (tag.equals("home_index")) {
            // This is an animated page change; onPageSelected then calls selectTab to move the
            // highlight.
            viewPager.setCurrentItem(event.index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The UpdateManager is created once and reused on every later resume.
        if (updateManager == null) {
            updateManager = new UpdateManager(this);
        }
        if (!updateManager.isVersionValid()) {
            // The right button ends the process; the left button only closes the tip, and
            // startCheck still runs either way.
            DialogUtils.showTipDialogWithCallback(this, new CommonDialog2.ButtonListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    System.exit(0);
                }
            }, getString(R.string.invalid_version));
        }
        updateManager.startCheck(1);
    }

    /**
     * Creates the cache directory on every call; the other directories, the user store and the
     * remote config fetch need MANAGE_EXTERNAL_STORAGE. Runs at startup and again on the
     * "init_sdcard" event.
     */
    private void initStorage() {
        Utils.createCacheDirectory();
        if (PermissionUtils.checkPermission(HomeActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            Utils.createDirectory();
            UserInfoStore.getInstance();
            RemoteConfig.getInstance().fetchConfig(new RemoteConfig.FinishCallback() {
                @Override
                public void finish() {
                    // Listeners are told of a user change only after the remote config fetch
                    // reports finish.
                    UserManager.getInstance().notifyChange("");
                }
            });
        }
        AnchorManager.instance();
        VipManager.getInstance(this).pay("", null);
    }

    private void initViews(View parent) {
        viewPager = parent.findViewById(R.id.viewpager);
        homeIcon = parent.findViewById(R.id.m_home_iv);
        homeTv = parent.findViewById(R.id.m_home_tv);
        createIcon = parent.findViewById(R.id.m_create_iv);
        createTv = parent.findViewById(R.id.m_create_tv);
        videoIcon = parent.findViewById(R.id.m_video_iv);
        videoTv = parent.findViewById(R.id.m_video_tv);
        assistantIcon = parent.findViewById(R.id.m_assistant_iv);
        assistantTv = parent.findViewById(R.id.m_assistant_tv);
        mineIcon = parent.findViewById(R.id.m_mine_iv);
        mineTv = parent.findViewById(R.id.m_mine_tv);
        bottomLayout = parent.findViewById(R.id.m_bottom_ll);
        homeLayout = parent.findViewById(R.id.m_home_ll);
        createLayout = parent.findViewById(R.id.m_create_ll);
        videoLayout = parent.findViewById(R.id.m_video_ll);
        assistantLayout = parent.findViewById(R.id.private_assistant_ll);
        mineLayout = parent.findViewById(R.id.m_mine_ll);
        homeLayout.setOnClickListener(v -> onHomeClick(v));
        createLayout.setOnClickListener(v -> onCreateClick(v));
        videoLayout.setOnClickListener(v -> onVideoClick(v));
        assistantLayout.setOnClickListener(v -> onAssistantClick(v));
        mineLayout.setOnClickListener(v -> onMineClick(v));
    }

    /**
     * Each tab is drawn white with its checked icon only when its index matches; the rest are
     * drawn in the grey color. An index outside 0 to 4 leaves every tab unchecked.
     */
    private void selectTab(int index) {
        currentIndex = index;
        homeTv.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.c_817c95));
        homeIcon.setImageResource(index == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_unchecked);
        createTv.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.c_817c95));
        createIcon.setImageResource(index == 1 ? R.mipmap.icon_creator_checked : R.mipmap.icon_creator_unchecked);
        videoTv.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.c_817c95));
        videoIcon.setImageResource(index == 2 ? R.mipmap.icon_video_checked : R.mipmap.icon_video_unchecked);
        assistantTv.setTextColor(getResources().getColor(index == 3 ? R.color.white : R.color.c_817c95));
        assistantIcon.setImageResource(index == 3 ? R.mipmap.icon_private_assistant_checked : R.mipmap.icon_private_assistant_unchecked);
        mineTv.setTextColor(getResources().getColor(index == 4 ? R.color.white : R.color.c_817c95));
        mineIcon.setImageResource(index == 4 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);
        // The jump has no animation so the page matches the new highlight at once.
        viewPager.setCurrentItem(index, false);
    }

    private void onHomeClick(View v) {
        onTabClick(v);
    }

    private void onAssistantClick(View v) {
        onTabClick(v);
    }

    private void onCreateClick(View v) {
        onTabClick(v);
    }

    private void onVideoClick(View v) {
        onTabClick(v);
    }

    private void onMineClick(View v) {
        onTabClick(v);
    }

    /**
     * Every tab listener routes here, and the clicked layout's id is mapped to its page index.
     */
    private void onTabClick(View v) {
        int id = v.getId();
        if (id == R.id.m_home_ll) {
            selectTab(0);
        } else if (id == R.id.m_create_ll) {
            selectTab(1);
        } else if (id == R.id.m_video_ll) {
            selectTab(2);
        } else if (id == R.id.private_assistant_ll) {
            selectTab(3);
        } else if (id == R.id.m_mine_ll) {
            selectTab(4);
            // Only the mine tab posts an event, "to_mine", after it is selected.
            RxBus.get().post("refresh", new RefreshEvent("to_mine"));
        }
    }
}
