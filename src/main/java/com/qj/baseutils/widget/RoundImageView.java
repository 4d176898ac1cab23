/*
 * Draws the image clipped to a rectangle whose four corners each have their own radius.
 * initAttributes sets the radii once, onLayout stores the size, and onDraw builds the clip path
 * from both on each draw.
 */
package com.qj.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.iflytts.codec.R;

/**
 * The corner radii are pixel values from the RoundCornerImageView attributes. width and height
 * stay 0 until the first layout.
 */
public class RoundImageView extends AppCompatImageView {
    private int roundRadius;
    private int leftTopRadius;
    private int leftBottomRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private float width;
    private float height;
    private int defaultRadius = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 硬件加速兼容
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The TypedArray is recycled once the values are read, and it must not be used after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundCornerImageView);
        roundRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_bottom_radius, defaultRadius);

        // A corner left at 0, whether unset or set to 0, takes round_radius. With round_radius 16
        // and right_top 8, left top gets 16 and right top keeps 8.
        if (defaultRadius == leftTopRadius) leftTopRadius = roundRadius;
        if (defaultRadius == rightTopRadius) rightTopRadius = roundRadius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = roundRadius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = roundRadius;
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corners on each side must fit the view. With all radii at 20 both sums are 40, so a
        // view 30 px high draws unclipped.
        int leftX = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int rightY = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width < leftX || height < rightY) {
            super.onDraw(canvas);
            return;
        }

        Path path = new Path();
        // The path goes clockwise from the end of the top-left corner. Each corner is a quadratic
        // curve with its control point at the view's corner, so corners are close to, but not
        // exactly, circular arcs.
        path.moveTo(leftTopRadius, 0);
        path.lineTo(width - rightTopRadius, 0);
        path.quadTo(width, 0, width, rightTopRadius);
        path.lineTo(width, height - rightBottomRadius);
        path.quadTo(width, height, width - rightBottomRadius, height);
        path.lineTo(leftBottomRadius, height);
        path.quadTo(0, height, 0, height - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);
        canvas.clipPath(path);
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads the size cached here, so clipping follows the latest layout.
        width = getWidth();
        height = getHeight();

    }
}
