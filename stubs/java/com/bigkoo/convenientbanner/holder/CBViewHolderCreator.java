// Stand-in for ConvenientBanner (not served by Maven Central): makes the holder and names the
// layout of a banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
