/*
 * Draws a horizontal volume slider: a track at one third of the view's height, five tick marks
 * labelled 0倍, 0.5倍, 1倍, 10倍 and 20倍, and a round thumb. Measuring sets the width, the track's y
 * position and the thumb's starting x; onDraw derives the tick spacing from that width. Dragging
 * the thumb turns its x into an integer value through four unequal segments. That value goes to
 * the ProgressListener together with the type string, and lifting the finger signals the end of
 * tracking.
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

import androidx.annotation.Nullable;

import com.iflytts.codec.R;

import app.common.storage.DensityUtils;
import app.common.storage.DecimalUtils;

public class VolumeView extends View {

    private Paint linePaint;
    private Paint textPaint;
    private Paint circlePaint;
    private boolean touching;
    /**
     * The starting value 50 is a marker that measureWidth checks, so the thumb is moved to the
     * track's middle on the first measure only, unless a drag has already moved it away from 50.
     */
    private int thumbX = 50;
    /**
     * A value other than -1 is a percentage of the width that onDraw applies to the thumb once and
     * then clears; no method here sets it.
     */
    private int pendingPercent = -1;
    /**
     * Written only in onDraw, so touch handling sees 0 until the view has been drawn once.
     */
    int scaleStep;
    Context context;
    /**
     * Keeps its last value when a move lands outside every segment, so that value is reported
     * again.
     */
    int progressValue;
    private String enableTouch;
    /**
     * Never read by the view itself; it is handed back unchanged to onProgressChanged.
     */
    private String type;

    public interface ProgressListener {
        void onProgressChanged(String type, int p);
        void onStopTrackingTouch();
    }

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private int measureHeight(int measureSpec) {
        int specHeightSize = MeasureSpec.getSize(measureSpec);
        int specHeightMode = MeasureSpec.getMode(measureSpec);
        int result = 0;
        if (specHeightMode == MeasureSpec.AT_MOST) {
            result = Math.min(Integer.MAX_VALUE, specHeightSize);
        } else if (specHeightMode == MeasureSpec.EXACTLY) {
            result = specHeightSize;
        } else {
            // UNSPECIFIED: tall enough for the labels drawn 18dp below the track in 12dp text.
            result = Math.max(getSuggestedMinimumHeight(), 3 * DensityUtils.dp2px(context, 18 + 12));
        }

        // The track and thumb sit at one third of the height, leaving the lower two thirds for the
        // labels.
        centerY = result / 3;
        return result;
    }

    private int measuredWidth = 0;

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specWidthSize = MeasureSpec.getSize(measureSpec);
        int specWidthMode = MeasureSpec.getMode(measureSpec);
        if (specWidthMode == MeasureSpec.AT_MOST) {
            result = Math.min(Integer.MAX_VALUE, specWidthSize);
        } else if (specWidthMode == MeasureSpec.EXACTLY) {
            result = specWidthSize;
        } else {
            result = Integer.MAX_VALUE;
        }
        measuredWidth = result;

        // For a measured width of 420 this puts the thumb at 10 + 400 * 2 / 4 = 210, the middle of
        // the track.
        if (thumbX == 50) {
            thumbX = 10 + ((result - 20) * 2 / 4);
        }

        return result;
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.delay_line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.delay_text));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14f));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(4);
    }

    private int centerY = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawLine(14, centerY, measuredWidth - 14, centerY, linePaint);

        // Width 420 gives a step of 105 - 7 = 98, so ticks fall at x = 14, 112, 210, 308 and 406.
        scaleStep = (measuredWidth) / 4 - 7;

        if(pendingPercent != -1) {
            // With a width of 420 and a pending 50 percent, the thumb moves to 210 before it is
            // drawn.
            thumbX = measuredWidth *pendingPercent/100;
            pendingPercent = -1;
        }

        // Replaces the 14dp size set in initPaint on every draw.
        textPaint.setTextSize(DensityUtils.dp2px(context, 12f));

        String[] scaleNum;
        scaleNum = new String[]{"0倍", "0.5倍", "1倍","10倍", "20倍"};

        // Labels start at (scaleStep - 5) * i, and the last one at (scaleStep - 12) * 4 so it
        // stays inside the view; with a step of 98 they start at 0, 93, 186, 279 and 344.
        for (int i = 0; i < scaleNum.length; i++) {
            canvas.drawLine(scaleStep * i + 14, centerY, scaleStep * i + 14, centerY - 20, linePaint);
            if (i == scaleNum.length - 1) {
                canvas.drawText(scaleNum[i], (scaleStep - 12) * i, centerY + DensityUtils.dp2px(context, 18f), textPaint);
            } else {
                canvas.drawText(scaleNum[i], (scaleStep - 5) * i, centerY + DensityUtils.dp2px(context, 18f), textPaint);
            }
        }

        canvas.restore();

        // The thumb is painted as stacked circles: a light grey ring of radius 19.5, a white disc
        // of radius 18, then a red centre of radius 13.
        circlePaint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawCircle(thumbX, centerY, 19.5f, circlePaint);
        circlePaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(thumbX, centerY, 18f, circlePaint);
        circlePaint.setColor(Color.parseColor("#ffffff"));
        RectF oval1 = new RectF(thumbX - 10, centerY, thumbX, centerY + 1);
        circlePaint.setStrokeWidth(1);
        canvas.drawArc(oval1, 0, 360, false, circlePaint);
        circlePaint.setColor(Color.parseColor("#DF514F"));
        canvas.drawCircle(thumbX, centerY, 13, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureWidth runs before measureHeight because of argument order; it sets measuredWidth
        // and the thumb's default position, and measureHeight sets centerY.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling is skipped when the flag equals "enable": the event is not consumed, so
        // the thumb never moves. Until setEnbleTouch is called, touches are handled.
        if ("enable".equals(enableTouch)){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down is not consumed.
                if (!touching) {
                    return false;
                }
                thumbX = (int) (event.getX()-10);
                // The thumb is offset 10px left of the finger. Past the right edge it snaps to
                // width - 22, and below 10dp it is held at 10dp.
                if (thumbX > measuredWidth){
                    thumbX = measuredWidth-22;
                }else if (thumbX < DensityUtils.dp2px(context, 10)){
                    thumbX = DensityUtils.dp2px(context, 10);
                }

                // each scale segment maps the thumb offset onto its own value range
                if (thumbX < scaleStep*1){
                    // The four segments divide the offset into them by scaleStep/5, scaleStep/5,
                    // scaleStep/90 and scaleStep/100, then add 0, 5, 10 and 100. With a step of 98
                    // they span 0–5, 5–10, 10–100 and 100 upward; a thumb at 147 yields (147 - 98)
                    // / 19.6 + 5 ≈ 7.
                    float f1 = DecimalUtils.divide(""+scaleStep, "5", 2);
                    progressValue = (int)DecimalUtils.divide(""+thumbX, f1+"", 2);
                }else if (thumbX < scaleStep*2){
                    float f = DecimalUtils.divide(""+scaleStep, "5", 2);
                    progressValue = (int)(DecimalUtils.divide(""+(thumbX-scaleStep), f+"", 2)+5);
                }else if (thumbX < scaleStep*3){
                    float f = DecimalUtils.divide(""+scaleStep, "90", 2);
                    progressValue = (int)(DecimalUtils.divide(""+(thumbX-scaleStep*2), f+"", 2)+5*2);
                }else if (thumbX < scaleStep*4+10){
                    float f = DecimalUtils.divide(""+scaleStep, "100", 2);
                    progressValue = (int)(DecimalUtils.divide(""+(thumbX-scaleStep*3), f+"", 2)+100);
                }

                // The listener is notified on every move, even when no segment matched and
                // progressValue is unchanged.
                if (progressListener != null) {
                    progressListener.onProgressChanged(type, progressValue);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only the end of tracking is reported on release; the last value was already sent
                // during the final move.
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch();
                }
                break;
        }
        // Returning true for the down event is what keeps the following move and up events coming
        // to this view.
        return true;
    }

    public void setEnbleTouch(String et){
        this.enableTouch = et;
    }

    private ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setType(String type){
        this.type = type;
    }
}
