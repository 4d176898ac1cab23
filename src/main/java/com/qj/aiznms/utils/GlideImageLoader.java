package com.qj.aiznms.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/** The image loader handed to the customer-service SDK (the stand-in SDK asks it for no image). */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // The application context is kept so the loader holds no Activity after that Activity is
        // destroyed.
        this.context = context.getApplicationContext();
    }
}
