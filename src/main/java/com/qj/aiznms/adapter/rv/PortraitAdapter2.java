/*
 * Shows a sectioned list of portraits. convertHeader fills section header rows with the section
 * name and a cover taken from AiPresetManager. convert fills entry rows with the cover image, the
 * name and an optional view-more link. Both row kinds come from the same PortraitAndIDCardsBean
 * list.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.baseutils.image.ImageLoader;
import com.qj.baseutils.widget.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PortraitAdapter2 extends BaseSectionQuickAdapter<PortraitAndIDCardsBean, BaseViewHolder> {
    public PortraitAdapter2(@Nullable List<PortraitAndIDCardsBean> data) {
        super(R.layout.adapter_portrait_header,R.layout.adapter_portrait_item,data);
        // Taps on viewMore reach the child click listener, which lets the caller open more of that
        // section.
        addChildClickViewIds(R.id.viewMore);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder adapterHelper, PortraitAndIDCardsBean item) {
        RoundImageView imageView= (RoundImageView) adapterHelper.getView(R.id.ivView);
        TextView more_text= (TextView) adapterHelper.getView(R.id.viewMore);
        TextView tv_name= (TextView) adapterHelper.getView(R.id.tv);

        // Entry rows read their data from the wrapped item field, while header rows use getName on
        // the bean itself.
        ImageLoader.with(getContext()).centerCrop().load(item.item.getCove_url()).into(imageView);

        tv_name.setText(item.item.getName());

        // GONE, rather than INVISIBLE, keeps the hidden link from taking up space in the row.
        if(item.showMoreButton){
            more_text.setVisibility(View.VISIBLE);
        }else{
            more_text.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull PortraitAndIDCardsBean item) {
        TextView tvName= (TextView) helper.getView(R.id.tvName);
        ImageView m_pic_iv= (ImageView) helper.getView(R.id.m_pic_iv);
        // Covers are looked up by section name. A name with no entry in the map falls back to
        // icon_alumb_1.
        if(AiPresetManager.getInstance().getAlbumCovers().get(item.getName())==null){
            m_pic_iv.setImageResource(R.mipmap.icon_alumb_1);
        }else {
            m_pic_iv.setImageResource(AiPresetManager.getInstance().getAlbumCovers().get(item.getName()));
        }
        tvName.setText(item.getName());
    }
}
