/*
 * Takes over a gesture that moves sideways past the slop, and further than it moves vertically,
 * over a row that has a menu, and then scrolls that row's own content with scrollTo instead of
 * scrolling the list. touchedRow is the row under the current gesture and openRow the one row left
 * open. A down on any other row closes the open one first.
 */
package com.qj.aiznms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu: the last child of a row's layout is taken as the
 * menu, and dragging a row sideways scrolls its content by up to the menu's width. A drag that
 * ends past half the menu leaves the row open; touching another row or calling closeMenu shuts it.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private View touchedRow;
    private View openRow;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Read at each call, so it is 0 until the menu child has been laid out; a width of 0 means the
     * row never slides.
     */
    private int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                sliding = false;
                // Null when the down lands between rows or below the last one, and then no slide
                // starts.
                touchedRow = findChildViewUnder(e.getX(), e.getY());
                if (openRow != null && openRow != touchedRow) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touchedRow != null && menuWidth(touchedRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    // Returning true makes the list take the rest of the gesture, which then goes
                    // to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touchedRow);
        // An open row starts from the full menu width, so dragging right closes it. Example: menu
        // 200, open row, finger 60 to the right gives x = 200 - 60 = 140.
        int start = touchedRow == openRow ? menu : 0;
        int x = (int) Math.max(0, Math.min(menu, start + downX - e.getX()));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchedRow.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu it snaps open, otherwise shut: with menu 200, x = 140 stays
                // open and x = 100 closes.
                if (x > menu / 2) {
                    touchedRow.scrollTo(menu, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    if (openRow == touchedRow) {
                        openRow = null;
                    }
                }
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }
}
