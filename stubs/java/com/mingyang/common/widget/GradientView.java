// Stand-in for the maker's common SDK (com.mingyang.common, not on Maven Central): a text button on
// a left-to-right purple-to-blue gradient with round corners, white text.
package com.mingyang.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GradientView extends TextView {
    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.rgb(0x60, 0x45, 0xD4), Color.rgb(0x3C, 0x8C, 0xF0)});
        background.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
