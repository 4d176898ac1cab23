package com.qj.aiznms.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** The tab strip of the app's pagers: the common navigator as it is. */
public class MyCommonNavigator extends CommonNavigator {
    /**
     * Adds nothing: it behaves exactly as CommonNavigator.
     */
    public MyCommonNavigator(Context context) {
        super(context);
    }
}
