/*
 * Draws a trim bar: rounded bars in a row between two draggable handle bitmaps, with each handle's
 * time printed in a 20dp strip below. The track starts 22dp from the left and spans segmentCount
 * steps, so a time t sits at 22dp + t / totalDuration * span. onDraw places the handles from
 * progress and endProgress after setCutRange or setLoad(true), or at the two ends on the first
 * draw. Otherwise it keeps the positions that touch handling set. Each draw then turns the handle
 * positions back into progress and endProgress, which ACTION_UP passes to the OnDragListener.
 */
package com.qj.aiznms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qj.app.R;
import com.qj.aiznms.utils.TimeUtil;
import com.qj.aiznms.utils.Utils;

public class WaveCutView extends View {
    private Bitmap leftHandle;
    private Bitmap rightHandle;
    private Paint paint;
    private TextPaint textPaint;

    /**
     * Spacing between bar starts: the width left after two handles and 12dp, split into
     * segmentCount steps.
     */
    private float stepWidth;
    /**
     * Two thirds of stepWidth, so each bar is a third of a step wide; touch handling also uses it
     * as the unit for the minimum handle gap.
     */
    private float handleWidth;
    private int[] tickSizes;
    private final int segmentCount = 40;
    private int handleOffset;

    private Paint bgPaint;
    private int centerY;

    String placeholderTime = "00:00";
    String totalTimeText;
    long totalDuration;
    /**
     * Both are in totalDuration's units. setCutRange sets them, and every onDraw rewrites them
     * from the handle positions.
     */
    int progress;
    int endProgress;
    Context context;
    int width, height;
    /**
     * X of the previous touch event; each ACTION_MOVE moves a handle by the change since then.
     */
    float lastTouchX;

    /**
     * Handle rectangles from the last draw, used for hit testing and as the starting point of each
     * drag step.
     */
    RectF leftRect;
    RectF rightRect;

    boolean draggingLeft;
    boolean draggingRight;

    /**
     * leftX and leftRightX bound the left handle, and rightLeftX and rightRightX bound the right
     * one; each pair is handleOffset apart.
     */
    float leftX, rightRightX, leftRightX, rightLeftX;
    /**
     * When true, the next draw places the handles from progress and endProgress.
     */
    boolean needsLayout = false;

    public interface OnDragListener {
        void onDrag(int progress, int endProgress);
    }

    private OnDragListener dragListener;

    public WaveCutView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Bar heights repeat every eight bars: bar 1 is 26dp, bars 2 to 6 are 18dp, bar 7 is 26dp,
        // bar 8 is 38dp, and bar 9 starts again at 26dp.
        tickSizes = new int[]{Utils.dip2px(context, 26), Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 26), Utils.dip2px(context, 38)};

        paint = new Paint();

        textPaint = new TextPaint();
        textPaint.setTextSize(Utils.dip2px(context, 12));
        textPaint.setColor(Color.parseColor("#666666"));

        // Width of each handle on screen, and the extra touch margin on each side of it.
        handleOffset = Utils.dip2px(context, 17);
        leftHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.cut_rect_left);
        rightHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.cut_rect_right);

        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#303030"));
    }

    private float textWidth(String txt) {
        return textPaint.measureText(txt);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setCutRange and setLoad(true) take this path. totalDuration must be nonzero here. With a
        // long duration and the float division, 0 turns into NaN, not an exception.
        if (needsLayout) {
            // 按起止进度换算两个滑块的位置
            centerY = (height - Utils.dip2px(context, 20)) / 2;
            stepWidth = Utils.div(width - handleOffset * 2 - Utils.dip2px(context, 12) + "",
                    segmentCount + "", 2);
            handleWidth = Utils.div(stepWidth * 2 + "", "3", 2);
            // Example, taking dip2px as identity, with width 400: stepWidth is 354/40 = 8.85 and
            // the span is 354. Progress 15000 of totalDuration 60000 then gives 15000*354/60000 +
            // 22 = 110.5, and leftX = 93.5.
            leftRightX = progress * (stepWidth * segmentCount) / totalDuration + Utils.dip2px(context, 22);
            leftX = leftRightX - handleOffset;

            rightLeftX = endProgress * (stepWidth * segmentCount) / totalDuration + Utils.dip2px(context, 22);
            rightRightX = rightLeftX + handleOffset;
            needsLayout = false;
        }else {
            // A centerY of 0 means no layout has run yet (the first draw, or after setLoad); the
            // handles then sit at both ends, so the range covers the whole track.
            if(centerY == 0) {
                // 滑块默认位于两端
                centerY = (height - Utils.dip2px(context, 20)) / 2;
                stepWidth = Utils.div(width - handleOffset * 2 - Utils.dip2px(context, 12) + "",
                        segmentCount + "", 2);
                handleWidth = Utils.div(stepWidth * 2 + "", "3", 2);
                leftX = 0;
                leftRightX = handleOffset;

                rightLeftX = width-handleOffset;

                rightRightX = width;
            }
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#303030"));
        paint.setStrokeWidth(Utils.dip2px(context, 0.5f));

        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height - Utils.dip2px(context, 20);
        canvas.drawRoundRect(rectF, Utils.dip2px(context, 2), Utils.dip2px(context, 2), bgPaint);

        paint = new Paint();
        // The lead bar at 22dp stays teal only while the left handle has not moved past it.
        if (leftX >= Utils.dip2px(context, 22)) {
            paint.setColor(Color.GRAY);
        } else {
            paint.setColor(Color.parseColor("#06CEBD"));
        }
        RectF re = new RectF(Utils.dip2px(context, 22), centerY - Utils.dip2px(context, 19), stepWidth + Utils.dip2px(context, 22) - handleWidth, centerY + Utils.dip2px(context, 19));
        canvas.drawRoundRect(re, (stepWidth - handleWidth) / 2, (stepWidth - handleWidth) / 2, paint);

        // Bar i starts at 22dp + i*stepWidth and is teal only when that start lies strictly
        // between leftX and rightRightX.
        for (int i = 1; i < segmentCount + 1; i++) {
            int tickSizesInd = (i - 1) % tickSizes.length;
            float top = stepWidth * i + Utils.dip2px(context, 22);

            if (leftX >= top || top >= rightRightX) {
                paint.setColor(Color.GRAY);
                RectF rect = new RectF(top, centerY - tickSizes[tickSizesInd] / 2, stepWidth + top - handleWidth, centerY + tickSizes[tickSizesInd] / 2);
                canvas.drawRoundRect(rect, top / 2, top / 2, paint);
            } else {
                paint.setColor(Color.parseColor("#06CEBD"));
                RectF rect = new RectF(top, centerY - tickSizes[tickSizesInd] / 2, stepWidth + top  - handleWidth, centerY + tickSizes[tickSizesInd] / 2);
                canvas.drawRoundRect(rect, top / 2, top / 2, paint);
            }
        }


        // Reverses the time-to-x mapping. This is where a drag becomes new progress values, so
        // ACTION_UP reports what the last draw worked out.
        float left = totalDuration * (leftRightX - Utils.dip2px(context, 22)) / (stepWidth * segmentCount);
        String leftText = TimeUtil.formatTime((long) left);
        float leftTxtLen = textWidth(leftText);
        // At its default spot leftRightX is 17dp, left of the 22dp track start, so the start is
        // set to 0 and the label is centred on leftRightX.
        if (leftRightX < Utils.dip2px(context, 22)) {
            progress = 0;
            canvas.drawText("00:00", leftRightX - leftTxtLen / 2, height - Utils.dip2px(context, 5), textPaint);
        } else {
            progress = (int) left;
            // Centres the time label under the left handle.
            canvas.drawText( leftText+"", (leftRightX - leftX - leftTxtLen) / 2 + leftX, height - Utils.dip2px(context, 5), textPaint);
        }

        float right = totalDuration * (rightLeftX - Utils.dip2px(context, 22)) / (stepWidth * segmentCount);

        String rightText = TimeUtil.formatTime((long)right);
        float rightTxtLen = textWidth(rightText);
        // The default right edge, width - 17dp, lies past the track end at 22dp + span = width -
        // 24dp, so an untouched right handle reports the whole totalDuration.
        if (rightLeftX > Utils.dip2px(context, 22) + stepWidth * segmentCount){
            canvas.drawText(TimeUtil.formatTime(totalDuration), rightLeftX - rightTxtLen / 2, height - Utils.dip2px(context, 5), textPaint);
            endProgress = (int)totalDuration;
        }else {
            endProgress = (int) right;
            canvas.drawText(rightText, (rightRightX - rightLeftX - rightTxtLen) / 2 + rightLeftX, height - Utils.dip2px(context, 5), textPaint);
        }

        paint.setColor(Color.WHITE);
        leftRect = new RectF();
        // Handles are stretched over the full height above the label strip.
        leftRect.set(leftX, 0, leftRightX, height - Utils.dip2px(context, 20));
        canvas.drawBitmap(leftHandle, null, leftRect, paint);

        rightRect = new RectF();
        rightRect.set(rightLeftX, 0, rightRightX, height - Utils.dip2px(context, 20));
        canvas.drawBitmap(rightHandle, null, rightRect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only EXACTLY specs update width and height; otherwise the old values are kept (0 before
        // any exact measure).
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        }
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Each hit area is the handle widened by handleOffset on both sides. If the
                // handles are close, both flags can be set, and ACTION_MOVE then moves only the
                // left handle.
                if (lastTouchX > leftRect.left - handleOffset && lastTouchX < leftRect.right + handleOffset) {
                    draggingLeft = true;
                }
                if (lastTouchX > rightRect.left - handleOffset && lastTouchX < rightRect.right + handleOffset) {
                    draggingRight = true;
                }
                // Stops parent views from taking over the rest of this gesture while a handle may
                // be dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float dx = currentX - lastTouchX;
                if (draggingLeft) {
                    // The new edges are the last drawn rectangle shifted by dx.
                    leftX = leftRect.left + dx;
                    leftRightX = leftRect.right + dx;
                    if (leftX < 0) {
                        leftX = 0;
                        leftRightX = handleOffset;
                    }
                    // Keeps the handles apart. Once the gap falls below 2*handleWidth, the left
                    // handle is pushed back to 3*handleWidth away; with stepWidth 8.85, a gap
                    // under 11.8 snaps to 17.7.
                    if (leftRightX > rightLeftX - handleWidth * 2) {
                        leftRightX = rightLeftX - handleWidth * 3;
                        leftX = leftRightX - handleOffset;
                    }
                    invalidate();

                } else if (draggingRight) {
                    rightLeftX = rightRect.left + dx;
                    rightRightX = rightRect.right + dx;
                    // Mirrors the left-handle clamps: the right handle stops at the view edge and
                    // keeps the same minimum gap.
                    if (rightRightX > width) {
                        rightRightX = width;
                        rightLeftX = rightRightX - handleOffset;
                    }
                    if (rightLeftX < leftRightX + handleWidth * 2) {
                        rightLeftX = leftRightX + handleWidth * 3;
                        rightRightX = rightLeftX + handleOffset;
                    }
                    invalidate();
                }
                lastTouchX = currentX;
                break;
            case MotionEvent.ACTION_UP:
                // Reports the values from the most recent onDraw, not the raw touch position.
                if (dragListener != null) {
                    dragListener.onDrag(progress, endProgress);
                }
                draggingLeft = false;
                draggingRight = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consumes every event, so the view receives the whole gesture.
        return true;
    }

    public void setDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    //下次绘制时重新计算滑块位置
    public void setLoad(boolean load) {
        // setLoad(true) makes the next draw use progress and endProgress; setLoad(false) with
        // centerY at 0 moves the handles back to the ends.
        this.needsLayout = load;
        this.centerY = 0;
    }

    public void setTotalDur(long duration) {
        this.totalDuration = duration;
        this.totalTimeText = TimeUtil.formatTime(duration);
    }

    //需要外部告诉裁剪的初始位置和结束位置
    //重置layout
    public void setCutRange(int progress, int endProgress) {
        // Does not invalidate, so the new range appears on the next draw.
        this.progress = progress;
        this.endProgress = endProgress;
        needsLayout = true;
    }

    public WaveCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaveCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
