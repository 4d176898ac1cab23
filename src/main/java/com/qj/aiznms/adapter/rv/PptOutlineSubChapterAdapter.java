/*
 * Lists the sub-chapter titles of one outline chapter, each with the same point icon, and watches
 * its own data through an adapter observer.
 */
package com.qj.aiznms.adapter.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.aiznms.binding.ItemPptOutlineSubChapterBinding;
import com.qj.aiznms.network.bean.PptOutlineItemBean;
import com.qj.app.R;

/**
 * The sub-chapters of one outline chapter. Adding or removing one counts as an edit of the
 * outline and is reported to the listener.
 */
public class PptOutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, BaseViewHolder> {

    public PptOutlineSubChapterAdapter(OutlineItemAdapter.EditListener listener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Only insertions and removals reach the listener, each as onSelectChanged(true) whatever
        // the size of the range. Content changes and moves are not reported, and a null listener
        // is allowed.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (listener != null) {
                    listener.onSelectChanged(true);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (listener != null) {
                    listener.onSelectChanged(true);
                }
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PptOutlineItemBean item) {
        ItemPptOutlineSubChapterBinding binding = ItemPptOutlineSubChapterBinding.bind(holder.itemView);
        binding.contentText.setText(item.getTitle());
        // The icon is the same for every row, so only the title depends on the item.
        binding.pointIcon.setImageResource(R.mipmap.icon_point_outline_3);
    }
}
