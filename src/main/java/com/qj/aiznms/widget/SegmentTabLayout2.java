package com.qj.aiznms.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SegmentTabLayout;

/** The segmented tab bar of the result screen: the library's SegmentTabLayout as it is. */
public class SegmentTabLayout2 extends SegmentTabLayout {
    /**
     * The constructors only pass through; nothing differs from SegmentTabLayout.
     */
    public SegmentTabLayout2(Context context) {
        super(context);
    }

    public SegmentTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
