package com.qj.aiznms.common;

import android.content.Context;
import android.content.res.Resources;

/** Something that has a Context, and through it the app's resources. */
public interface StreamCallback {
    /**
     * The one method an implementation supplies; both defaults read through it.
     */
    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(int id) {
        return getContext().getString(id);
    }
}
