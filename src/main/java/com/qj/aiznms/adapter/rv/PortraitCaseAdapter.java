/*
 * Shows portrait cases as cover images loaded with Glide and keeps one selected index. The index
 * starts at 0, so the first case is highlighted before any tap. Rows whose index matches get a
 * stroked background and the others a transparent one. setSelectedPosition redraws only the rows
 * whose highlight changes.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.baseutils.widget.RoundImageView;

public class PortraitCaseAdapter extends BaseQuickAdapter<PortraitAndIDCardsBean, PortraitCaseAdapter.PortraitViewHolder> {
    /**
     * 选中的下标
     */
    private int selectedPosition = 0;

    public PortraitCaseAdapter() {
        super(R.layout.item_ai_portrait_case2);
    }

    public PortraitCaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull PortraitViewHolder helper, PortraitAndIDCardsBean item) {
        int position = getItemPosition(item);
        // skipMemoryCache(false) leaves Glide's memory cache in use; a failed load shows
        // default_portrait_image.
        Glide.with(getContext()).load(item.getCove_url()).skipMemoryCache(false)
                .error(R.mipmap.default_portrait_image).into(helper.imageView);
        if (position == selectedPosition) {
            helper.frameLayout.setBackgroundResource(R.drawable.stoke_6b87ff_10);
        } else {
            helper.frameLayout.setBackgroundResource(R.color.transparent);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Negative values and values above the item count are ignored, leaving the old selection
        // in place.
        if (selectedPosition < 0 || selectedPosition > getItemCount()) {
            return;
        }
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
        // The previous index is redrawn only while it still lies inside the list, for example
        // after the data has shrunk.
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
    }

    static class PortraitViewHolder extends BaseViewHolder {
        private final FrameLayout frameLayout = findView(R.id.fl);
        private final RoundImageView imageView = findView(R.id.iv);

        public PortraitViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
