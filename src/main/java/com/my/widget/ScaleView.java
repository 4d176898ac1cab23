/*
 * Draws a horizontal speed scale with five labelled ticks from 0.6X to 1.4X and a round indicator
 * the user drags along it. onMeasure stores the width and vertical centre that onDraw and
 * onTouchEvent read, and it also recentres the indicator, so each layout pass moves the indicator
 * back to the middle. setProgress stores a pending percentage that the next onDraw turns into an
 * indicator position and then clears. On finger release, the indicator position is reported to the
 * listener as a percentage of the width.
 */
package com.my.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytts.codec.R;

import java.math.BigDecimal;

import app.common.storage.DensityUtils;

public class ScaleView extends View {
    private Context context;
    private Paint linePaint;
    private Paint textPaint;
    private Paint indicatorPaint;
    private int indicatorX = 50;
    /**
     * A value of -1 means no pending progress; any other value is consumed once by the next
     * onDraw.
     */
    private int progress = -1;
    private boolean dragging;
    private ProgressListener progressListener;
    private int viewWidth = 0;
    private int centerY = 0;


    public ScaleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * AT_MOST and EXACTLY both yield specSize, because the min with Integer.MAX_VALUE is always
     * specSize; centerY is set here as a side effect.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = Integer.MAX_VALUE;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = Math.max(getSuggestedMinimumHeight(), 2 * DensityUtils.dp2px(context, 28 + 14));
        }
        // When the mode is UNSPECIFIED the height is sized to fit the labels drawn below centerY.
        centerY = result/2;
        return result;
    }
    /**
     * Works like measureHeight but has no UNSPECIFIED branch, so that mode keeps
     * Integer.MAX_VALUE; it writes viewWidth and centres the indicator, e.g. width 800 gives
     * indicatorX 400.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = Integer.MAX_VALUE;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        viewWidth = result;
        indicatorX = result/2;
        return result;
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.speed_line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.speed_text));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14));
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawLine(10, centerY, viewWidth - 10, centerY, linePaint);
        int i;
        // Gap between the first four ticks: width 800 gives space 190 and ticks at x 10, 200, 390
        // and 580, while the fifth tick is drawn separately at width - 10 (790).
        int space = viewWidth / 4 - 10;
        if (progress != -1) {
            // Converts percent to pixels: progress 50 on width 800 gives indicatorX 400; resetting
            // to -1 keeps later drags from being overwritten on redraw.
            indicatorX = (viewWidth * progress) / 100;
            progress = -1;
        }
        textPaint.setTextSize(DensityUtils.dp2px(context, 14));
        String[] unit = {"0.6X", "0.8X", "1.0X", "1.2X", "1.4X"};
        for (i = 0; i < 4; i++) {
            canvas.drawLine(10 + space * i, centerY, 10 + space * i, centerY - 20, linePaint);
            // Labels sit 28dp below the line at i * (space - 12), not at the tick x, so they drift
            // left of their ticks as i grows.
            canvas.drawText(unit[i], i * (space - 12), centerY + DensityUtils.dp2px(context, 28), textPaint);
        }
        canvas.drawLine(viewWidth - 10, centerY, viewWidth - 10, centerY - 20, linePaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_text));
        // The last label is placed 95 px left of the right edge rather than by the spacing
        // formula.
        canvas.drawText(unit[4], viewWidth - 95, centerY + DensityUtils.dp2px(context, 28), textPaint);
        canvas.restore();
        indicatorPaint.setColor(Color.WHITE);
        // Draw order matters, because each shape is painted over the earlier ones at the same
        // centre: a white circle of radius 18, a 1 px arc, then a radius 20 circle in the line
        // colour.
        canvas.drawCircle(indicatorX, centerY, 18, indicatorPaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_outline));
        RectF oval = new RectF(indicatorX, centerY, indicatorX + 1, centerY + 1);
        // The stroke stays at 1 for every later draw, since nothing restores the 4 set in
        // initPaints.
        indicatorPaint.setStrokeWidth(1);

        canvas.drawArc(oval, 0, 360, false, indicatorPaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_line));
        canvas.drawCircle(indicatorX, centerY, 20, indicatorPaint);

        // (indicatorX - 18) / 180 is integer division, so the value is whole before scaling;
        // indicatorX 400 gives 382 / 180 = 2, shown as 2.0cm.
        BigDecimal decimal = new BigDecimal((indicatorX-18)/180).setScale(1,BigDecimal.ROUND_HALF_UP);
        // This 48 px size lasts until the top of the next onDraw resets it to 14dp.
        textPaint.setTextSize(48);
        canvas.drawText(decimal.floatValue() + "cm", 500, 400, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helpers must run on every measure pass because they fill viewWidth, centerY and
        // indicatorX; setMeasuredDimension then replaces what super.onMeasure set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initPaints();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initPaints();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN arms dragging, MOVE follows the finger shifted 10 px left, and UP reports the
        // result.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    indicatorX = (int) (event.getX() - 10);
                    // Beyond the right edge the indicator snaps to width - 5; left of 10dp it
                    // snaps to 1dp.
                    if (indicatorX > viewWidth)
                        indicatorX = viewWidth - 5;
                    else if (indicatorX < DensityUtils.dp2px(context, 10))
                        indicatorX = DensityUtils.dp2px(context, 1);
                    invalidate();
                } else
                    return false;
                break;
            case MotionEvent.ACTION_UP:
                if (progressListener != null) {
                    // Uses integer math: indicatorX 400 on width 800 reports 50.
                    progressListener.onProgressChanged((indicatorX * 100) / viewWidth);
                }
                break;
        }
        return true;
    }

    /**
     * The value is read as a percentage of the width and applied only when the view next draws.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Called with the indicator position as a percentage of the view width each time the finger
     * lifts.
     */
    public interface ProgressListener {
        void onProgressChanged(float progress);
    }
}
