/*
 * Binds a list of TextBean items to rows of the item_creater_examples layout and shows only each
 * item's title in the content_tv text view. The base adapter handles inflation and recycling.
 */
package com.qj.aiznms.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class CreatorExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public CreatorExamplesAdapter() {
        super(R.layout.item_creater_examples);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean model) {
        ((TextView) holder.getView(R.id.content_tv)).setText(model.title);
    }

}
