/*
 * Presents TextBean options as a single-choice list, and each row shows the title with the bean's
 * drawable above it. The adapter tracks one selected index, which starts at 0. setSelectedPosition
 * moves it and rebinds the old and new rows, and convert marks a row as selected by comparing the
 * row's index with that field.
 */
package com.qj.aiznms.adapter.rv;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class VideoRatio2Adapter extends BaseQuickAdapter<TextBean, VideoRatio2Adapter.ViewHolder> {
    static class ViewHolder extends BaseViewHolder {
        final TextView tvTitle;
        final LinearLayout llRatio;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_ratio);
            llRatio = view.findViewById(R.id.ll_ratio);
        }
    }

    public VideoRatio2Adapter() {
        super(R.layout.item_video_ratio2);
    }

    /****
     * 通过操作索引，刷新UI
     ******/
    private int selectedPosition = 0;

    /**
     * Clamps the stored index into the current data range and keeps the clamped value. For
     * example, with 3 items a selection of 5 becomes 2 before the item is read.
     */
    public TextBean getSelectedItem(){
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        if (selectedPosition >= getItemCount()) {
            selectedPosition = getItemCount() - 1;
        }
        return getItem(selectedPosition);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, TextBean bean) {
        // The row index is looked up from the bean in the data list, not taken from the holder.
        int position = getItemPosition(bean);
        Drawable drawable = ContextCompat.getDrawable(getContext(), bean.imgId);
        if (selectedPosition == position){
            holder.llRatio.setSelected(true);
            holder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.second_color));
        }else {
            holder.llRatio.setSelected(false);
            holder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.second_color));
        }
        if (drawable != null) {
            // The bounds are set to the drawable's own size before it is placed above the title.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        holder.tvTitle.setText(bean.title);
    }
    public void setSelectedPosition(int selectedPosition) {
        int old = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Only the two affected rows are rebound. For example, moving the selection from 1 to 3
        // rebinds rows 1 and 3.
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VideoRatio2Adapter(int layoutResId) {
        super(layoutResId);
    }
}
