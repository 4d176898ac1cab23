/*
 * Shows a list of audio files, each row with its cover button, name, artist and formatted
 * duration, and tracks which single row is selected. Both click handlers in getView update
 * selectedPosition, tell the ProgressResultCallback which URL was chosen, and call
 * notifyDataSetChanged so every visible row redraws its icons. setItems and setPlayListener must
 * be called before rows are shown or clicked. getPlayingPosition reports the selected index from
 * the last time that row was drawn.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.aiznms.callback.ProgressResultCallback;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.util.DateUtil;
import com.qj.baseutils.widget.CircleImageView;

import java.util.List;

public class AudioAdapter extends BaseAdapter {

    Context context;
    List<Mp3Info> items;
    /**
     * Its onFinish receives the clicked file's URL and a flag that is true only when the cover of
     * the already selected row is tapped again.
     */
    ProgressResultCallback playListener;
    /**
     * Written only in getView when the selected row is drawn. It is not reset when the selection
     * clears, so it keeps the last drawn selected index.
     */
    int playingPosition = -1;

    /**
     * Index of the chosen row, or -1 when none is chosen; at most one row is selected at a time.
     */
    int selectedPosition = -1;

    public AudioAdapter(Context pContext) {
        context = pContext;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only a fresh view is inflated and given a ViewHolder. A recycled convertView already
            // carries its holder as its tag, which saves repeated findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_audio, null);
            holder = new ViewHolder();
            holder.headImage = convertView.findViewById(R.id.m_head_iv);
            holder.title = convertView.findViewById(R.id.m_title_tv);
            holder.artist = convertView.findViewById(R.id.m_artist_tv);
            holder.durationText = convertView.findViewById(R.id.m_duration_tv);
            holder.chooseIcon = convertView.findViewById(R.id.m_choice_iv);
            holder.choiceLayout = convertView.findViewById(R.id.m_choice_ll);
            holder.rootLayout = convertView.findViewById(R.id.m_root_ll);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set on every bind so that a recycled view captures this row's position,
        // not the one it was first built for.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cover toggles the row. If row 2 is selected and its cover is tapped,
                // onFinish(url2, true) is called and the selection clears to -1. Tapping row 3's
                // cover instead selects row 3 and calls onFinish(url3, false).
                if (selectedPosition == position) {
                    playListener.onFinish(items.get(position).getUrl(), true);
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                    playListener.onFinish(items.get(position).getUrl(), false);
                }
                notifyDataSetChanged();
            }
        });

        holder.title.setText(items.get(position).getFileName());
        // When the file has no artist, the row shows its creation time in the artist slot.
        if (StringUtil.isEmpty(items.get(position).getArtist())) {
            holder.artist.setText(items.get(position).getCreateTime());
        } else {
            holder.artist.setText(items.get(position).getArtist());
        }
        holder.durationText.setText(DateUtil.formatDuration(items.get(position).getDuration()));

        // With no selection, every row shows the unchosen icon and the play cover. Otherwise only
        // the selected row shows the chosen icon and the pause cover.
        if (selectedPosition != -1) {
            if (position == selectedPosition) {
                holder.chooseIcon.setImageResource(R.mipmap.icon_choose);
                playingPosition = selectedPosition;
                holder.headImage.setImageResource(R.mipmap.cover_pause);
            } else {
                holder.chooseIcon.setImageResource(R.mipmap.icon_unchoose);
                holder.headImage.setImageResource(R.mipmap.cover_play);
            }
        } else {
            holder.chooseIcon.setImageResource(R.mipmap.icon_unchoose);
            holder.headImage.setImageResource(R.mipmap.cover_play);
        }
        // Tapping anywhere on the row always selects it and reports false, even if it is already
        // selected; it never clears the selection the way the cover does.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                playListener.onFinish(items.get(position).getUrl(), false);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    static class ViewHolder {

        CircleImageView headImage;
        TextView title;
        TextView artist;
        TextView durationText;
        ImageView chooseIcon;
        LinearLayout choiceLayout;
        LinearLayout rootLayout;


    }


    public void setItems(List<Mp3Info> pItems) {
        items = pItems;
    }

    public void setPlayListener(ProgressResultCallback pListener) {

        playListener = pListener;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
}
