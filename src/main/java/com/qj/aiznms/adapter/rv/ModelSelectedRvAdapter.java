/*
 * Binds a list of model cards and tracks which card is selected through the selected flag on each
 * ModelBean. Each card shows a plate name, an icon loaded with Glide and a two-column grid of tag
 * labels. The two selection methods change those flags and request rebinds, and convert turns each
 * flag into the checked or unchecked icon and background. Taps on the mask layout are reported as
 * child clicks.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.ModelBean;

public class ModelSelectedRvAdapter extends BaseQuickAdapter<ModelBean, ModelSelectedRvAdapter.Holder> {

    /**
     * Holds the tag adapter created by the most recent convert call; each bound card gets its own
     * new instance.
     */
    TrendingSearchAdapter tagAdapter;

    public ModelSelectedRvAdapter() {
        super(R.layout.item_model);
        // Registers the mask layout so the host's child-click listener receives taps on it.
        addChildClickViewIds(R.id.m_model_mask_ll);
    }

    // Toggles the item at selectedPosition and leaves the other items as they are
    public void updateSelection(int selectedPosition) {
        // Every row is notified, whether or not its flag changed. Example: flags [true, false]
        // with selectedPosition 0 become [false, false]; with selectedPosition 1 they become
        // [true, true].
        for (int i = 0; i < getItemCount(); i++) {
            ModelBean item = getData().get(i);
            if (item.getSelected() != (selectedPosition == i)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            notifyItemChanged(i);
        }
    }

    @Override
    protected void convert(@NonNull Holder helper, ModelBean item) {
        helper.tvModel.setText(item.getPlateName());
        Glide.with(getContext()).load(item.getIconUrl()).into(helper.ivModel);
        // A fresh tag adapter and grid layout manager are set on every bind, so a recycled holder
        // never shows the previous card's tags.
        tagAdapter = new TrendingSearchAdapter(getContext(), R.layout.item_model_introduce);
        tagAdapter.setItems(item.getTags());
        helper.rvIntroduce.setAdapter(tagAdapter);
        helper.rvIntroduce.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (item.getSelected()) {
            helper.ivSelect.setImageResource(R.mipmap.ic_model_select);
            helper.llModel.setBackgroundResource(R.drawable.rect_3d2a3f_r8_2);
        } else {
            helper.ivSelect.setImageResource(R.mipmap.ic_model_notselect);
            helper.llModel.setBackgroundResource(R.drawable.rect_3d2a3f_r8);
        }

    }

    /**
     * Makes selectedPosition the only selected item and notifies just the rows whose flag flips. A
     * position outside the list, such as -1, clears every selection.
     */
    public void applySelection(int selectedPosition) {
        for (int i = 0; i < getItemCount(); i++) {
            ModelBean item = getData().get(i);
            if (item.getSelected() != (selectedPosition == i)) {
                item.setSelected(selectedPosition == i);
                notifyItemChanged(i);
            }
        }
    }

    public static class Holder extends BaseViewHolder {

        private final ImageView ivModel;
        private final TextView tvModel;
        private final ImageView ivSelect;
        private final RecyclerView rvIntroduce;
        private final LinearLayout llModel;
        private final LinearLayout llMask;

        public Holder(@NonNull View view) {
            super(view);
            ivModel = findView(R.id.m_model_iv);
            tvModel = findView(R.id.m_model_tv);
            ivSelect = findView(R.id.m_model_select_iv);
            rvIntroduce = findView(R.id.m_introduce_rv);
            llModel = findView(R.id.m_model_ll);
            llMask = findView(R.id.m_model_mask_ll);
        }
    }

}
