/*
 * Failure listener receiving a numeric code, collected output lines and a message.
 */
package com.qj.aiznms.callback;

import java.util.List;

public interface DetailedFailureCallback {
    void onFailed(int code,List<String> outputs,String msg);
}
