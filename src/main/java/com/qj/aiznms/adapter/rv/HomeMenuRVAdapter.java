/*
 * Fills item_home_create_menu rows from TextBean entries. BaseQuickAdapter inflates each row, and
 * convert sets the title, the descriptive text and a background drawable taken from imgId.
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

public class HomeMenuRVAdapter extends BaseQuickAdapter<TextBean, HomeMenuRVAdapter.Holder> {
    public HomeMenuRVAdapter() {
        super(R.layout.item_home_create_menu);
    }

    @Override
    protected void convert(@NonNull Holder holder, TextBean bean) {
        holder.titleView.setText(bean.title);
        holder.descView.setText(bean.text);
        holder.bgImage.setBackgroundResource(bean.imgId);
    }

    public static class Holder extends BaseViewHolder{
        /**
         * Views are found once in field initializers, which run after super(itemView), so convert
         * only has to set values on them.
         */
        private final TextView titleView = findView(R.id.title_tv);
        private final TextView descView = findView(R.id.desc_tv);
        private final ImageView bgImage = findView(R.id.bg_iv);

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
