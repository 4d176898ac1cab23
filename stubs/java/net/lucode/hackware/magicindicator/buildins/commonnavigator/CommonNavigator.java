// Stand-in for MagicIndicator (not served by Maven Central): a horizontally scrolling row of the
// adapter's tab titles; it tells each title when it is selected or deselected and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private boolean skimOver;
    private int selectedIndex;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTitles();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(titleContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTitles();
    }

    /** When on, titles between the old and the new page are not told about a jump over them. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    private void buildTitles() {
        titleContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        // adapter.getIndicator is never called in this stub, so no indicator would show even if an
        // adapter returned one; the library's navigator adds it.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getPagerTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // The adapters in this app return no indicator view; selection shows in the titles.
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        dispatchSelection();
    }

    private void dispatchSelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (selectedIndex < count) {
            final View selected = titleContainer.getChildAt(selectedIndex);
            scrollView.post(() -> scrollView.smoothScrollTo(
                    selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2, 0));
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        if (titleContainer.getChildCount() == 0) {
            buildTitles();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        if (positionOffset <= 0 || position + 1 >= count) {
            return;
        }
        if (skimOver && Math.abs(position - selectedIndex) > 1) {
            return;
        }
        ((IPagerTitleView) titleContainer.getChildAt(position))
                .onLeave(position, count, positionOffset, true);
        ((IPagerTitleView) titleContainer.getChildAt(position + 1))
                .onEnter(position + 1, count, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        dispatchSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
