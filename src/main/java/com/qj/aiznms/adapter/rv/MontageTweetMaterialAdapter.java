/*
 * Shows video or image materials as a row of covers with titles, plus a special add tile marked by
 * ADD_ID. A single selected index drives a selection overlay. Covers come from a cover URL, else a
 * local file, else the video URL; the last two use a decoded frame. editMode switches every title
 * to a delete label and hides the overlay. convert reads both selectedPosition and editMode, so
 * changes show only after rows are rebound.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.annotation.NonNull;
import com.qj.app.R;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.widget.RoundImageView;

public class MontageTweetMaterialAdapter extends BaseQuickAdapter<DBMaterialBean, MontageTweetMaterialAdapter.Holder> {
    /**
     * An item whose id equals this value is drawn as the add tile: a blank drawable cover with
     * caching off, the add label shown, and no title or selection overlay.
     */
    public static final int ADD_ID = -99;
    private RequestOptions transitionOptions;
    /**
     * Starts at 0, so the first item counts as selected until setSelected changes it.
     */
    private int selectedPosition = 0;
    private int editMode = 0;//0编辑模式 1删除模式

    public MontageTweetMaterialAdapter() {
        super(R.layout.item_montage_tweet_material);
        // Taps on the title view are reported as child clicks.
        addChildClickViewIds(R.id.tv);
    }

    // Uses the video frame at one second (in microseconds) as the thumbnail
    @NonNull
    private RequestOptions createTransition() {
        // Built once and reused for every local-file and video-URL load.
        if (transitionOptions == null) {
            transitionOptions = new RequestOptions()
                    .frame(1000000L)
                    .centerCrop();
        }
        return transitionOptions;
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * Returns the item's index, or -1 when it is not in the list; in that case the selection is
     * left unchanged.
     */
    public int selectItem(DBMaterialBean item) {
        int pos = getItemPosition(item);
        if (pos != -1) {
            setSelected(pos);
        }
        return pos;
    }

    @Override
    protected void convert(@NonNull Holder helper, DBMaterialBean item) {
        // The position is the item's index in the data list, compared below with selectedPosition.
        int pos = getItemPosition(item);
        if (editMode == 0) {
            helper.tvTitle.setText(item.getTitle());
        } else {
            helper.tvTitle.setText("删除");
        }
        if (item.getId() == ADD_ID) {
            Glide.with(getContext()).load(R.drawable.rect_white_7).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(helper.ivCover);
            helper.tvAdd.setVisibility(View.VISIBLE);
            helper.tvTitle.setVisibility(View.GONE);
            helper.ivSelect.setVisibility(View.INVISIBLE);
        } else {
            // Cover priority: remote cover image, then a frame from the local file, then a frame
            // from the video URL. Any load failure shows the default image.
            if (StringUtil.isNotEmpty(item.getCorverurl())) {
                Glide.with(getContext()).load(item.getCorverurl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .error(R.mipmap.default_image).into(helper.ivCover);
            } else if (StringUtil.isNotEmpty(item.getLocalPath())) {
                Glide.with(getContext()).asBitmap().load(item.getLocalPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(createTransition())
                        .error(R.mipmap.default_image).into(helper.ivCover);
            } else {
                Glide.with(getContext()).asBitmap().load(item.getVideourl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .apply(createTransition())
                        .error(R.mipmap.default_image).into(helper.ivCover);
            }

            helper.tvAdd.setVisibility(View.GONE);
            helper.tvTitle.setVisibility(View.VISIBLE);
            // The overlay appears only on the selected item and only in edit mode 0.
            if (pos == selectedPosition && editMode == 0) {
                helper.ivSelect.setVisibility(View.VISIBLE);
            } else {
                helper.ivSelect.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void setEditMode(int mode) {
        // Does not notify the adapter; rows already on screen keep their old title and overlay
        // until rebound.
        editMode = mode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public DBMaterialBean getSelectedItem() {
        // Falls back to the first item when the stored index is out of range, and returns null
        // only for an empty list.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        } else if (getItemCount() > 0) {
            return getItem(0);
        }
        return null;
    }

    public void setSelected(int i) {
        if (i >= 0 && i <= getItemCount()) {
            int old = selectedPosition;
            selectedPosition = i;
            // Both the new and the previous row are rebound so the overlay moves; the old row is
            // notified only if its index is still inside the list.
            notifyItemChanged(i);
            if (old >= 0 && old < getItemCount())
                notifyItemChanged(old);
        }
    }


    public static class Holder extends BaseViewHolder {

        private final TextView tvTitle;
        private final RoundImageView ivCover;
        private final RoundImageView ivSelect;
        private final TextView tvAdd;

        public Holder(@NonNull View view) {
            super(view);
            tvTitle = findView(R.id.tv);
            tvAdd = findView(R.id.add_tv);
            ivCover = findView(R.id.iv);
            ivSelect = findView(R.id.bg_select_iv);

        }
    }


}
