// Stand-in for GSYVideoPlayer's GSYVideoType (not served by Maven Central): the global show
// (scaling) type and render type the app sets.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;
    private static int renderType;

    /**
     * Unused here; the real library applies it.
     */
    public static void setShowType(int type) {
        showType = type;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }
}
