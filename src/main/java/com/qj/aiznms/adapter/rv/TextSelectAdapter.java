/*
 * Displays TextBean titles as a single-choice list whose selection is the index selectedPosition.
 * setSelectedPosition rebinds the old and new rows. convert marks the matching row's text view as
 * selected, which state-based drawables can use. getSelectedItem and getSelectedExtension read the
 * entry at that index, so it must lie within the data.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class TextSelectAdapter extends BaseQuickAdapter<TextBean, TextSelectAdapter.TextSelectViewHolder> {

    /**
     * It starts at 0, so the first row is treated as selected until a caller changes it.
     */
    public int selectedPosition = 0;

    public TextSelectAdapter() {
        super(R.layout.item_text_select2);
    }

    public TextSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull TextSelectViewHolder helper, TextBean item) {

        // The row index is found from the item, because convert is not given a position.
        int position = getItemPosition(item);
        helper.textView.setText(item.title);
        helper.textView.setSelected(selectedPosition == position);
        if (selectedPosition == position) {
            helper.textView.setTextColor(getContext().getColor(R.color.white));
        } else {
            helper.textView.setTextColor(getContext().getColor(R.color.white));
        }
    }

    public String getSelectedExtension() {
        // The title is lowercased and prefixed with a dot, so a title of "PDF" yields ".pdf".
        String title = getData().get(selectedPosition).title;
        return "." + title.toLowerCase();
    }

    public TextBean getSelectedItem() {
        return getData().get(selectedPosition);
    }

    static class TextSelectViewHolder extends BaseViewHolder {

        private final TextView textView = findView(R.id.content_tv);

        public TextSelectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
