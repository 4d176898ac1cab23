// Stand-in for ZLoading (com.zyao89.view.zloading, not served by Maven Central): the loading
// animation styles; the app uses one.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
