/*
 * Offers a single-choice list of save formats. selectedIndex records the chosen row, and convert
 * marks selectIv on that row only. getSuffix and getSelectedItem read the entry at selectedIndex,
 * so that index must stay within the data list.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.StringUtil;

import androidx.annotation.NonNull;

public class SaveImageSizeAdapter extends BaseQuickAdapter<TextBean, SaveImageSizeAdapter.SaveImageSizeViewHolder> {
    public int selectedIndex = 0;

    public SaveImageSizeAdapter() {
        super(R.layout.item_save_image_size);
    }


    /**
     * Both the old and the new rows are refreshed so the old mark clears and the new one shows.
     * Passing the current index refreshes the same row twice.
     */
    public void setSelectedIndex(int selectedIndex) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        this.notifyItemChanged(oldIndex);
        this.notifyItemChanged(this.selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void convert(@NonNull SaveImageSizeViewHolder holder, TextBean item) {
        // Finds the row index by looking the item up in the data list, so the index can be
        // compared with selectedIndex.
        final int adapterPosition = getItemPosition(item);
        holder.titleTv.setText(item.title);
        holder.contentTv.setText(item.firstContent);
        // text must have at least three parts separated by "|". For example, "a|b|c" fills the
        // three example views, and fewer parts throws at texts[1] or texts[2].
        if (!StringUtil.isEmpty(item.text)) {
            String[] texts = item.text.split("\\|");
            holder.exampleTv.setText(texts[0]);
            holder.exampleTv2.setText(texts[1]);
            holder.exampleTv3.setText(texts[2]);
        }
        holder.selectIv.setSelected(adapterPosition == selectedIndex);
    }

    public String getSuffix() {
        // An empty data list throws here, because selectedIndex starts at 0.
        TextBean item = getData().get(selectedIndex);
        // For example, a title of "PNG" gives ".png".
        return "." + item.title.toLowerCase();
    }

    public TextBean getSelectedItem() {
        return getData().get(selectedIndex);
    }

    public SaveImageSizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    static class SaveImageSizeViewHolder extends BaseViewHolder {
        /**
         * Each view is looked up once, when the holder is constructed, and reused on every bind.
         */
        private final TextView titleTv = findView(R.id.title_tv);
        private final TextView contentTv = findView(R.id.content_tv);
        private final TextView exampleTv = findView(R.id.example_tv);
        private final TextView exampleTv2 = findView(R.id.example_tv2);
        private final TextView exampleTv3 = findView(R.id.example_tv3);
        private final ImageView selectIv = findView(R.id.select_iv);


        public SaveImageSizeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
