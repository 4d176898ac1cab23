/*
 * Runs a two-step long-text writing flow in a ViewPager2: a writing fragment at index 0 and a
 * choice fragment at index 1. Swiping is disabled, so pages change only through moveToPage. The
 * title-bar right button opens HistoryRecordsActivity and is visible only on page 0. The activity
 * registers with RxBus in initView and unregisters in onDestroy. A "refresh" event tagged
 * LONG_TEXT_FINISH sets longTextFinished, which onBackPressed checks on page 1 to choose between
 * leaving at once and asking for confirmation.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.dialog.DialogUtils;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.fragment.ChoiceFragment;
import com.qj.aiznms.fragment.TextWriteFragment;
import com.qj.aiznms.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LongTextWriteActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_text_write;
    }

    /**
     * Runs only when the user confirms the exit dialog, and follows the same finish-then-release
     * steps as the direct exits in onBackPressed.
     */
    private void onExitConfirmed(BottomDialog dialog, View rightBtn) {
        this.finish();
        this.releaseResources();
    }

    private LinearLayout rootLl;
    private TextView titleTv;
    private TextView rightTv;
    private ViewPager2 viewPager;
    private ImageView backIv;

    // the history button is only shown on the first page
    private void updateRightButton(int selectedIndex) {
        switch(selectedIndex) {
        case 0:
            // 0 is View.VISIBLE and 8 is View.GONE. Any index other than 0 or 1 leaves the
            // visibility as it was.
            this.rightTv.setVisibility(0);
            break;
        case 1:
            this.rightTv.setVisibility(8);
        }

    }

    private void onRightClick(View rightBtn) {
        this.onClick(rightBtn);
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            Intent intent = new Intent(this, HistoryRecordsActivity.class);
            this.startActivity(intent);
        } else if (id == R.id.m_back_iv) {
            // The back icon goes through onBackPressed so it gets the same page-dependent
            // confirmation as the system back key.
            this.onBackPressed();
        }

    }

    private void bindViews(View rootView) {
        this.rootLl = (LinearLayout)rootView.findViewById(R.id.m_root_ll);
        this.titleTv = (TextView)rootView.findViewById(R.id.m_title_tv);
        this.rightTv = (TextView)rootView.findViewById(R.id.m_right_tv);
        this.viewPager = (ViewPager2)rootView.findViewById(R.id.viewpager);
        this.backIv = (ImageView)rootView.findViewById(R.id.m_back_iv);
        this.backIv.setOnClickListener((view)->{
            this.onClick(view);
        });
        this.rightTv.setOnClickListener((rightBtn)->{
            this.onRightClick(rightBtn);
        });
    }

    @Override
    protected void initView() {
        View rootView = this.getWindow().getDecorView();
        this.bindViews(rootView);
        // Registration is what lets onRefresh receive bus events, and it is paired with the
        // unregister call in onDestroy.
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBar(this.rootLl).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        this.titleTv.setText("长文本写作");
        this.rightTv.setText("历史记录");
        this.initViewPager();
    }

    private void initViewPager() {
        List<Fragment> pages = new ArrayList();
        // The insertion order fixes the page indices that updateRightButton, onBackPressed and
        // moveToPage rely on.
        pages.add(TextWriteFragment.newInstance());
        pages.add(ChoiceFragment.newInstance());
        this.viewPager.setAdapter(new FragmentListAdapter(this.getSupportFragmentManager(), this.getLifecycle(), pages));
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LongTextWriteActivity.this.updateRightButton(position);
            }
        });
        // With only two pages, a limit of 2 keeps both fragments created while the other one is
        // shown.
        this.viewPager.setOffscreenPageLimit(2);
        // pages are switched only from code
        this.viewPager.setUserInputEnabled(false);
    }

    @Override
    public void onBackPressed() {
        int curIndex = this.viewPager.getCurrentItem();
        // Only indices 0 and 1 exist, so no other branch is needed.
        if(curIndex == 0) {
            this.finish();
            this.releaseResources();
        } else if(curIndex == 1) {
            if(this.longTextFinished) {
                this.finish();
                this.releaseResources();
            } else {
                // leaving before the text is finished discards it, so ask first
                DialogUtils.showExitDialogWithMessage(this, "退出后将需要重新生成", (dialog, view)->{
                    this.onExitConfirmed(dialog, view);
                });
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Set only by onRefresh, and nothing here resets it, so once it is true it stays true for this
     * activity instance.
     */
    boolean longTextFinished = false;

    @Subscribe(
        tags = {@Tag("refresh")},thread =  EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Events on the "refresh" tag that carry any other tag string are ignored.
        if(event.tag.equals("LONG_TEXT_FINISH")) {
            this.longTextFinished = true;
        }

    }

    public void moveToPage(int index) {
        // Callers pass an index that is one less than the page they want, so moveToPage(0) shows
        // the choice page. The page callback then hides the right button.
        this.viewPager.setCurrentItem(index + 1);
    }

    protected void initData() {
    }
}
