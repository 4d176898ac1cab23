/*
 * Binds each history record to a grid cell by loading the record's url into the cell's rounded
 * image.
 */
package com.qj.aiznms.adapter.rv;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.aiznms.binding.AiDrawHistoryItemBinding;
import com.qj.aiznms.network.bean.RecordAIDrawResult;
import com.qj.app.R;

/** The grid of earlier AI drawings: each cell shows the picture. */
public class AiDrawHistoryAdapter extends BaseQuickAdapter<RecordAIDrawResult.DataDTO, BaseViewHolder> {

    public AiDrawHistoryAdapter() {
        super(R.layout.item_history_records_ai_draw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecordAIDrawResult.DataDTO item) {
        // The layout is bound from holder.itemView on every call instead of being kept in the
        // holder.
        AiDrawHistoryItemBinding binding = AiDrawHistoryItemBinding.bind(holder.itemView);
        // ph_image stays in the cell until Glide has the picture.
        Glide.with(getContext()).load(item.getUrl()).placeholder(R.drawable.ph_image).into(binding.roundImageView);
    }
}
