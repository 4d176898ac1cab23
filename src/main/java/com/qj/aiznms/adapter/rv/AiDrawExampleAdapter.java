/*
 * Shows a list of plain strings, one per row, each placed in the content_tv text view of the
 * item_ai_draw_example layout. This adapter adds no selection or click handling of its own.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.app.R;

public class AiDrawExampleAdapter extends BaseStreamAdapter<String> {

    public AiDrawExampleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AiDrawExampleViewHolder();
    }

    private final class AiDrawExampleViewHolder extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {

        /**
         * Resolved after the superclass constructor has inflated item_ai_draw_example, so it
         * refers to that row's view.
         */
        private final TextView contentTv = findViewById(R.id.content_tv);

        @Override
        public void bind(int position) {
            contentTv.setText(AiDrawExampleAdapter.this.getItem(position));
        }

        private AiDrawExampleViewHolder() {
            super(R.layout.item_ai_draw_example);
        }
    }

}
