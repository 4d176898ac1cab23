/*
 * A centred white-text label whose default background is a rounded gradient, made once in the
 * constructor.
 */
package com.qj.baseutils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button on a left-to-right purple-to-blue gradient with round corners, white text. */
public class GradientView extends AppCompatTextView {

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.rgb(0x60, 0x45, 0xD4), Color.rgb(0x3C, 0x8C, 0xF0)});
        // 24 dp in pixels, so the corner looks the same on every screen density.
        background.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        // A background already set by the XML attributes or style is kept, and the gradient is
        // dropped.
        if (getBackground() == null) setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
