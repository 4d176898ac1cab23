/*
 * Shows TextBean options, where a row can be chosen either itself or through its nested bean.
 * selectStyle clears every flag and notifies only the rows it changed, then sets one flag
 * according to keyType and refreshes that row. getSelectedBean returns whichever bean holds the
 * flag. Row images load from a URL through ImageLoader when one is present, otherwise from a local
 * resource.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.image.ImageLoader;

public class StyleAdapter extends BaseStreamAdapter<TextBean> {

    public StyleAdapter(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent calls on this adapter cannot interleave their clear and set
     * passes over the shared flags.
     */
    public synchronized void selectStyle(int position, int keyType) {
        for (int i = 0, size = getItems().size(); i < size; i++) {
            TextBean bean = getItems().get(i);
            if (bean.selected) {
                bean.selected = false;
                notifyItemChanged(i);
            }

            TextBean sBean = bean.mTextBean;
            if (sBean != null && sBean.selected) {
                sBean.selected = false;
                notifyItemChanged(i);
            }
        }

        // A position outside the list only clears the flags, so for example -1 leaves nothing
        // selected.
        if ((position >= 0) && (position < getItems().size())) {

            // type 2 selects the nested bean instead of the item itself
            if (keyType == 2) {
                // The item at this position must carry a nested bean.
                getItems().get(position).mTextBean.selected = true;
            } else {
                getItems().get(position).selected = true;
            }
            // The redrawn row does not highlight a nested selection, because bind reflects only
            // the item's own flag.
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the first flagged bean in list order, outer before nested, or null if none is
     * flagged.
     */
    public TextBean getSelectedBean() {
        for (int i = 0, size = getItems().size(); i < size; i++) {
            TextBean bean = getItems().get(i);
            if (bean.selected) {
                return bean;
            }
            TextBean sBean = bean.mTextBean;
            if (sBean != null && sBean.selected) {
                return sBean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StyleViewHolder();
    }

    private final class StyleViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final ConstraintLayout rootLayout;

        private StyleViewHolder() {
            super(R.layout.item_ai_draw_style);
            titleView = (TextView) findViewById(R.id.content_tv);
            iconView = (ImageView) findViewById(R.id.iv);
            rootLayout = (ConstraintLayout) findViewById(R.id.cl);
        }

        @Override
        public void bind(int position) {
            TextBean bean = StyleAdapter.this.getItem(position);
            titleView.setText(bean.title);
            if (StringUtil.isEmpty(bean.imgUrl)) {
                // Clearing the drawable keeps a reused row from showing an image loaded earlier;
                // the local resource goes in as the background instead.
                iconView.setImageDrawable(null);
                iconView.setBackgroundResource(bean.imgId);
            } else {

                // The placeholder shows until the URL image arrives.
                ImageLoader.with(StyleAdapter.this.getContext())
                        .placeholder(R.mipmap.ic_ai_draw_example)
                        .load(bean.imgUrl)
                        .into(iconView);
            }
            rootLayout.setSelected(bean.selected);
        }
    }
}
