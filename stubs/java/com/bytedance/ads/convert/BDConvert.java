// Stand-in for the ByteDance ad-conversion SDK's entry (com.bytedance.ads.convert, not served by
// Maven Central): ad conversion is not reported here; init only keeps the settings.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    private BDConvertConfig config;

    public void init(Context context, BDConvertConfig config) {
        this.config = config;
    }
}
