/*
 * Draws a horizontal delay slider: a track with five labelled ticks (0.1S to 10S) and a round
 * thumb the user drags. Measuring fixes the track's width, places the track at one third of the
 * height and sets a starting thumb position. onDraw derives the tick spacing stepWidth from that
 * width, and onTouchEvent turns the thumb position into delayValue through four segments of that
 * spacing. Each drag step reports the value to the registered ProgressListener and redraws, and
 * lifting the finger sends onTouchReleased.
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

import app.common.storage.DecimalUtils;
import app.common.storage.DensityUtils;

public class DelayTimeView extends View {
    private Paint linePaint;
    private Paint textPaint;
    private Paint thumbPaint;
    Context context;
    /**
     * 已选值
     */
    int delayValue;
    /**
     * Start position only until the first width measure, which replaces it.
     */
    private int thumbX = 50;

    private boolean dragging;
    private ProgressListener progressListener;
    /**
     * A percent of trackWidth to move the thumb to at the next draw; -1 means none is pending.
     */
    private int pendingPercent = -1;

    private int trackWidth = 0;
    private int trackY = 0;

    /**
     * 每小格宽度
     */
    int stepWidth;

    public DelayTimeView(Context context) {
        this(context, null);
    }

    public DelayTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelayTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaints();
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        // 获取测量模式和高度值
        int MeasureSpecMode = MeasureSpec.getMode(measureSpec);
        int measureSpecSize = MeasureSpec.getSize(measureSpec);
        if (MeasureSpecMode == MeasureSpec.EXACTLY){
            result = measureSpecSize;
        } else if (MeasureSpecMode == MeasureSpec.AT_MOST){
            // Taking the min with Integer.MAX_VALUE leaves the offered size unchanged, so the view
            // fills the AT_MOST bound.
            result = Math.min(Integer.MAX_VALUE, measureSpecSize);
        } else {
            // UNSPECIFIED: tall enough for the labels drawn 18dp below the track in 12dp text.
            result = Math.max(getSuggestedMinimumHeight(), 3 * DensityUtils.dp2px(context, 18 + 12));
        }
        // The track runs at one third of the measured height, e.g. y 90 for a 270px view.
        trackY = result/3;
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        // 获取测量模式和宽度值
        int MeasureSpecMode = MeasureSpec.getMode(measureSpec);
        int measureSpecSize = MeasureSpec.getSize(measureSpec);
        if (MeasureSpecMode == MeasureSpec.EXACTLY){
            result = measureSpecSize;
        } else if (MeasureSpecMode == MeasureSpec.AT_MOST){
            result = Math.min(Integer.MAX_VALUE, measureSpecSize);
        } else {
            result = Integer.MAX_VALUE;
        }
        trackWidth = result;
        // Each width measure resets the thumb to the second tick, discarding any dragged position,
        // e.g. width 420 gives 400/4+10 = 110.
        thumbX = (trackWidth-20)/4+10;
        return result;
    }

    private void initPaints() {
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
        textPaint.setTextSize(DensityUtils.dp2px(context, 14.0F));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 绘制 Track
        canvas.drawLine(10, (float) trackY, (float) (this.trackWidth - 10), trackY, linePaint);

        // Tick spacing: width 420 gives 420/4-5 = 100, so ticks sit at x 10, 110, 210, 310 and
        // 410. onTouchEvent reads this field, so before the first draw it is 0 and no segment
        // there matches.
        stepWidth = this.trackWidth /4-5;

        // 绘制刻度线和文字
        if(pendingPercent!=-1)
        {
            // Example: 50 with width 420 puts the thumb at 210; resetting to -1 makes it apply
            // only once.
            thumbX =pendingPercent*trackWidth/100;
            pendingPercent=-1;
        }
        textPaint.setTextSize(DensityUtils.dp2px(context, 12.0F));
        String[] scales = {"0.1S","0.5S","1S","5S","10S"};

        for (int i = 0; i < 5; ++i) {
            canvas.drawLine(stepWidth * i+10, (float) trackY, stepWidth * i+10, trackY -20, linePaint);
            // The last label starts further left than the pattern of the others (352 rather than
            // 380 at spacing 100), pulling its text back toward the track end.
            if(i==4)
            {
                canvas.drawText(scales[i], (stepWidth-12) * i, trackY +DensityUtils.dp2px(context, 18.0F), textPaint);

            }else{
                canvas.drawText(scales[i], (stepWidth-5) * i, trackY +DensityUtils.dp2px(context, 18.0F), textPaint);
            }
        }

        canvas.restore();

        thumbPaint.setColor(Color.parseColor("#a7a7a7"));
        canvas.drawCircle(thumbX, trackY, 18, thumbPaint);

        thumbPaint.setColor(context.getResources().getColor(R.color.delay_outline));
        RectF outline = new RectF(thumbX, (float) trackY, (float) (thumbX + 1), (float) (trackY + 1));
        // The stroke width stays 1 after this, so every later thumb draw, including the grey
        // circle on the next frame, uses 1 rather than the 4 set in initPaints.
        thumbPaint.setStrokeWidth(1);
        canvas.drawArc(outline, 0, 360, false, thumbPaint);
        thumbPaint.setColor(context.getResources().getColor(R.color.delay_circle));
        canvas.drawCircle(thumbX, trackY, 8, thumbPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is measured before height, and both store track geometry in fields that onDraw and
        // onTouchEvent rely on.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // The 10px offset matches the track's left inset; the thumb is then kept at or
                // above 10dp, and once past the track end it jumps back to trackWidth-22.
                thumbX = (int) (event.getX()-10);
                if (thumbX > trackWidth) {
                    thumbX = trackWidth-22;
                } else if (thumbX < DensityUtils.dp2px(context,10.0F)) {
                    thumbX = DensityUtils.dp2px(context,10.0F);
                }

                // Each segment maps one tick spacing linearly onto a range whose start is ten
                // times its label: 1–5, 5–10, 10–50, 50–100. With stepWidth 100, thumbX 60 gives
                // 60/25+1 = 3, thumbX 250 gives 50/2.5+10 = 30 and thumbX 400 gives 100/2+50 =
                // 100.
                if (thumbX < 1*stepWidth) {
                    float a = DecimalUtils.divide(stepWidth+"", "4",2);
                    float b = DecimalUtils.divide(thumbX+"", a+"",2);
                    delayValue = (int)(b+1);
                } else if (thumbX < 2*stepWidth) {
                    float a = DecimalUtils.divide(stepWidth+"", "5",2);
                    float b = DecimalUtils.divide((thumbX-stepWidth)+"", a+"",2);
                    delayValue = (int)(b+5);
                } else if (thumbX < 3*stepWidth) {
                    float a = DecimalUtils.divide(stepWidth+"", "40",2);
                    float b = DecimalUtils.divide((thumbX-2*stepWidth)+"", a+"",2);
                    delayValue = (int)(b+10);
                } else if (thumbX < 4*stepWidth+10) {
                    float a = DecimalUtils.divide(stepWidth+"", "50",2);
                    float b = DecimalUtils.divide((thumbX-3*stepWidth)+"", a+"",2);
                    delayValue = (int)(b+50);
                }

                // Sent on every move, even when delayValue did not change.
                if (progressListener != null) {
                    progressListener.onProgressChanged(delayValue);
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (progressListener != null) {
                    progressListener.onTouchReleased();
                }
                break;
        }
        // Apart from a move with no prior down, every event returns true so the view keeps
        // receiving the gesture.
        return true;
    }


    /**
     * onProgressChanged receives delayValue during a drag; onTouchReleased fires on ACTION_UP.
     */
    public static interface ProgressListener {
        void onProgressChanged(int progress);
        void onTouchReleased();
    }

    // 设置监听器
    public void setProgressListener(ProgressListener listener) {
        // Only one listener is held: a later call replaces the earlier one, and null stops
        // notifications.
        this.progressListener = listener;
    }
}
