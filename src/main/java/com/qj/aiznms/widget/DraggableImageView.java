/*
 * A down records the finger's raw screen position and the view's own position. Moves past the
 * system touch slop switch to dragging, and from then on the view sits at its start position plus
 * the finger's offset, clamped to the parent's bounds. An up with no drag becomes a click.
 */
package com.qj.aiznms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image button that the user can drag anywhere inside its parent; a touch that does
 * not move counts as a click.
 */
public class DraggableImageView extends AppCompatImageView {
    /**
     * Distance in pixels the finger must travel before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger, so coordinates
                // relative to the view would shift as it is dragged.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the straight-line distance passes the slop, dragging stays true until the
                // next down, so a drag that comes back near its start still moves the view and
                // does not click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Example: parent 1080 wide and view 100 wide gives maxX 980, so a start of
                    // 950 plus dx 60 clamps to 980; a view wider than its parent gets a negative
                    // max and max(0, …) pins it at 0.
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                    setX(Math.max(0, Math.min(maxX, startX + dx)));
                    setY(Math.max(0, Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
