/*
 * Binds VideoExampleBean items into a BaseQuickAdapter list, loading each item's cover with centre
 * crop and showing its resource name as the title. Its view holder looks up the title and cover
 * views once, in its constructor, and convert reuses them on each bind.
 */
package com.qj.aiznms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.VideoExampleBean;

public class VideoExampleAdapter extends BaseQuickAdapter<VideoExampleBean, VideoExampleAdapter.VideoExampleViewHolder> {

    /**
     * The given layout must contain the type_tv and iv views that the holder looks up.
     */
    public VideoExampleAdapter(int layoutResId) {
        super(layoutResId );
    }

    public VideoExampleAdapter(){
        super(R.layout.item_video_example);
    }

    @Override
    protected void convert(@NonNull VideoExampleViewHolder holder, VideoExampleBean videoExampleBean) {

        // Loads the bean's cover URL centre-cropped into the cached image view.
        com.qj.baseutils.image.ImageLoader.with(getContext()).load(videoExampleBean.getCover_url())
                .centerCrop().into(holder.coverView);
        holder.titleView.setText(videoExampleBean.getResource_name());
    }

    static class VideoExampleViewHolder extends BaseViewHolder {

       private final TextView titleView;
       private final ImageView coverView;

        public VideoExampleViewHolder(@NonNull View view) {
            super(view);
            titleView = findView(R.id.type_tv);
            coverView = findView(R.id.iv);
        }
    }
}
