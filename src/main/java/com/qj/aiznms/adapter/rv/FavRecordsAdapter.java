/*
 * Lists favorite records as rows that show each record's content text. The adapter registers the
 * row's delete view for child clicks and also implements LoadMoreModule.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qj.app.R;
import com.qj.aiznms.db.favorite.FavoriteRecord;

import androidx.annotation.NonNull;

public class FavRecordsAdapter extends BaseQuickAdapter<FavoriteRecord, FavRecordsAdapter.FavRecordsViewHolder> implements LoadMoreModule {
    public FavRecordsAdapter() {
        super(R.layout.item_fav_records);
        // Registering del_tv sends taps on it to the adapter's child click listener rather than
        // the row click listener.
        addChildClickViewIds(R.id.del_tv);
    }

    @Override
    protected void convert(@NonNull FavRecordsAdapter.FavRecordsViewHolder holder, FavoriteRecord item) {
        TextView textView=((TextView)holder.getView(R.id.content_tv));
        // Only the record's content is bound; no other field of the record is shown.
        textView.setText(item.content);
    }

    static class FavRecordsViewHolder extends BaseViewHolder {
        public FavRecordsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
