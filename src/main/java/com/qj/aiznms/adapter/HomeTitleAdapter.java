/*
 * Builds each tab title for a MagicIndicator CommonNavigator from the layout_home_indicator
 * layout. Each title shows the entry of titles at its position and moves viewPager to that page on
 * click. The selected tab shows its icon and 16sp bold text in theme_color, the others hide the
 * icon and use 15sp normal text in indicator_color, and no separate indicator is supplied.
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

public class HomeTitleAdapter extends TabTitleAdapter {

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int position) {

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_indicator);
        final TextView titleTv = (TextView) titleView.findViewById(R.id.home_indicator_text);
        final ImageView iconIv = (ImageView) titleView.findViewById(R.id.home_indicator_ima);
        // Only select and deselect change the look; onLeave and onEnter are empty, so the style
        // switches at once at the end of a swipe instead of blending.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                iconIv.setVisibility(View.VISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                titleTv.setTextSize(16);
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
                // GONE, unlike INVISIBLE, frees the icon's space, so a deselected tab takes only
                // the width of its text.
                iconIv.setVisibility(View.GONE);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.indicator_color));
                titleTv.setTextSize(15);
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
        titleTv.setText(titles.get(position));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator line; the icon and the text
        // style mark the current tab.
        return null;
    }
}
