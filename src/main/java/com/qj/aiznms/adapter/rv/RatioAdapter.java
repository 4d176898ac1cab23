/*
 * Shows a list of TextBean options, each with text, an image and a selected flag, where a bean may
 * also carry a nested bean with its own flag. selectRatio clears the flag on every item and nested
 * bean, marks the chosen top-level item, then redraws all rows. getSelectedBean reads the same
 * flags to report the choice. Both methods need the item list to be set.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;

public class RatioAdapter extends BaseStreamAdapter<TextBean> {


    public RatioAdapter(Context context) {
        super(context);
    }

    public void selectRatio(int position) {
        for (int i = 0, size = getItems().size(); i < size; i++) {
            TextBean bean = getItems().get(i);
            bean.selected = false;
            TextBean mBean = bean.mTextBean;
            if (mBean != null) {
                mBean.selected = false;
            }
        }
        // An out-of-range position throws here, after every flag has already been cleared.
        getItems().get(position).selected = true;
        notifyDataSetChanged();
    }

    public TextBean getSelectedBean() {

        // Returns the first match in list order, checking each item before its nested bean, so an
        // outer flag wins over a nested one.
        for (int i = 0, size = getItems().size(); i < size; i++) {
            TextBean bean = getItems().get(i);
            if (bean.selected) {
                return bean;
            }

            TextBean mBean = bean.mTextBean;
            if (mBean != null && mBean.selected) {
                return mBean;
            }

        }
        return null;
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatioViewHolder();
    }


    private final class RatioViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView textView;
        private final ImageView iconView;
        private final ImageView backgroundView;

        private RatioViewHolder() {
            super(R.layout.item_ai_draw_img_ratio);
            textView = (TextView) findViewById(R.id.text_tv);
            iconView = (ImageView) findViewById(R.id.iv);
            backgroundView = (ImageView) findViewById(R.id.bg_iv);
        }


        @Override
        public void bind(int position) {

            // Only the item's own flag is shown; the icon and its background both take it.
            TextBean textBean = RatioAdapter.this.getItem(position);
            textView.setText(textBean.text);
            iconView.setImageResource(textBean.imgId);
            iconView.setSelected(textBean.selected);
            backgroundView.setSelected(textBean.selected);
        }

    }
}
