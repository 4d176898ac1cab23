/*
 * Turns off paging by touch while setCurrentItem still switches pages at once.
 */
package com.qj.baseutils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose pages change only from code (tabs), never by swiping. */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never taking touches from children leaves taps to the pages' own views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are ignored, so no drag can begin.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes made from code jump without the scroll animation.
        super.setCurrentItem(item, false);
    }
}
