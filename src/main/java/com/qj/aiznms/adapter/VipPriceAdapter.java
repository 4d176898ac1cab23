/*
 * Binds a RecyclerView of ChargeInfo price plans, each row showing a title or month count, the
 * promotion price and a per-day price. pricingMode picks the layout: with 1, the first entry is
 * drawn in the separate upLayout block and the rest as cards in vipFrame; with any other value,
 * every entry is a card. selectedIndex marks the highlighted row, and a click reports the bound
 * position to itemSelectListener. The caller sets the list, mode and listener before binding and
 * must refresh the adapter after changing them.
 */
package com.qj.aiznms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.VipViewHolder> {
    Context context;
    public int selectedIndex = 0;
    ItemClickListener itemSelectListener;
    ItemClickListener itemClickListener;

    /**
     * Shared with the caller by reference, so removeFirstItem edits the caller's list directly.
     */
    List<ChargeInfo> charges;

    public VipPriceAdapter(Context ct) {
        context = ct;
    }

    @Override
    public int getItemCount() {
        if (charges == null)
            return 0;
        return charges.size();
    }

    public void setItemSelectListener(ItemClickListener listener) {
        itemSelectListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_vip2, parent, false));
    }

    /**
     * Drops entry 0 from the shared list without notifying the RecyclerView; on an empty list,
     * List.remove(0) throws IndexOutOfBoundsException.
     */
    public void removeFirstItem() {
        if (null != charges)
            charges.remove(0);
    }

    int pricingMode;

    public void setPricingMode(int _pricingMode) {
        pricingMode = _pricingMode;
    }

    int displayMode;

    public void setDisplayMode(int _displayMode) {
        displayMode = _displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        if (pricingMode == 1) // 首项单独显示
        {
            if (position == 0)
            {
                // Each branch sets the visibility of both upLayout and vipFrame, and of the tag
                // where it is used, because a recycled holder may still carry another position's
                // state.
                holder.upLayout.setVisibility(View.VISIBLE);
                holder.vipFrame.setVisibility(View.GONE);
                if (selectedIndex == position) {
                    holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
                    holder.upLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
                } else {
                    holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
                    holder.upLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
                }
                if ("4".equals(charges.get(position).getProductType()))  //显示第二项与第一项的差价
                {
                    // Needs at least two entries, and both prices must parse as floats or
                    // parseFloat throws NumberFormatException; prices "30" and "10" give 20.0,
                    // which is passed on as the string "20.0".
                    holder.upPriceText.setText(Utils.setFormat("#.##", (Float.parseFloat(charges.get(1).getPromotionPrice()) - Float.parseFloat(charges.get(0).getPromotionPrice())) + ""));
                } else {
                    holder.upPriceText.setText(Utils.setFormat("#.##", "" + charges.get(position).getPromotionPrice()));
                }
                // The position captured here is the one at bind time, which is why the
                // RecyclerView lint check is suppressed; if the list changes, the adapter must be
                // notified so rows rebind with current indexes.
                holder.upLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemSelectListener.onItemsClick(position);
                    }
                });
            } else {     //会员
                holder.upLayout.setVisibility(View.GONE);
                holder.vipFrame.setVisibility(View.VISIBLE);
                // In this mode the tag marks the first card, which is position 1 because position
                // 0 is the separate block.
                if (position == 1)  // 标签
                {
                    holder.tagImage.setVisibility(View.VISIBLE);
                } else {
                    holder.tagImage.setVisibility(View.GONE);
                }
                // Gives the hidden block a fixed background, so a holder reused from position 0
                // does not keep that position's selected or unselected background.
                holder.upLayout.setBackgroundResource(R.drawable.rect_part_white_5);
                if (selectedIndex == position) {
                    holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
                } else {
                    holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
                }
                if (StringUtil.isEmpty(charges.get(position).getTitle()))      //如果没有标题，设置时长为标题
                {
                    holder.timeText.setText(charges.get(position).getQuantity() + "个月");
                } else {
                    holder.timeText.setText(charges.get(position).getTitle());
                }
                holder.priceText.setText(Utils.setFormat("#.##", charges.get(position).getPromotionPrice()));
                // Utils.div gets the promotion price and the quantity times 30, both as strings;
                // quantity "3" gives the divisor "90.0". A result below 0.1 is shown as a fixed
                // 0.01-per-day text instead of the computed number.
                float num = Utils.div(charges.get(position).getPromotionPrice(), (Float.parseFloat(charges.get(position).getQuantity()) * 30) + "", 1);
                if (num < 0.1) {
                    holder.oldPriceText.setText("0.01元/天");
                } else {
                    holder.oldPriceText.setText(num + "元/天");
                }
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemSelectListener.onItemsClick(position);
                    }
                });
            }
        } else
        {
            holder.upLayout.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            // Without the separate block, the tag marks the first entry.
            if (position == 0) {
                holder.tagImage.setVisibility(View.VISIBLE);
            } else {
                holder.tagImage.setVisibility(View.GONE);
            }
            if (selectedIndex == position) {
                holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13_2);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.rect_362546_2c154a_13);
            }
            if (StringUtil.isEmpty(charges.get(position).getTitle()))      //如果没有标题，设置时长为标题
            {
                holder.timeText.setText(charges.get(position).getQuantity() + "个月");
            } else {
                holder.timeText.setText(charges.get(position).getTitle());
            }

            holder.priceText.setText(Utils.setFormat("#.##", charges.get(position).getPromotionPrice()));
            float num = Utils.div(charges.get(position).getPromotionPrice(), (Float.parseFloat(charges.get(position).getQuantity()) * 30) + "", 1);
            if (num < 0.1) {
                holder.oldPriceText.setText("0.01元/天");
            } else {
                holder.oldPriceText.setText(num + "元/天");
            }
            // Uses the same bind-time position as the other branch; itemSelectListener must be set
            // before any row is clicked.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelectListener.onItemsClick(position);
                }
            });
        }
    }

    /**
     * Stores the reference only; the caller refreshes the adapter itself afterwards.
     */
    public void setCharges(List<ChargeInfo> _charges) {
        charges = _charges;
    }

    /**
     * Looks up every child view once per inflated row; each row contains both the block and the
     * card, and binding toggles which one is visible.
     */
    class VipViewHolder extends RecyclerView.ViewHolder {
        LinearLayout upLayout;
        TextView upPriceText;

        FrameLayout vipFrame;
        LinearLayout rootLayout;
        TextView timeText;
        TextView oldPriceText;
        TextView priceText;
        TextView unitText;
        ImageView tagImage;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            upLayout = itemView.findViewById(R.id.m_up_ll);
            upPriceText = itemView.findViewById(R.id.m_up_price_tv);

            vipFrame = itemView.findViewById(R.id.m_vip_fl);
            rootLayout = itemView.findViewById(R.id.layout);
            timeText = itemView.findViewById(R.id.m_time_tv);
            priceText = itemView.findViewById(R.id.m_price_tv);
            oldPriceText = itemView.findViewById(R.id.m_old_price_tv);
            unitText = itemView.findViewById(R.id.m_unit_tv);
            tagImage = itemView.findViewById(R.id.tag_iv);
        }

    }
}
