/*
 * Binds portrait choices into rows, loading each cover image with Glide and, for adapter type 1
 * only, the name as well. It also keeps the index of the chosen row, starting at the first, and
 * redraws both the newly chosen and the previously chosen row whenever it moves.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.baseutils.widget.RoundImageView;

/**
 * 选择人像
 */
public class PortraitAdapter extends BaseQuickAdapter<PortraitAndIDCardsBean, PortraitAdapter.PortraitHolder> {
    private int selectedPosition = 0;
    private int type;

    public PortraitAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull PortraitHolder holder, PortraitAndIDCardsBean item) {
        // A failed load shows the bundled default portrait; skipMemoryCache(false) keeps Glide's
        // memory cache in use.
        Glide.with(getContext()).load(item.getCove_url())
                .skipMemoryCache(false)
                .error(R.mipmap.default_portrait_image)
                .into(holder.avatarView);

        if (type == 1) {
            holder.nameView.setText(item.getName());
        }
    }

    /**
     * Example: with row 2 chosen and 8 rows, calling with 5 stores 5 and redraws rows 5 and 2; a
     * negative index is ignored.
     */
    public void setSelectedPosition(int pos) {
        if (pos >= 0 && pos <= getItemCount()) {
            int venturiSelectPos = selectedPosition;
            selectedPosition = pos;
            notifyItemChanged(pos);
            if (venturiSelectPos >= 0 && venturiSelectPos < getItemCount()) {
                notifyItemChanged(venturiSelectPos);
            }
        }
    }

    static class PortraitHolder extends BaseViewHolder {
        private final RoundImageView avatarView = findView(R.id.iv);
        private final TextView nameView = findView(R.id.tv);

        public PortraitHolder(@NonNull View view) {
            super(view);
        }
    }
}
