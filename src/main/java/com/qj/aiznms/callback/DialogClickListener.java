/*
 * Click listener that receives the Android dialog clicked plus an integer id.
 */
package com.qj.aiznms.callback;

import android.app.Dialog;

public interface DialogClickListener {
    void onClick(Dialog dialog, int id);

}
