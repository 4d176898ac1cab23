/*
 * Lets the user turn background music on or off, set its volume and pick a track through an
 * OnlineMusicFragment placed in content_fl. initView reads the switch state and the volume from
 * CommonSetting, and they are written back there when the user changes them. The type index given
 * to start() travels as the "key" extra and is passed to the fragment. The activity registers with
 * RxBus in initView and unregisters in onDestroy, and while it is registered a "refresh" event
 * tagged "music" closes it.
 */
package com.qj.aiznms.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.fragment.OnlineMusicFragment;
import com.qj.aiznms.utils.CommonSetting;

import java.util.ArrayList;

public class SelectBgmActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private TextView titleView;
    private ImageView  backImage;
    private RelativeLayout bgmLayout;
    private ImageView bgmSwitch;
    private boolean bgmOn = true;
    private TextView volumeText;
    private SeekBar volumeSeekBar;
    /**
     * Holds the latest seek bar value, which is saved to CommonSetting only when a drag ends, not
     * on every step.
     */
    private int volume;
    private MainPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    OnlineMusicFragment onlineMusicFragment;
    private int typeIndex;

    private void handleClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        } else if (view.getId() == R.id.m_bgm_iv) {
            // The icon is picked from the state before the flip: if music was on, the off icon is
            // shown, bgmOn becomes false and false is saved.
            bgmSwitch.setImageResource(bgmOn ? R.mipmap.switch_off : R.mipmap.switch_on);
            bgmOn = !bgmOn;
            CommonSetting.instance().setIsBackgroundMusic(bgmOn);
        }
    }

    private void handleBackClick(View view) {
        handleClick(view);
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleView = view.findViewById(R.id.m_title_tv);
        volumeSeekBar = view.findViewById(R.id.sb_speed);
        volumeText = view.findViewById(R.id.tv_speed);
        bgmLayout = view.findViewById(R.id.m_bgm_rl);
        bgmSwitch = view.findViewById(R.id.m_bgm_iv);
        backImage = view.findViewById(R.id.m_back_iv);
        backImage.setOnClickListener(view1 -> handleBackClick(view1));
        bgmSwitch.setOnClickListener(view1 -> onBgmClicked(view1));
    }

    @Override
    protected void initView() {
        View view = getWindow().getDecorView();
        initViews(view);
        setupImmersiveBar(rootLayout);
        titleView.setText("背景音乐");
        RxBus.get().register(this);
        Intent intent = getIntent();
        // Without the extra, typeIndex stays 0.
        if (intent!=null){
            typeIndex = intent.getIntExtra("key",0);
        }

        bgmOn = CommonSetting.instance().getIsBackgroundMusic();
        bgmSwitch.setImageResource(bgmOn ? R.mipmap.switch_on : R.mipmap.switch_off);
        volume = CommonSetting.instance().getBackgroundMusicVolume();
        // The listener is attached after this call, so setting the progress here does not fire
        // onProgressChanged, and the text and the volume field are therefore filled in directly.
        volumeSeekBar.setProgress(CommonSetting.instance().getBackgroundMusicVolume());
        volumeText.setText("" + CommonSetting.instance().getBackgroundMusicVolume());
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                volume = i;
                volumeText.setText("" + volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CommonSetting.instance().setBackgroundMusicVolume(volume);
            }
        });

        FragmentManager manager = getSupportFragmentManager();

        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag, so looking it up first avoids adding a second copy.
        onlineMusicFragment = (OnlineMusicFragment) manager.findFragmentByTag("OnlineMusicFragment");
        if (onlineMusicFragment==null){
            onlineMusicFragment = OnlineMusicFragment.newInstance(typeIndex);
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(R.id.content_fl,onlineMusicFragment,"OnlineMusicFragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView, so the bus stops delivering
        // events to this destroyed instance.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public static void start(Context context,int typeIndex) {
        Intent intent = new Intent(context, SelectBgmActivity.class);
        intent.putExtra("key",typeIndex);
        context.startActivity(intent);
    }

    private void onBgmClicked(View view) {
        handleClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bgm;
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only the "music" tag finishes the screen; other tags on the same "refresh" channel, such
        // as the "anchor" event posted by SelectDubbingActivity, are ignored.
        if(refreshEvent.tag.equals("music")){
            finish();
        }
    }
}
