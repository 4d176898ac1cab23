/*
 * Shows a list of font previews, each loaded from baseUrl plus the item's preview path, and tracks
 * one selected index. The selected item gets a blue border and the others get a gray one. The host
 * sets baseUrl before binding and picks an item with setSelectedPosition. The getters for code,
 * full URL, file name, title and font name all read the item at that index, so they need a valid
 * selection first.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qj.aiznms.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.FontBean;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.image.ImageLoader;

public class FontListAdapter extends BaseQuickAdapter<FontBean, FontListAdapter.FontViewHolder> {

    public int selectedPosition = -1;
    private String baseUrl;

    public FontListAdapter() {
        super(R.layout.item_font_list);
    }

    public FontListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull FontViewHolder viewHolder, FontBean fontBean) {
        // Both the logged address and the loaded one are plain concatenation: a baseUrl of a/ and
        // a preview path of p.png give a/p.png.
        LogUtils.d(getBaseUrl() + fontBean.getPreviewUrl());
        ImageLoader.with(getContext())
                .loadResId(R.mipmap.icon_font1)
                .loadUrl(getBaseUrl() + fontBean.getPreviewUrl())
                .into(viewHolder.imageView);
        viewHolder.layout.setBackgroundResource(selectedPosition == getItemPosition(fontBean) ?
                R.drawable.rect_white_5_stroke_blue :
                R.drawable.rect_white_5_stroke_gray);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and the new rows are redrawn, so the old one loses its blue border and the
        // new one gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public String getCode2() {
        return getData().get(selectedPosition).getCode();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getFullUrl() {
        return getBaseUrl() + getData().get(selectedPosition).getFontUrl();
    }

    public String getFileName() {
        FontBean fontBean = getData().get(selectedPosition);
        // The name is the font code, a dot, and whatever FileUtil.getExtensionNameFromUrl returns
        // for the item's font URL.
        return fontBean.getCode() + "." + FileUtil.getExtensionNameFromUrl(fontBean.getFontUrl());
    }

    public String getFontTitle() {
        // An item without a font URL yields an empty title instead of its name; getFontName2
        // applies the same rule to the font name.
        if (StringUtil.isEmpty(getData().get(selectedPosition).getFontUrl())) {
            return "";
        }
        return getData().get(selectedPosition).getName();
    }

    public String getFontName2() {
        if (StringUtil.isEmpty(getData().get(selectedPosition).getFontUrl())) {
            return "";
        }
        return getData().get(selectedPosition).getFontName();
    }


    static class FontViewHolder extends BaseViewHolder {
        /**
         * These initializers run after super(itemView), so findView already has the item view to
         * search.
         */
        private final ImageView imageView = findView(R.id.iv);
        private final RelativeLayout layout = findView(R.id.rl);

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
