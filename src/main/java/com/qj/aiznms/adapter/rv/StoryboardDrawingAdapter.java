/*
 * Lists storyboard drawing methods with a title, a description and an image, and keeps at most one
 * selected index, where -1 means none. Selection shows through the item layout's selected state. A
 * style area appears only for items that carry a nested TextBean. setSelectedPosition redraws the
 * new row and, if it is still in range, the old one.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

import java.util.List;

public class StoryboardDrawingAdapter extends BaseQuickAdapter<TextBean, StoryboardDrawingAdapter.StoryboardViewHolder> {

    int selectedPosition = -1;

    public StoryboardDrawingAdapter(@Nullable List<TextBean> data) {
        super(R.layout.item_storyboard_drawing_method, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Out-of-range indices and re-selecting the current row return early, so nothing is
        // redrawn. Starting from -1, selecting 2 redraws only row 2, because -1 fails the range
        // check below.
        if (selectedPosition < 0 || selectedPosition >= getItemCount() || this.selectedPosition == selectedPosition) {
            return;
        }
        int currentPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
        if (currentPosition >= 0 && currentPosition < getItemCount()) {
            notifyItemChanged(currentPosition);
        }
    }

    @Override
    protected void convert(@NonNull StoryboardViewHolder helper, TextBean item) {
        int position = getItemPosition(item);
        helper.titleView.setText(item.title);
        helper.contentView.setText(item.text);
        // The row is flagged as selected by comparing its current index with selectedPosition.
        helper.itemLayout.setSelected(selectedPosition == position);
        helper.imageView.setBackgroundResource(item.imgId);
        if (item.mTextBean != null) {
            helper.styleLayout.setVisibility(View.VISIBLE);
        } else {
            helper.styleLayout.setVisibility(View.GONE);
        }
    }

    static class StoryboardViewHolder extends BaseViewHolder {
        final TextView titleView = findView(R.id.title_tv);
        final TextView contentView = findView(R.id.content_tv);
        final View itemLayout = findView(R.id.item_ll);
        final View styleLayout = findView(R.id.style_ll);
        final ImageView imageView = findView(R.id.iv);

        public StoryboardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
