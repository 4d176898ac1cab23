package com.qj.aiznms.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The rewrite-strength slider: a plain seek bar styled by its layout. */
public class CustomSeekBar extends AppCompatSeekBar {
    /**
     * The constructors only pass through; look and range come from the layout.
     */
    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
