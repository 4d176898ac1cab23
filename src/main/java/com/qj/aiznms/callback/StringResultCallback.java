/*
 * Listener for a string result: implementers must handle success, while all three failure
 * overloads default to no-ops.
 */
package com.qj.aiznms.callback;

import java.util.List;

public interface StringResultCallback {
    void  onSuccess(String result);
    default void onFailed(String errorMessage){};
    default void onFailed(String errorMessage, List<String> logs){};
    default void onFailed(String errorMessage, String command){};
}
