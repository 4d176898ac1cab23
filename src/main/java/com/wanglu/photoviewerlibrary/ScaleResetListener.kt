/*
 * Puts shared scale and alpha holders back to 1 and 255 when a photo view's restore completes.
 */
package com.wanglu.photoviewerlibrary

import com.wanglu.photoviewerlibrary.photoview.PhotoView.OnRestoreListener
import kotlin.jvm.internal.Ref

/**
 * The refs are changed in place, so callers holding them see the reset values.
 */
class ScaleResetListener(private val scaleState: Ref.FloatRef, private val alphaState: Ref.IntRef) :
    OnRestoreListener {
    override fun onRestoreComplete() {
        scaleState.element = 1f
        alphaState.element = 255
    }
}
