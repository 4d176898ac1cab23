/*
 * Draws a full grey ring and a 90-degree blue arc in the same square, advancing the arc each frame
 * and scheduling the next frame while the view is visible.
 */
package com.qj.aiznms.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An indeterminate spinner: a blue arc turning round a light grey ring. */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int barWidth;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default stroke of 3 dp, e.g. 6 px at density 2; setBarWidth overrides it in pixels.
        barWidth = (int) (3 * getResources().getDisplayMetrics().density);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.rgb(0x3C, 0x8C, 0xF0));
    }

    /** Width of the ring and arc, in pixels. */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40 dp square, which resolveSize keeps unless the parent's spec is exact or
        // smaller.
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shrinks by one stroke width because strokes are centred on the oval: a 100×80 view with
        // a 6 px bar gives a 74 px square at left 13, top 3, so no edge is clipped.
        float size = Math.min(getWidth(), getHeight()) - barWidth;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        rimPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeWidth(barWidth);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle, 90, false, barPaint);
        // Turns 8 degrees per frame, wrapping at 360; once the view is not VISIBLE no further
        // frame is posted.
        if (getVisibility() == VISIBLE) {
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
