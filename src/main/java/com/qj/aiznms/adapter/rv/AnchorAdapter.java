/*
 * Shows a list of voice anchors, each with an avatar, name, description, a play toggle on the
 * avatar, a use button and a favourite icon. At most one row is marked as playing. Toggling it
 * reports the anchor URL and the new state to a ProgressResultCallback, while the use button
 * reports the row position. Favourites are stored as a JSON list in SPUtils under
 * ANCHOR_COLLECT_DATA; each toggle rewrites that list and posts a "refresh" event on RxBus.
 */
package com.qj.aiznms.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.callback.ProgressResultCallback;
import com.qj.aiznms.tts.Anchor;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.baseutils.image.ImageLoader;
import com.qj.baseutils.widget.CircleImageView;

import java.util.List;

/**
 * 展示的音色列表
 */
public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.DubbingViewHolder> {

    /**
     * -1 means no row is marked as playing.
     */
    private int selectedPosition = -1;
    Context context2;
    List<Anchor> anchors;
    ProgressResultCallback playCallback;

    public AnchorAdapter(Context context) {
        context2 = context;
    }

    public void setPlayCallback(ProgressResultCallback callback) {
        playCallback = callback;
    }

    public void setAnchors(List<Anchor> list) {
        anchors = list;
    }

    public void setSelectedPosition(int index) {
        selectedPosition = index;
    }

    @Override
    public int getItemCount() {
        return (anchors == null) ? 0 : anchors.size();
    }

    @Override
    public DubbingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row gets default layout params rather than ones derived
        // from the RecyclerView.
        View view = View.inflate(context2, R.layout.item_dubbing_list, null);
        return new DubbingViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(DubbingViewHolder holder, final int position) {
        // Only reached when getItemCount is non-zero, so anchors is set at this point.
        final Anchor anchor = anchors.get(position);
        ImageLoader.with(context2).request().load(anchor.getDetail().getAnchor().getIcon()).into(holder.headImage);
        holder.nameText.setText(anchor.getDetail().getAnchor().getName());
        holder.descText.setText(anchor.getDetail().getAnchor().getCharacter());
        if (selectedPosition == position) {
            holder.maskImage.setBackgroundResource(R.drawable.shape_head_bg_playing);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.maskImage.setBackgroundResource(R.drawable.shape_head_bg);
            holder.playIcon.setVisibility(View.VISIBLE);
        }

        // Clicking the playing row clears the selection and reports false; clicking any other row
        // selects it and reports true. The full refresh then redraws the previously selected row
        // back to its idle look.
        holder.headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition == position) {
                    selectedPosition = -1;
                    playCallback.onFinish(anchor.getDetail().getAnchor().getUrl(),false);
                } else {
                    selectedPosition = position;
                    playCallback.onFinish(anchor.getDetail().getAnchor().getUrl(),true);
                }
                notifyDataSetChanged();
            }
        });
        // The captured bind position is passed on, so it can be stale if rows move without a
        // rebind.
        holder.useText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playCallback.onProgress(position);
            }
        });
        holder.collectIcon.setOnClickListener(view -> toggleCollect(anchor, view));
        // Re-reads the stored favourites on every bind; membership uses List.contains, so it
        // depends on Anchor's equals.
        List<Anchor> collectList = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
        if (collectList.contains(anchor)) {
            holder.collectIcon.setImageResource(R.mipmap.ic_collect_checked);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.ic_collect_unchecked);
        }
    }

    /**
     * Reads the stored list, adds the anchor or removes it, triggers a redraw, then writes the
     * list back as JSON.
     */
    private void toggleCollect(Anchor anchor, View view) {
        List<Anchor> collectList = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
        if (collectList.contains(anchor)) {
            collectList.remove(anchor);
        } else
            collectList.add(anchor);
        notifyDataSetChanged();
        SPUtils.put("ANCHOR_COLLECT_DATA", GsonUtils.beanToJson(collectList));
        // Tagged "refresh" and carries the storage key, so subscribers for that tag can reload the
        // favourites.
        com.hwangjr.rxbus.RxBus.get().post("refresh", new RefreshEvent("ANCHOR_COLLECT_DATA"));
    }

    class DubbingViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        CircleImageView maskImage;
        TextView nameText, descText, useText;
        ImageView playIcon, collectIcon;
        RelativeLayout headLayout;

        public DubbingViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.m_head_iv);
            maskImage = view.findViewById(R.id.m_mask_iv);
            nameText = view.findViewById(R.id.tv_name);
            descText = view.findViewById(R.id.tv_desc);
            useText = view.findViewById(R.id.tv_use);
            playIcon = view.findViewById(R.id.m_play_iv);
            headLayout = view.findViewById(R.id.m_head_rl);
            collectIcon = view.findViewById(R.id.collect_iv);
        }
    }
}
