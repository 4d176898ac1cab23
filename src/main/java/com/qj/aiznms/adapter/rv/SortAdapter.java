/*
 * Shows writing categories in a grid and narrows them with a text filter that works on a saved
 * copy of the full list.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.aiznms.binding.AdapterSortBinding;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.utils.StringUtil;
import com.qj.app.R;

import java.util.ArrayList;
import java.util.List;

/** The grid of writing categories: picture, name and a short tip; filter narrows it by a word. */
public class SortAdapter extends BaseQuickAdapter<SortInfo, BaseViewHolder> {
    private List<SortInfo> allItems;

    public SortAdapter() {
        super(R.layout.adapter_sort);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortInfo item) {
        AdapterSortBinding binding = AdapterSortBinding.bind(holder.itemView);
        binding.sortText.setText(item.title);
        binding.tipText.setText(item.content);
        // picText is hidden on every row. An item without a url shows the placeholder without
        // starting a Glide load.
        binding.picText.setVisibility(View.GONE);
        if (StringUtil.isEmpty(item.url)) {
            binding.picImage.setImageResource(R.drawable.ph_image);
        } else {
            Glide.with(getContext()).load(item.url).placeholder(R.drawable.ph_image).into(binding.picImage);
        }
    }

    /** Shows only the categories whose name or tip contains text; an empty text shows them all. */
    public void filter(String text) {
        if (allItems == null) {
            // The full list is copied on the first filter call and reused by every later call.
            // Each search therefore starts from that copy, not from the rows shown now.
            allItems = new ArrayList<>(getData());
        }
        List<SortInfo> result = new ArrayList<>();
        for (SortInfo info : allItems) {
            // Matching is a case-sensitive contains on the title or the content; for example,
            // "plan" matches "Work plan" but not "Plan A".
            if (StringUtil.isEmpty(text) || (info.title != null && info.title.contains(text))
                    || (info.content != null && info.content.contains(text))) {
                result.add(info);
            }
        }
        // setNewInstance replaces the shown rows with the matches, which keep the order of the
        // saved copy.
        setNewInstance(result);
    }
}
