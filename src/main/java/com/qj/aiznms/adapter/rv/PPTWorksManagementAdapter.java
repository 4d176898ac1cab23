/*
 * Lists PPT works as rows with a name, a time, a cover image and a status label over the cover.
 * Registering more_iv as a child-click view lets the adapter's owner react to taps on each row's
 * more icon through the base adapter's child click listener.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PPTWorkItemBean;
import com.qj.baseutils.image.ImageLoader;

public class  PPTWorksManagementAdapter extends BaseQuickAdapter<PPTWorkItemBean, PPTWorksManagementAdapter.ViewHolder> {
    public PPTWorksManagementAdapter() {
        super(R.layout.item_ppt_works_management);
        addChildClickViewIds(R.id.more_iv);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, PPTWorkItemBean model) {
        holder.titleTv.setText(model.getPptName());
        holder.timeTv.setText(model.getTime());
        // The cover goes through the project's ImageLoader, with ic_def_ppt passed in both
        // resource slots and a "round" transform of 7.
        ImageLoader.with(getContext())
                .transform(R.mipmap.ic_def_ppt,R.mipmap.ic_def_ppt,"round",7)
                .load(model.getCoverLinkAll())
                .into(holder.headIv);
        // Status 0 and status 2 each show their own label text, and any other status hides the
        // label. Setting GONE explicitly matters because a recycled holder may still show the
        // label from an earlier row.
        if (model.getStatus() == 0) {
            holder.headStateTv.setText("制作中...");
            holder.headStateTv.setVisibility(View.VISIBLE);
        } else if (model.getStatus() == 2) {
            holder.headStateTv.setText("制作失败");
            holder.headStateTv.setVisibility(View.VISIBLE);
        } else {
            holder.headStateTv.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        private final TextView titleTv ;
        private final TextView timeTv;
        private final ImageView headIv;
        private final TextView headStateTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = findView(R.id.title_tv);
            timeTv = findView(R.id.time_tv);
            headIv = findView(R.id.head_iv);
            headStateTv = findView(R.id.head_state_tv);
        }
    }
}
