/*
 * Lists background music items, each row with a play button and a download label, and reacts to
 * both audio playback and download progress. One AudioPlayer serves all rows. playingPosition and
 * playing decide which row shows the pause icon, and the player's start, stop and release
 * callbacks update playing. Download callbacks are turned into Handler messages, so the labels
 * found through OnlineMusicFragment.findCachedView are changed on the main thread. getView sets
 * the same labels from the task state whenever a row is drawn.
 */
package com.qj.aiznms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.download2.DownloadManager;
import com.qj.aiznms.fragment.OnlineMusicFragment;
import com.qj.aiznms.media.AudioPlayer;
import com.qj.aiznms.network.bean.BgMusicItem;
import com.qj.aiznms.network.bean.BgMusicItems;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.ProgressWheel;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import com.qj.aiznms.utils.LogUtils;

public class OnlineMusicAdapter extends BaseAdapter implements AudioPlayer.PlaybackListener, DownloadManager.DownloadCallback {

    // what 1: download progress update, what 2: download task state change
    final Handler handler = new Handler(Looper.getMainLooper()) {

        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, whatever thread sends the message. A message whose task id
            // has no cached view is dropped; bindDownloadStatus sets that label whenever getView
            // draws the row.
            switch (msg.what) {
                case 1: {
                    DownloadTask item = (DownloadTask) msg.obj;
                    TextView downloadText = OnlineMusicFragment.findCachedView(item.id);
                    if (downloadText != null) {
                        // The percentage has no decimals. For example, 512 downloaded out of 2048
                        // gives 25.0, which shows as "25%".
                        downloadText.setText(String.format("%.0f%%", item.downloadedSize * 100f / item.totalSize));
                    }
                }
                break;
                case 2: {
                    DownloadTask task = (DownloadTask) msg.obj;
                    TextView downloadText = OnlineMusicFragment.findCachedView(task.id);
                    if (downloadText != null) {
                        // Every state except Finished keeps the download look. A state not listed
                        // in the switch changes only the style and leaves the text as it was.
                        setDownloadButtonStyle(downloadText, task.state != DownloadTask.DownloadState.Finished);
                        switch (task.state) {
                            case Waiting:
                                downloadText.setText(BaseApplication.getInstance().getString(R.string.waiting));
                                break;
                            case Finished:
                                downloadText.setText(BaseApplication.getInstance().getString(R.string.downloaded));
                                break;
                            case Paused:
                                downloadText.setText(BaseApplication.getInstance().getString(R.string.pause));
                                break;
                            case Failed:
                                downloadText.setText(BaseApplication.getInstance().getString(R.string.fail));
                                break;
                            case Downloading:
                                downloadText.setText(String.format("%.0f%%", task.downloadedSize * 100f / task.totalSize));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * down true means not yet downloaded and gives the download background with the theme text
     * colour. False gives the downloaded background with white text.
     */
    private static void setDownloadButtonStyle(TextView downloadText, boolean down) {
        if (down) {
            downloadText.setBackgroundResource(R.drawable.music_download_bg);
            downloadText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));
        } else {
            downloadText.setBackgroundResource(R.drawable.music_downloaded_bg);
            downloadText.setTextColor(Color.WHITE);
        }
    }


    OnItemActionListener listener;
    private BgMusicItems items;
    private Context context;
    private AudioPlayer player;
    private ListView listView;

    private int mode = 0;
    private int columnCount;
    private boolean playing = false;
    private int playingPosition = -1;
    private int selectedPosition = -1;

    public OnlineMusicAdapter(BgMusicItems items, Context context, OnItemActionListener listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.mode = mode;
        if (Utils.getScreenW(BaseApplication.getInstance()) > 960) {
            columnCount = 2;
        } else {
            columnCount = 1;
        }
        // Each adapter makes its own AudioPlayer and listens to it, so playback state arrives
        // through onStart, onStop and onReleased.
        player = new AudioPlayer();
        player.setListener(this);

        // Registers with the shared DownloadManager so that its task callbacks reach this adapter.
        DownloadManager.getInstance().setListener(this);
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        if (items != null) {

            return items.item.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the music item; rows read items.item directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (listView == null) {
            listView = (ListView) parent;
        }
        final BgMusicItem item = items.item.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // New rows look up their views once and keep them in a holder set as the tag. Recycled
            // rows read that holder back.
            convertView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.online_music_tab_adapter, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.music_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.music_time);

            holder.downloadText = (TextView) convertView.findViewById(R.id.download_btn);
            holder.playLayout = (RelativeLayout) convertView.findViewById(R.id.play_layout);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.play_btn);
            holder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progress_wheel);
            holder.playLayout.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.name);
        // An item with no url is treated as already on the device. Its label reads downloaded, and
        // a tap plays diamond.mp3 from the music folder.
        if (StringUtil.isEmpty(item.url)) {
            setDownloadButtonStyle(holder.downloadText, false);
            holder.downloadText.setText(context.getString(R.string.downloaded));
        } else {
            setDownloadButtonStyle(holder.downloadText, true);
            bindDownloadStatus(holder, item);
        }
        // Only the row at playingPosition shows the pause icon, and only while playing is true.
        if (playingPosition == position) {

            if (playing)
            {

                holder.playIcon.setImageResource(R.mipmap.icon_pause);
            }
            else
            {
                holder.playIcon.setImageResource(R.mipmap.icon_play);

            }

        } else {
            holder.playIcon.setImageResource(R.mipmap.icon_play);
        }
        // Shows a fixed source label followed by the size; for example, a size of 3.5 ends the
        // text with "3.5MB".
        holder.timeText.setText("来源：用户分享   "+item.size+"MB");
        final ViewHolder finalHolder = holder;

        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // playingPosition is set before the check so that the tapped row is marked. The
                // saved loop_index is cleared on every tap.
                playingPosition = position;
                SPUtils.remove("loop_index");
                finalHolder.playIcon.setVisibility(View.VISIBLE);
                finalHolder.progressWheel.setVisibility(View.GONE);
                finalHolder.playIcon.setImageResource(R.mipmap.icon_play);
                // A tap while anything is playing only stops it and clears the marked row, even
                // when the tap is on a different row. A second tap is needed to start this one.
                if (playing) {
                    if (player != null) {
                        player.stop();
                        playing = false;
                        playingPosition = -1;
                        return;
                    }
                } else {
                    // The pause icon is set right away, but playing itself turns true only when
                    // the player calls onStart.
                    finalHolder.playIcon.setImageResource(R.mipmap.icon_pause);
                }
                if (player != null) {
                    if (StringUtil.isEmpty(item.url)) {
                        player.play(CommonConfig.getMusicPath() + "diamond.mp3");
                    } else {
                        player.play(item.url);
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public void onStart() {
        playing = true;
        // Redraws all rows so that the icons follow the new state.
        notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        // Nothing is redrawn here, so the icons change on the next redraw.
        playing = false;
    }

    @Override
    public void onPrepared() {

    }

    public void pauseIfPlaying() {
        // Acts only when the player reports that it is playing, and stops the track rather than
        // pausing it.
        if (player != null && player.isPlaying())
            player.stop();
    }

    public void bindDownloadStatus(ViewHolder holder, BgMusicItem item) {
        // With no task, the label reads paid when the user already owns the music id and its score
        // is above zero; otherwise it reads download. A score of "0" shows download even for an
        // owned id.
        DownloadTask task = DownloadManager.getInstance().findTaskByItem(item);
        if (task == null) {
            if(UserInfoStore.getInstance().containsMusicId(item.id)&& Integer.parseInt(item.score)>0){

                holder.downloadText.setText(context.getString(R.string.paid));

            }else {

                holder.downloadText.setText(context.getString(R.string.download));
            }

        } else {
            // With a task, the style and label follow its state as in the handler, and any state
            // not listed reads downloaded.
            setDownloadButtonStyle(holder.downloadText, task.state != DownloadTask.DownloadState.Finished);
            switch (task.state) {

                case Waiting:
                    holder.downloadText.setText(context.getString(R.string.waiting));
                    break;
                case Finished:
                    holder.downloadText.setText(context.getString(R.string.downloaded));
                    break;
                case Paused:
                    holder.downloadText.setText(context.getString(R.string.pause));
                    break;
                case Failed:
                    holder.downloadText.setText(context.getString(R.string.fail));
                    break;
                case Downloading:
                    holder.downloadText.setText(String.format("%.0f%%", task.downloadedSize * 100f / task.totalSize));
                    break;
                default:
                    holder.downloadText.setText(context.getString(R.string.downloaded));
            }

        }
    }

    @Override
    public void onTaskAdded(DownloadTask task) {
        // Sends a what 2 message so the label change runs on the handler's looper.
        Message msg = handler.obtainMessage(2);
        msg.obj = task;
        msg.sendToTarget();
    }

    @Override
    public void onTaskFinished(DownloadTask task) {
        // a finished task (or one paused for another) sends the same state message
        onTaskAdded(task);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    private static class ViewHolder {

        TextView nameText;
        TextView timeText;
        ImageView playIcon;
        RelativeLayout playLayout;
        TextView downloadText;
        ProgressWheel progressWheel;

    }

    public interface OnItemActionListener {
        void onItemSelected(BgMusicItem item);

        void onDownloadToggled(BgMusicItem item, boolean download);

        void onItemPlay(int position);
    }

    public void release() {
        LogUtils.log("releasePlay");
        // Does its work only while the player reports playing. It then stops and releases the
        // player, clears the marked row and redraws.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            playing = false;
            playingPosition = -1;
            notifyDataSetChanged();
        }
        LogUtils.log("releasePlay end");
    }

    /**
     * Replacing the items redraws the list. playingPosition is kept as it is, so it then points at
     * the same index in the new list.
     */
    public void setItems(BgMusicItems items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onTaskStarted(DownloadTask task) {

    }

    @Override
    public void onTaskFailed(DownloadTask task, int status, String message, String errorMessage) {

    }

    @Override
    public void onAllTasksFinished() {

    }

    public void updateTaskView(DownloadTask task) {
        // Only Downloading tasks post a progress message; tasks in other states wait for a state
        // callback.
        if (task.state == DownloadTask.DownloadState.Downloading) {
            Message msg = handler.obtainMessage(1);
            msg.obj = task;
            msg.sendToTarget();
        }
    }

    @Override
    public void onTaskPaused(DownloadTask task) {

    }

    @Override
    public void onTaskProgress(DownloadTask task, float progress) {
        updateTaskView(task);
    }

    @Override
    public void onReleased() {
        // After release playing is false, so the redraw shows the play icon on every row.
        playing = false;
        notifyDataSetChanged();
    }
}
