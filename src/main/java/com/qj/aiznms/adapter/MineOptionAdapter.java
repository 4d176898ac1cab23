/*
 * Fills the option rows of a list: each row shows a title and an icon, and then either a tip text
 * or an arrow, depending on whether the item carries any text. The adapter is built with a default
 * row layout or with a layout the caller gives. The holder looks up its four views once, and
 * convert only sets their content.
 */
package com.qj.aiznms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.TextBean2;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.image.ImageLoader;

public class MineOptionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TextBean2, MineOptionAdapter.ViewHolder> {
    private ChargeInfo chargeInfo;
    int index = 0;

    public MineOptionAdapter() {
        super(R.layout.item_mine_option);
    }

    public MineOptionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    @Override
    protected void convert(@NonNull MineOptionAdapter.ViewHolder helper, TextBean2 item) {
        helper.titleTv.setText(item.title);
        ImageLoader.with(getContext()).asDrawable().load(item.imgId).into(helper.iconIv);
        // The tip text and the arrow never show together. An empty text hides the tip and shows
        // the arrow, and any other text shows the tip in the arrow's place.
        if (StringUtil.isEmpty(item.text)) {
            helper.tipTv.setVisibility(View.GONE);
            helper.arrowIv.setVisibility(View.VISIBLE);
        } else {
            helper.tipTv.setVisibility(View.VISIBLE);
            helper.arrowIv.setVisibility(View.GONE);
            helper.tipTv.setText(item.text);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    static class ViewHolder extends BaseViewHolder {

        /**
         * These field initializers run after super(view) returns, so findView already has the row
         * view to search.
         */
        private final TextView titleTv = findView(R.id.tv);
        private final ImageView iconIv = findView(R.id.iv);
        private final TextView tipTv = findView(R.id.tv_tip);
        private final ImageView arrowIv = findView(R.id.m_arrow_iv);

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
