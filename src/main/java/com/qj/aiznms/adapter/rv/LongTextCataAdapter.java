/*
 * Shows an editable list of LongTextCataBean entries, with a 1-based number, a title field and a
 * rule field on each row. Binding fills both fields from the bean and then attaches fresh
 * TextWatchers that copy every edit back into that bean, so the adapter's own data list holds the
 * user's current text. The holder keeps its two watchers so the next bind can detach them first.
 */
package com.qj.aiznms.adapter.rv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.LongTextCataBean;

public class LongTextCataAdapter extends BaseQuickAdapter<LongTextCataBean, LongTextCataAdapter.ViewHolder> {
    public LongTextCataAdapter() {
        super(R.layout.item_long_text_cata);
    }

    @Override
    public void onBindViewHolder(@NonNull LongTextCataAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The number comes from the adapter position, not from the bean, so the first row shows
        // "1". It is set after super, so convert has already filled the row.
        holder.num.setText(String.valueOf(position + 1));
    }

    static class ViewHolder extends BaseViewHolder {
        public final TextView num;
        public final EditText title;
        public final EditText rule;
        /**
         * These are kept only so convert can detach them when the holder is rebound to another
         * bean.
         */
        TextWatcher titleWatcher;
        TextWatcher ruleWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.m_cata_num);
            title = itemView.findViewById(R.id.m_cata_title);
            rule = itemView.findViewById(R.id.m_cata_rule);
        }
    }

    @Override
    protected void convert(@NonNull LongTextCataAdapter.ViewHolder holder, LongTextCataBean bean) {
        // Detaching must come before setText, because setText fires any attached watchers and
        // would otherwise write this bean's text into the previously bound bean.
        holder.title.removeTextChangedListener(holder.titleWatcher);
        holder.rule.removeTextChangedListener(holder.ruleWatcher);
        holder.title.setText(bean.title);
        holder.rule.setText(bean.content);
        // The previous bean's watchers are removed above, so a recycled holder only updates the
        // bean it is currently bound to.
        holder.rule.addTextChangedListener(holder.ruleWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change and replaces the bean's content with the whole
                // field text.
                bean.setContent(s.toString());
            }
        });
        holder.title.addTextChangedListener(holder.titleWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setTitle(s.toString());
            }
        });
    }
}
