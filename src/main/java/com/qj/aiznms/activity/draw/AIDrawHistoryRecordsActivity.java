/*
 * Shows the drawing history screen as two swipeable record pages under a tab strip. initView first
 * binds the views from the window's decor view, then fills the fragment list, hands it to the
 * pager adapter and attaches that adapter to the ViewPager. A navigator built from the titles
 * array is set on the MagicIndicator, and the indicator is bound to the pager so the tabs and
 * pages stay in step. The back arrow closes the screen.
 */
package com.qj.aiznms.activity.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.fragment.AIDrawRecordFragment;
import com.qj.aiznms.fragment.AiDrawRecordFragment;
import com.qj.aiznms.adapter.TabTitleAdapter;
import com.qj.aiznms.adapter.AiDrawTitleAdapter;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

//绘画历史记录
public class AIDrawHistoryRecordsActivity extends BaseActivity {
    private ViewPager viewPager;
    private LinearLayout rootLayout;
    private ImageView backImage;
    private MagicIndicator magicIndicator;
    private MainPagerAdapter pagerAdapter;
    /**
     * Page order here must match the titles array, because page i is labelled with titles[i].
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Two labels for the two fragments added in initView; adding a page without a title leaves it
     * unlabelled.
     */
    private String[] titles = new String[]{"AI绘画", "高级绘画"};
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        }
    };
    private OnItemClickListener itemLongClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        }
    };
    private OnLoadMoreListener reselectListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

        }
    };
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            viewPager.setCurrentItem(position);
        }
    };

    /**
     * Finishes only when the clicked view carries the back arrow's id; any other view is ignored.
     */
    private void onBackClick(View viewId) {
        if (viewId.getId() == R.id.m_back_iv) finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_records_ai_draw;
    }

    private void onViewClick(View view) {
        onBackClick(view);
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.m_root_ll);
        viewPager = view.findViewById(R.id.viewPager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        backImage = view.findViewById(R.id.m_back_iv);
        // Back arrow clicks go through onViewClick to onBackClick.
        backImage.setOnClickListener(view1 -> onViewClick(view1));
    }

    @Override
    protected void initView() {
        // Must run before anything below, which reads rootLayout, viewPager and magicIndicator and
        // would get null fields otherwise.
        bindViews(getWindow().getDecorView());
        setTitleText("绘画记录");
        setupImmersiveBar(rootLayout);
        // Both pages are created with the same "1" argument; the first added becomes the first
        // tab.
        fragments.add(AiDrawRecordFragment.newInstance("1"));
        fragments.add(AIDrawRecordFragment.newInstance("1"));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two fragments this gives 2, so the off-screen page is kept; one fragment would give
        // 1.
        viewPager.setOffscreenPageLimit(Math.min(fragments.size(), 2));
        viewPager.addOnPageChangeListener(pageChangeListener);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        TabTitleAdapter tabTitleAdapter = new AiDrawTitleAdapter();
        tabTitleAdapter.setViewPager(viewPager);
        tabTitleAdapter.addTitles(titles);
        commonNavigator.setAdapter(tabTitleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolls and selections to the indicator, so it needs the navigator set just
        // before.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
