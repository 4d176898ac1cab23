/*
 * Builds each tab title for a MagicIndicator CommonNavigator from the layout_ai_draw_indicator
 * layout. Each title shows the entry of titles at its position and moves viewPager to that page on
 * click. Selection is shown only by restyling the title: the selected tab shows its icon with 20sp
 * bold white text, the others hide the icon and use 19sp normal white text, and no separate
 * indicator is supplied.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qj.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AiDrawTitleAdapter extends TabTitleAdapter {


    @Override
    public IPagerTitleView getPagerTitleView(Context context, int position) {

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_ai_draw_indicator);
        final TextView titleTv = (TextView) titleView.findViewById(R.id.home_indicator_text);
        final ImageView iconIv = (ImageView) titleView.findViewById(R.id.home_indicator_ima);
        // Only select and deselect change the look; onLeave and onEnter are empty, so the style
        // switches at once at the end of a swipe instead of blending.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                iconIv.setVisibility(View.VISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                titleTv.setTextSize(20);
                // toString drops the spans of the previous state, so the new span covers the whole
                // plain text instead of stacking on an old one.
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                //注意这里更改了样式位BOLD加粗
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleTv.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // INVISIBLE keeps the icon's space, so the text does not shift when a tab loses
                // focus.
                iconIv.setVisibility(View.INVISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                titleTv.setTextSize(19);
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                //注意这里更改了样式位NORMAL正常
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleTv.setText(spannableString);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(position);
            }
        });
        // Set before the view is returned, because the select and deselect callbacks rebuild their
        // span from this text.
        titleTv.setText(titles.get(position));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
