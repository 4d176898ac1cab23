/*
 * Shows storyboard frames as image thumbnails with a 1-based label and a selection mark, where
 * selection lives in each StoryboardBean's selected field rather than in the adapter.
 * setSelectedPosition clears every set flag before marking the new one, and getSelectedPosition
 * reports the first flagged index.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.StoryboardBean;

public class StoryboardImageAdapter extends BaseQuickAdapter<StoryboardBean, StoryboardImageAdapter.StoryboardViewHolder> {
    public StoryboardImageAdapter() {
        super(R.layout.item_video_editor_image);
    }

    public StoryboardImageAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Returns the index of the first bean whose selected flag is set, or -1 when none is.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).selected) {
                return i;
            }
        }
        return -1;
    }
    @Override
    protected void convert(@NonNull StoryboardImageAdapter.StoryboardViewHolder holder, StoryboardBean item) {
        // Label example: the bean at index 0 is shown as the prefix plus 1, the bean at index 4 as
        // the prefix plus 5.
        int itemPosition = getItemPosition(item);
        // Glide shows a gray placeholder until the image loads and keeps both the source and the
        // transformed image in its disk cache.
        Glide.with(getContext())
                .load(item.getPicUrl())
                .placeholder(android.R.color.darker_gray)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(holder.imageView);
        if (item.selected) {
            holder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIv.setVisibility(View.GONE);
        }
        holder.indexTv.setText("分镜"+(itemPosition+1));
    }

    static class StoryboardViewHolder extends BaseViewHolder {
        private final ImageView imageView;
        private final TextView indexTv;
        private final ImageView selectedIv;

        public StoryboardViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = findView(R.id.iv);
            indexTv = findView(R.id.tv);
            selectedIv = findView(R.id.selected_iv);
        }
    }

    /**
     * Out-of-range positions are ignored and the current selection is kept. Each cleared row and
     * the new row are redrawn; choosing the row that is already selected clears it and sets it
     * again, so it ends selected.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).selected) {
                getData().get(i).selected=false;
                notifyItemChanged(i);
            }
        }
        getData().get(position).selected=true;
        notifyItemChanged(position);
    }
}
