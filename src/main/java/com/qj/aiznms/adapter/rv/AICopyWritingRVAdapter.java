/*
 * Binds a list of TextBean entries into item_ai_copy_writing rows through BaseQuickAdapter, which
 * inflates the layout and calls convert for each row. Each row shows the bean's title and uses its
 * imgId as the background of the head image.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class AICopyWritingRVAdapter extends BaseQuickAdapter<TextBean, AICopyWritingRVAdapter.Holder> {
    public AICopyWritingRVAdapter() {
        super(R.layout.item_ai_copy_writing);
    }

    @Override
    protected void convert(@NonNull AICopyWritingRVAdapter.Holder holder, TextBean bean) {
        holder.headView.setBackgroundResource(bean.imgId);
        holder.nameView.setText(bean.title);
    }

    public AICopyWritingRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public static class Holder extends BaseViewHolder {
        /**
         * Field initializers run after super(itemView) has returned, so findView already has the
         * item view to search.
         */
        private final TextView nameView = findView(R.id.name_tv);
        private final ImageView headView = findView(R.id.head_iv);
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
