/*
 * Binds each string in the list as a Glide image source into a rounded image view, showing a
 * default picture while loading and on failure.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingyang.common.widget.RoundImageView;
import com.qj.app.R;
import com.qj.aiznms.utils.Utils;

public class ImageDetailsAdapter extends BaseQuickAdapter<String, ImageDetailsAdapter.ImageDetailsViewHolder> {

    public ImageDetailsAdapter() {
        super(R.layout.adapter_img_details);
    }

    public ImageDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull ImageDetailsViewHolder helper, String item) {
        RoundImageView imageView = helper.getView(R.id.imageView);
        // Glide.with(imageView) ties the request to the view. The corner radius is Utils.dip2px of
        // 1.0 rather than a fixed pixel count. The placeholder and the error image are both
        // default_image.
        Glide.with(imageView).load(item)
                .apply(
                        RequestOptions.bitmapTransform(
                                new RoundedCorners(Utils.dip2px(getContext(), 1.0F))))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
    }

    /**
     * Adds nothing to BaseViewHolder; convert fetches the image view with getView.
     */
    static class ImageDetailsViewHolder extends BaseViewHolder {
        public ImageDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
