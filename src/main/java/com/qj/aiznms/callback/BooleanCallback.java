/*
 * Single-method listener that hands a caller one true-or-false outcome.
 */
package com.qj.aiznms.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
