/*
 * Shows a title and a text paragraph from each TextBean in a row, using item_ai_create_example
 * unless the caller passes another layout.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

/**
 * 支持一个标题和一段文字
 */
public class UniversalTxtRVAdapter extends BaseQuickAdapter<TextBean, UniversalTxtRVAdapter.Holder> {


    public UniversalTxtRVAdapter() {
        super(R.layout.item_ai_create_example);
    }

    /**
     * Any layout passed here must contain title_tv and desc_tv, since the holder looks both up
     * when it is created.
     */
    public UniversalTxtRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull Holder holder, TextBean item) {
        holder.titleView.setText(item.title);
        holder.descView.setText(item.text);
    }

    public static class Holder extends BaseViewHolder {
        /**
         * These initialisers run after super(view), so the lookups search the row view.
         */
        private final TextView titleView = findView(R.id.title_tv);
        private final TextView descView = findView(R.id.desc_tv);
        public Holder(@NonNull View view) {
            super(view);
        }
    }
}
