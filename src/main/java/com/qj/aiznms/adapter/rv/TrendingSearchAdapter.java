/*
 * Lists plain strings, one per row, using either the default item layout or one chosen at
 * construction. Each holder inflates that layout and writes its row's string into the text view.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;

public class TrendingSearchAdapter extends BaseStreamAdapter<String> {

    private int layoutId = R.layout.item_text;

    public TrendingSearchAdapter(Context context) {
        super(context);
    }

    public TrendingSearchAdapter(Context context, int layoutId) {
        super(context);
        // A layout passed here must contain a TextView with id text_tv, because every holder looks
        // it up there.
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    private final class TextViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView textView;

        private TextViewHolder() {
            super(TrendingSearchAdapter.this.layoutId);
            textView = (TextView) findViewById(R.id.text_tv);
        }

        @Override
        public void bind(int position) {
            textView.setText(TrendingSearchAdapter.this.getItem(position));
        }
    }
}
