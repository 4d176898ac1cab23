/*
 * Lists PaintingStyleBean styles as rows with a name, a Glide-loaded icon and a selection
 * highlight, and tracks one selected row index. Selection can be set by row index, by numeric id
 * through selectPositionById, or by style string through selectByStyleId; both lookups select
 * through setSelectedPosition when they find a match. getSelectedItem hands out the chosen style,
 * adjusted for the saved video ratio, and convert compares each row's position with
 * selectedPosition to show or hide the highlight.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PaintingStyleBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.widget.RoundImageView;

import com.qj.aiznms.utils.LogUtils;

public class CartoonTweetStyleAdapter extends BaseQuickAdapter<PaintingStyleBean, CartoonTweetStyleAdapter.Holder> {
    /**
     * Rows whose id equals this value show the more icon; all other rows hide it.
     */
    public static final int INVALID_ID = -999;
    /**
     * Starts at 0, so the first row is highlighted until another selection is made; -1 means no
     * row is selected.
     */
    private int selectedPosition = 0;
    public int selectPositionById(String id){
        try {
            // A non-numeric id throws here, is logged, and the method returns -1 with the
            // selection unchanged; otherwise the first row with a matching id is selected.
            int intId = Integer.parseInt(id);
            for (int i = 0; i < getItemCount(); i++) {
                if(!(getItem(i).getId() == intId)) continue;
                setSelectedPosition(i);
                return i;
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        // Reached when parsing failed or when no row has the id.
        return -1;
    }

    public PaintingStyleBean getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            PaintingStyleBean item = getItem(selectedPosition);

            if(item!=null){
                // The video ratio entry is read through the saved ratio position; an entry with id
                // 4 gives a copy of the item with the resolution 1280:960, so the listed style keeps
                // its own for the other ratios.
                TextBean ratiosBean= AiPresetManager.getInstance().getVideoRatios().get(CommonSetting.instance().getVideoRadioPosition());

                if(ratiosBean.id == 4){
                    item = GsonUtils.jsonToBean(GsonUtils.beanToJson(item), PaintingStyleBean.class);
                    item.setResolution("1280:960");
                }
            }

            return item;
        }

        // Reached when selectedPosition is out of range, for example -1 after a failed
        // selectByStyleId; the first item is then returned as is, without the ratio adjustment,
        // and an empty list gives null.
        if(getItemCount()>0){
            return getItem(0);
        }

        return null;
    }
    public void setSelectedPosition(int position) {
        if (position >= 0 && position <= getItemCount()) {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            // Both the new and the previous row are redrawn so the highlight moves: selecting 3
            // while 1 is selected notifies row 3, then row 1.
            notifyItemChanged(position);
            if (previousPosition >= 0 && previousPosition < getItemCount()) {
                notifyItemChanged(previousPosition);
            }
        }
    }


    public CartoonTweetStyleAdapter() {
        super(R.layout.item_cartoom_tweet_style);
    }

    @Override
    protected void convert(@NonNull CartoonTweetStyleAdapter.Holder holder, PaintingStyleBean bean) {
        // Looks up this bean's index in the data so it can be compared with selectedPosition
        // below.
        int position = getItemPosition(bean);
        holder.titleView.setText(bean.getStyleName());

        if(bean.getId() == INVALID_ID){
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreIcon.setVisibility(View.GONE);
        }

        // Glide caches the image on disk and in memory; a failed load shows the default image
        // instead.
        Glide.with(getContext())
                .load(bean.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.mipmap.ic_default_image)
                .into(holder.imageView);

        if(position == selectedPosition){
            holder.selectBg.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the highlight view's space in the layout while hiding it.
            holder.selectBg.setVisibility(View.INVISIBLE);
        }

    }
    public PaintingStyleBean selectByStyleId(String style_id){
        for (int i = 0; i < getItemCount(); i++) {
            // Rows are checked in order, and the first whose style id equals style_id is selected
            // and returned.
            if((StringUtil.isNotEmpty(getItem(i).getStyleId()) && getItem(i).getStyleId().equals(style_id))){
                setSelectedPosition(i);
                return getItem(i);
            }
        }
        // With no match the index is set directly, without redrawing the previously highlighted
        // row, and getSelectedItem then falls back to the first item.
        selectedPosition = -1;
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public CartoonTweetStyleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public static class Holder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.tv);
        private final RoundImageView imageView = findView(R.id.iv);
        private final ImageView moreIcon = findView(R.id.more_iv);
        private final RoundImageView selectBg = findView(R.id.bg_select_iv);
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
