/*
 * Shows VideoTextExampleBean entries as single-text rows of item_cartoom_copy_sample.
 * BaseQuickAdapter inflates each row and calls convert, which puts the bean's title in the tv
 * view.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.VideoTextExampleBean;

public class CartoonCopySampleAdapter extends BaseQuickAdapter<VideoTextExampleBean, CartoonCopySampleAdapter.Holder> {
    public CartoonCopySampleAdapter() {
        super(R.layout.item_cartoom_copy_sample);
    }

    @Override
    protected void convert(@NonNull CartoonCopySampleAdapter.Holder holder, VideoTextExampleBean bean) {
        holder.titleView.setText(bean.getTitle());
    }


    public static class Holder extends BaseViewHolder {
        /**
         * Resolved in a field initializer, which runs only after the super constructor has set the
         * item view.
         */
        private final TextView titleView = findView(R.id.tv);
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
