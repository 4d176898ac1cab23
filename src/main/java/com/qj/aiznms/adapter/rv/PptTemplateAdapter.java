/*
 * Lists PPT templates with a cover image and a file name without extension, and keeps at most one
 * highlighted row. The choice lives in selectedPosition, an index into the adapter's data.
 * setSelectedPosition rebinds the old and new rows. convert compares each row's index with the
 * stored one to decide whether to show the check mark and stroke. getSelectedItem and indexOfId
 * move between indexes and items.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.widget.DensitySettingTransformation;
import com.qj.baseutils.image.ImageLoader;

public class PptTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means no template is chosen; it is an index and does not move when the list changes.
     */
    private int selectedPosition = -1;

    public PptTemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    public PptTemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows are rebound so the previous highlight disappears. Moving from 2 to 5, for
        // example, rebinds row 2 without the check and row 5 with it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public int indexOfId(String tempid) {
        // A linear search comparing ids with equals; it returns -1 when no template has that id.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(tempid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListPptTemplateItemBean item) {
        // The index is looked up from the item itself, because convert receives no position.
        int position = getItemPosition(item);

        FrameLayout linearLayout = helper.getView(R.id.common_ll);
        ImageView coverImg = helper.getView(R.id.common_iv);
        ImageView checkImg = helper.getView(R.id.select_iv);
        TextView titleTv = helper.getView(R.id.title_tv);

        String coverLinkAll = item.getCoverLinkAll();
        ImageLoader.with(getContext())
                .options(
                        R.mipmap.ic_def_ppt,
                        R.mipmap.ic_def_ppt,
                        "round",
                        10,
                        new DensitySettingTransformation(getContext())
                )
                .load(coverLinkAll)
                .into(coverImg);

        if (selectedPosition == position) {
            checkImg.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundResource(R.drawable.stoke_4931b2_r7);
        } else {
            checkImg.setVisibility(View.GONE);
            linearLayout.setBackgroundResource(R.color.background);
        }
        titleTv.setText(item.getFileNameNotExt());
    }

    public ListPptTemplateItemBean getSelectedItem() {
        // Returns null when nothing is chosen, or when the stored index is past the end, such as
        // after the list shrinks.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) return null;
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


}
