/*
 * Shows one card per topic from the adapter's own list, bound through a view binding that each
 * holder keeps.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qj.aiznms.binding.AdapterYearEndHotBinding;
import com.qj.aiznms.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/** The year-end topic cards: the topic's picture with its name. */
public class YearEndHotAdapter extends AdapterListeners<AdapterListeners<?>.BaseViewHolder> {
    private List<TextBean> items = new ArrayList<>();

    public YearEndHotAdapter(Context context) {
        super(context);
    }

    public void setNewData(List<TextBean> data) {
        // A null list becomes an empty one. A given list is kept as it is, not copied, so the
        // caller's later changes show on the next redraw.
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public TextBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToParent set to false, because the RecyclerView adds the row itself.
        return new Holder(AdapterYearEndHotBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final AdapterYearEndHotBinding binding;

        Holder(AdapterYearEndHotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);
            binding.nameText.setText(item.title);
            // imgId is used as a background resource, so it must be a drawable resource id.
            binding.picLayout.setBackgroundResource(item.imgId);
        }
    }
}
