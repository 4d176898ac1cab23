/*
 * Binds each bottom-panel entry to a row built from adapter_send_bottom, loading its picture with
 * Glide and showing its title.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.SendBottomBean;

public class SendBottomAdapter extends BaseQuickAdapter<SendBottomBean, SendBottomAdapter.SendBottomHolder> {
    public SendBottomAdapter() {
        super(R.layout.adapter_send_bottom);
    }

    @Override
    protected void convert(@NonNull SendBottomHolder holder, SendBottomBean sendBottomBean) {
        ImageView picImv = holder.getView(R.id.send_bottom_pic);
        TextView titleTv = holder.getView(R.id.send_bottom_title);

        // Glide.with(picImv) ties the request to the image view's lifecycle, and into() replaces
        // any earlier load on a recycled view.
        Glide.with(picImv).load(sendBottomBean.getSendBottomPic()).into(picImv);
        titleTv.setText(sendBottomBean.getSendBottomTitle());
    }

    /**
     * The holder adds no fields; convert looks its views up by id on each bind.
     */
    static class SendBottomHolder extends BaseViewHolder {

        public SendBottomHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
