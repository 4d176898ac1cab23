/*
 * Shows TextBean ratio choices as a single-choice list, and the selected row gets a different
 * stroke background. The adapter keeps one selected index, which starts at 0. setSelectedPosition
 * updates it and rebinds the old and new rows, and getSelectedItem clamps it to the data range
 * before reading.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class VideoRatioAdapter extends BaseQuickAdapter<TextBean, VideoRatioAdapter.ViewHolder> {
    static class ViewHolder extends BaseViewHolder {
        ImageView ivRatio;
        TextView tvRatio;
        RelativeLayout rlRatio;

        public ViewHolder(View view) {
            super(view);
            ivRatio = view.findViewById(R.id.iv_ratio);
            tvRatio = view.findViewById(R.id.tv_ratio);
            rlRatio = view.findViewById(R.id.rl_ratio);
        }
    }

    public VideoRatioAdapter() {
        super(R.layout.item_video_ratio);
    }

    /****
     * 通过操作索引，刷新UI
     ******/
    private int selectedPosition = 0;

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
        int position = getItemPosition(bean);
        // The selected row gets rect_eaeeff_stroke_8 and every other row gets rect_gray_stroke_8.
        // Both branches set a background, so a recycled row never keeps a stale one.
        holder.rlRatio.setBackgroundResource(selectedPosition == position ? R.drawable.rect_eaeeff_stroke_8 : R.drawable.rect_gray_stroke_8);
        // ivRatio is null when the inflated layout has no iv_ratio view, which can happen with a
        // layout passed to the second constructor. In that case the image is skipped.
        if (holder.ivRatio != null) {
            holder.ivRatio.setImageResource(bean.imgId);
        }
        holder.tvRatio.setText(bean.title);
    }

    public void setSelectedPosition(int selectedPosition) {
        int old = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VideoRatioAdapter(int layoutResId) {
        super(layoutResId);
    }
}
