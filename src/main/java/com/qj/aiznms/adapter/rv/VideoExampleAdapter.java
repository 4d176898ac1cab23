/*
 * Lists video examples, showing each one's cover image and resource name. The holder looks its two
 * views up once and convert fills them for each item.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.VideoExampleBean;
import com.qj.baseutils.image.ImageLoader;

import androidx.annotation.NonNull;

public class VideoExampleAdapter extends BaseQuickAdapter<VideoExampleBean, VideoExampleAdapter.VideoExampleViewHolder> {

    public VideoExampleAdapter() {
        super(R.layout.item_video_example);
    }

    @Override
    protected void convert(@NonNull VideoExampleAdapter.VideoExampleViewHolder holder, VideoExampleBean item) {
        // The cover is center-cropped so it fills the image view whatever its aspect ratio.
        ImageLoader.with(getContext())
                .load(item.getCover_url())
                .centerCrop()
                .into(holder.coverImage);
        holder.typeText.setText(item.getResource_name());
    }

    /**
     * Any layout passed here must still contain type_tv and iv, because the holder looks up those
     * ids.
     */
    public VideoExampleAdapter(int layoutResId) {
        super(layoutResId);
    }

    static class VideoExampleViewHolder extends BaseViewHolder {
        private final TextView typeText = findView(R.id.type_tv);
        private final ImageView coverImage = findView(R.id.iv);

        public VideoExampleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
