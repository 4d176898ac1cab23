/*
 * Shows DBMaterialBean materials as rows with a title, a duration text and an inline
 * SampleCoverVideo player, and tracks one selected row. convert rebinds the player for every row:
 * it releases the view, loads the cover, sets the sample URL lazily and configures the controls,
 * and the start and full-screen buttons open full-screen playback. The selected index is kept
 * apart from the player and shown through the row layout's selected state; getSelectedItem returns
 * the row at that index, or null.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.video.SampleCoverVideo;

import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class MaterialListRVAdapter extends BaseQuickAdapter<DBMaterialBean, MaterialListRVAdapter.ViewHolder> {

    private static final String TAG = "MaterialListRVAdapter";
    /**
     * -1 means nothing is selected, so getSelectedItem returns null until setSelectedPosition is
     * called with a valid row.
     */
    private int selectedPosition = -1;

    public MaterialListRVAdapter(@Nullable List<DBMaterialBean> data) {
        super(R.layout.item_material_list, data);

        // Registers the player view for the adapter's child-click callback, so taps on it reach
        // any child click listener set on the adapter.
        addChildClickViewIds(R.id.video_item_player);
    }

    public DBMaterialBean getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    public static class ViewHolder extends BaseViewHolder {
        public View itemLayout;
        TextView nameView;
        TextView descView;
        public SampleCoverVideo videoPlayer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = findView(R.id.item_ll);
            nameView = findView(R.id.tv_name);
            descView = findView(R.id.tv_desc);
            videoPlayer = findView(R.id.video_item_player);
            // Stores the holder on the item view so code that holds only the view can get the
            // holder back.
            itemView.setTag(this);
        }
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, DBMaterialBean bean) {
        // Index of this bean in the data, used for the selected state and as the player's play
        // position.
        int position = getItemPosition(bean);

        holder.nameView.setText(bean.getTitle());
        holder.descView.setText(bean.getDuration());

        // The selected state is set both ways on every bind, because a recycled row may still
        // carry the state of its previous bean.
        holder.itemLayout.setSelected(selectedPosition == position);

        //增加封面
        holder.videoPlayer.release();
        // The player is released before the new cover and URL are set, since a recycled row may
        // still hold a previous bean's player state.
        holder.videoPlayer.loadCoverImage(bean.getCorverurl(), android.R.color.darker_gray);
        //设置播放URL
        holder.videoPlayer.setUpLazy(
                bean.getSampleurl(),
                true,
                null,
                null,
                bean.getTitle());

        // Title, back button and total time are hidden; the bottom seek bar is made INVISIBLE so
        // it keeps its space in the layout.
        holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.videoPlayer.getBackButton().setVisibility(View.GONE);

        holder.videoPlayer.getTotalTimeTextView().setVisibility(View.GONE);

        holder.videoPlayer.getBottomSeekBar().setVisibility(View.INVISIBLE);

        // The listener is set again on every bind, so it always refers to the holder and bean of
        // the current row.
        holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.videoPlayer.startWindowFullscreen(getContext(), false, true);
            }
        });

        holder.videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("getCurrentState::" + holder.videoPlayer.getCurrentState());
                // When getCurrentState returns 0 or 5, the URL is set again and full screen is
                // opened before handleStartClick; in any other state only handleStartClick runs.
                if (
                        holder.videoPlayer.getCurrentState() == 5 ||
                        holder.videoPlayer.getCurrentState() == 0 ){
                    holder.videoPlayer.setUpLazy(
                            bean.getSampleurl(),
                            true,
                            null,
                            null,
                            bean.getTitle());
                    LogUtils.log("getSampleurl::" + bean.getSampleurl());
                    holder.videoPlayer.startWindowFullscreen(getContext(), false, true);
                }

                holder.videoPlayer.handleStartClick();
            }
        });

        // The tag and the row position tie this player to this adapter and to the row it is bound
        // to.
        holder.videoPlayer.setPlayTag(TAG);
        holder.videoPlayer.setPlayPosition(position);
        holder.videoPlayer.setReleaseWhenLossAudio(false);
        holder.videoPlayer.setShowFullAnimation(false);
        holder.videoPlayer.setIsTouchWiget(false);
        holder.videoPlayer.setAutoFullWithSize(true);
        holder.videoPlayer.setRotateViewAuto(false);
        holder.videoPlayer.setLockLand(false);
        holder.videoPlayer.setNeedLockFull(true);
        holder.videoPlayer.setIfCurrentIsFullscreen(true);
        holder.videoPlayer.setNeedOrientationUtils(false);

        holder.videoPlayer.setSeekRatio(1.0f);
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            int previousPosition = selectedPosition;
            // Selecting the row that is already selected returns early, so no redraw is triggered.
            if (previousPosition == position) {
                return;
            }
            selectedPosition = position;
            // Both rows are redrawn so the selected state moves: going from row 2 to row 5
            // notifies 5, then 2. Out-of-range positions are ignored entirely.
            notifyItemChanged(position);
            if (previousPosition >= 0 && previousPosition < getItemCount()) {
                notifyItemChanged(previousPosition);
            }
        }
    }
}
