/*
 * Shows text tags as checkable items and keeps one chosen position, which starts at 0.
 */
package com.qj.aiznms.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.aiznms.binding.ItemTextBinding;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.app.R;

/** A row of tags of which one is chosen (the first at the start); the chosen tag is checked. */
public class TextTagAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    private int selectedPosition;

    public TextTagAdapter() {
        super(R.layout.item_text2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        ItemTextBinding binding = ItemTextBinding.bind(holder.itemView);
        binding.textTv.setText(item.title);
        binding.textTv.setChecked(getItemPosition(item) == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the old and new rows are redrawn; choosing the same position again redraws that row
        // twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public TextBean getSelectedItem() {
        // Reads the chosen index straight from the data, so the list must hold that position.
        return getData().get(selectedPosition);
    }
}
