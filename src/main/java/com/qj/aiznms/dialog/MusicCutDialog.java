/*
 * Shows a bottom dialog where the user drags a range on a waveform, previews that range, and then
 * either keeps the whole track as background music or has the range cut into a temporary mp3.
 * Callers must call setMusicInfo and setCutListener before the dialog is shown, because onCreate
 * resolves the playback path and total duration from that task. onDrag turns the millisecond range
 * into whole seconds and a length string. Playback, the stop tick, the seek bar and cutMusic all
 * share those values. Playback goes through the static MediaPlayerHelper, and the handler's two
 * message kinds drive a 200 ms progress refresh and a one-second stop check; each exit path clears
 * those messages and releases the player.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qj.aiznms.widget.WaveCutView;
import com.qj.app.R;
import com.qj.aiznms.callback.BooleanCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.MediaPlayerHelper;
import com.qj.aiznms.download.DownloadTask;
import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.TimeUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.aiznms.utils.LogUtils;

import java.io.File;

/**
 * Implements every listener itself, so the waveform, seek bar, buttons and cut command all read
 * and write the same selection fields.
 */
public class MusicCutDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, StringResultCallback, WaveCutView.OnDragListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    BooleanCallback mCutListener;
    Context context;
    private static final int MSG_UPDATE_PROGRESS = 2;
    boolean isPlaying = false;
    /**
     * Set to true only by onDrag; it decides whether OK runs a cut or keeps the full track.
     */
    private boolean hasSelection = false;
    SeekBar durBar;
    DownloadTask musicInfo;
    int endSeconds;
    ImageView m_play_iv;
    RelativeLayout rl_load;
    /**
     * Selection length in whole seconds, kept as a string because it is passed to the cut command
     * as is and parsed back for the stop tick and seek checks.
     */
    String length;
    /**
     * Seconds of preview counted by tickSecond, or set from the seek bar after a drag of its
     * thumb; it is compared against length.
     */
    int playSec;
    WaveCutView m_cut_view;
    /**
     * Formatted selection start handed to the cut command; only onDrag sets it, which is why the
     * cut path requires hasSelection.
     */
    String startTime;
    int startSeconds;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    updateProgress();
                    break;
                // one-second tick that stops playback at the end of the selected range
                case 2000:
                    tickSecond();
                    break;
            }
            return false;
        }
    });
    String path;
    RelativeLayout m_root_rl;
    TextView tv_play_dur;
    ImageView imageView;
    TextView tv_total_dur;
    TextView tv_txt_info;
    TextView ok;

    public MusicCutDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Start callback from MediaPlayerHelper.play: it clears pending messages so restarts never
     * stack two loops, then seeks to the selection start and schedules the first progress refresh
     * at 200 ms and the first stop tick at 1 s.
     */
    private void startPlayback(MediaPlayer player) {
        isPlaying = true;

        handler.removeCallbacksAndMessages(null);
        playSec = 0;

        m_play_iv.setImageResource(R.mipmap.btn_pause_black);
        int time = startSeconds * 1000;
        MediaPlayerHelper.seekTo(time);

        Message msg = handler.obtainMessage(MSG_UPDATE_PROGRESS);
        handler.sendMessageDelayed(msg, 200);
        // The bar spans only the selected range, so its progress runs from 0 to length seconds.
        durBar.setMax(endSeconds - startSeconds);
        handler.sendEmptyMessageDelayed(2000, 1000);
        LogUtils.d("startTime = " + startSeconds + ";" + "end = " + endSeconds);
        // The total label shows the range end, e.g. endSeconds 45 is formatted from 45000 ms.
        tv_total_dur.setText(TimeUtil.formatMillisecWithoutHours(endSeconds * 1000));
    }

    /**
     * Completion callback from playCutPreview: it restores the idle UI and shows the full track
     * duration, read before the player is released.
     */
    private void resetPlayback(MediaPlayer player) {
        isPlaying = false;

        m_play_iv.setImageResource(R.mipmap.btn_play_black);
        durBar.setProgress(0);
        tv_play_dur.setText(TimeUtil.formatMillisecWithoutHours(startSeconds * 1000));

        String time = TimeUtil.formatMillisecWithoutHours(MediaPlayerHelper.getDurationMillis());
        LogUtils.d("startTime = " + startSeconds + ";" + "formatMillisecWithoutHours = " + time);
        tv_total_dur.setText(time);

        MediaPlayerHelper.release();
    }

    /**
     * Re-posts itself every 200 ms while the player is not idle, so the loop ends once the player
     * is released; at position 20400 ms with startSeconds 15 the bar shows 20 - 15 = 5.
     */
    private void updateProgress() {
        if (!MediaPlayerHelper.isIdle()) {
            tv_play_dur.setText(TimeUtil.formatMillisecWithoutHours(MediaPlayerHelper.getPosition()));
            durBar.setProgress(MediaPlayerHelper.getPosition() / 1000 - startSeconds);
            Message msg = handler.obtainMessage(MSG_UPDATE_PROGRESS);
            handler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Counts elapsed seconds instead of reading the player position; with length "30" it re-posts
     * 29 times and on the 30th tick stops playback and resets the label to the range start.
     */
    private void tickSecond() {
        this.playSec++;
        if (this.playSec < Integer.parseInt(this.length)) {
            this.handler.sendEmptyMessageDelayed(2000, 1000);
            return;
        }
        this.playSec = 0;
        this.isPlaying = false;
        this.m_play_iv.setImageResource(R.mipmap.btn_play_black);
        MediaPlayerHelper.release();
        this.tv_play_dur.setText(TimeUtil.formatMillisecWithoutHours(this.startSeconds * 1000));
    }

    /**
     * Spins the image on the loading overlay while a cut runs.
     */
    private void startCoverAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this.context, R.anim.load_animation);
        operatingAnim.start();
        imageView.startAnimation(operatingAnim);
    }

    /**
     * Routes the helper's start and completion events to startPlayback and resetPlayback.
     */
    private void playCutPreview() {
        MediaPlayerHelper.play(path,  player -> startPlayback(player),  player -> resetPlayback(player));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MediaPlayerHelper.release();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three checked fall through with no action, so taps on m_bottom_ll are
        // absorbed instead of reaching m_root_rl.
        int i = v.getId();
        if (i != R.id.m_play_iv) {
            if (i != R.id.m_root_rl) {
                if (i == R.id.ok) {
                    // With a range, the source path is resolved the same way as in onCreate and
                    // cut from startTime for length seconds; without one, the full track is stored
                    // as "name;path" and the listener receives false.
                    if (hasSelection) {
                        switch (musicInfo.sourceType) {
                            case Raw:
                                cutMusic(CommonConfig.getMusicPath() + "diamond.mp3", startTime, length, this);
                                break;
                            case Store:
                                if (this.musicInfo.path.endsWith("mp3")) {
                                    cutMusic(this.musicInfo.path, this.startTime, this.length, this);
                                    break;
                                } else {
                                    cutMusic(this.musicInfo.path + ".mp3", this.startTime, this.length, this);
                                    break;
                                }
                            case Local:
                                cutMusic(this.musicInfo.path, this.startTime, this.length, this);
                                break;
                        }
                    } else {
                        CommonSetting.instance().setBackgroundMusicPath(this.musicInfo.name + ";" + this.musicInfo.path);
                        this.mCutListener.onResult(this.hasSelection);
                        handler.removeCallbacksAndMessages(null);
                        MediaPlayerHelper.release();
                        dismiss();
                    }
                }
            } else {
                // Tapping the root layout keeps the untouched track and closes, just like OK
                // without a selection.
                CommonSetting.instance().setBackgroundMusicPath(this.musicInfo.name + ";" + this.musicInfo.path);
                this.mCutListener.onResult(false);
                handler.removeCallbacksAndMessages(null);
                MediaPlayerHelper.release();
                dismiss();
            }
        } else if (this.isPlaying) {
            // Pausing clears all handler messages, which halts both the progress loop and the stop
            // tick; resuming goes through playCutPreview, and startPlayback then seeks back to the
            // selection start and zeroes playSec.
            this.isPlaying = false;
            this.m_play_iv.setImageResource(R.mipmap.btn_play_black);
            handler.removeCallbacksAndMessages(null);
            MediaPlayerHelper.pause();
        } else {
            this.isPlaying = true;
            this.m_play_iv.setImageResource(R.mipmap.btn_pause_black);
            playCutPreview();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_cut);
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 80 is
            // Gravity.BOTTOM, so the dialog sits as a full-width sheet at the bottom.
            getWindow().setLayout(-1, -2);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(80);
        }
        this.m_root_rl = (RelativeLayout) findViewById(R.id.m_root_rl);
        this.m_cut_view = (WaveCutView) findViewById(R.id.m_cut_view);
        this.m_play_iv = (ImageView) findViewById(R.id.m_play_iv);
        this.ok = (TextView) findViewById(R.id.ok);
        this.durBar = (SeekBar) findViewById(R.id.dur_bar);
        this.tv_play_dur = (TextView) findViewById(R.id.play_dur);
        this.tv_total_dur = (TextView) findViewById(R.id.total_dur);
        this.tv_txt_info = (TextView) findViewById(R.id.txt_info);
        this.imageView = (ImageView) findViewById(R.id.imageView);
        this.rl_load = (RelativeLayout) findViewById(R.id.load);
        this.durBar.setOnSeekBarChangeListener(this);
        // Without a task there is nothing to play, so the dialog shows a toast and closes before
        // any listener is attached.
        if (this.musicInfo == null) {
            ToastUtils.show(this.context, "音乐异常，请退出重试!");
            dismiss();
            return;
        }
        // Store files may lack the ".mp3" extension, so it is appended; Raw plays a bundled track
        // copied into the music folder.
        switch (musicInfo.sourceType) {
            case Raw:
                this.path = CommonConfig.getMusicPath() + "diamond.mp3";
                break;
            case Store:
                if (this.musicInfo.path.endsWith("mp3")) {
                    this.path = this.musicInfo.path;
                } else {
                    this.path = this.musicInfo.path + ".mp3";
                }
                break;
            case Local:
                this.path = this.musicInfo.path;
                break;
        }
        this.startSeconds = 0;
        int duration;
        if (this.musicInfo.sourceType != DownloadTask.TaskSource.Raw) {
            if (this.musicInfo.path.endsWith("mp3")) {
                duration = (int) (long) MediaPlayerHelper.getDuration(this.musicInfo.path);
            } else {
                duration = (int) (long) MediaPlayerHelper.getDuration(this.musicInfo.path + ".mp3");
            }
            this.m_cut_view.setTotalDur(duration);
        } else {
            // The bundled resource is copied in first if absent, so getDuration has a file to
            // read.
            if (!new File(CommonConfig.getMusicPath() + "diamond.mp3").exists()) {
                FileUtil.copyFilesFromRaw(this.context, R.raw.diamond, "diamond.mp3", CommonConfig.getMusicPath());
            }
            duration = (int) (long) MediaPlayerHelper.getDuration(CommonConfig.getMusicPath() + "diamond.mp3");
            this.m_cut_view.setTotalDur(duration);
        }

        // The range starts as the whole track: a duration of 183456 ms gives endSeconds 183 and
        // length "183".
        this.endSeconds = duration / 1000;
        this.length = Integer.toString(this.endSeconds - this.startSeconds);
        LogUtils.d("startTime = " + startSeconds + ";" + "end = " + endSeconds);
        // The name is saved even if the user later closes without choosing.
        CommonSetting.instance().setBackgroundMusicName(this.musicInfo.name);
        this.tv_total_dur.setText(TimeUtil.formatMillisecWithoutHours(duration));
        this.m_cut_view.setDragListener(this);
        this.ok.setOnClickListener(this);
        this.m_root_rl.setOnClickListener(this);
        this.m_play_iv.setOnClickListener(this);
        findViewById(R.id.m_bottom_ll).setOnClickListener(this);

        LogUtils.d(new Gson().toJson(musicInfo));
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacksAndMessages(null);
        MediaPlayerHelper.release();
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(this.context, message);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only while a player exists; with startSeconds 15 and progress 7 it seeks to 22000
        // ms and sets playSec to 7, so the stop tick counts from there.
        if (!MediaPlayerHelper.isIdle()) {
            MediaPlayerHelper.pause();
            LogUtils.d("seekBar.getMax() = " + this.durBar.getMax());
            LogUtils.d("seekBar.getProgress() = " + this.durBar.getProgress());
            LogUtils.d("Integer.parseInt(length) = " + Integer.parseInt(this.length));
            int startmills = this.startSeconds + this.durBar.getProgress();
            this.playSec = this.durBar.getProgress();
            LogUtils.d("startMills = " + startmills);
            // A thumb dropped at the far end stops the preview and rewinds to the range start
            // instead of seeking to its end.
            if (this.playSec == Integer.parseInt(this.length)) {
                this.isPlaying = false;
                this.m_play_iv.setImageResource(R.mipmap.btn_play_black);
                MediaPlayerHelper.seekTo(this.startSeconds * 1000);
                return;
            }
            MediaPlayerHelper.seekTo(startmills * 1000);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.isPlaying = true;
        this.m_play_iv.setImageResource(R.mipmap.btn_pause_black);
        MediaPlayerHelper.play(this.path, this, this);
    }

    /**
     * Required before any close path, since each one calls the listener without a null check.
     */
    public void setCutListener(BooleanCallback listener) {
        this.mCutListener = listener;
    }

    /**
     * Required before show; onCreate reads it to resolve the path and duration.
     */
    public void setMusicInfo(DownloadTask info) {
        this.musicInfo = info;
    }

    /**
     * Shows the loading overlay while the command runs; on failure the overlay is hidden and the
     * callback gets a fixed message.
     */
    public void cutMusic(String srouce, String start, String duration, final StringResultCallback callback) {
        this.rl_load.setVisibility(View.VISIBLE);
        startCoverAnimation();
        CommandFactory.createOverlayCommand(srouce, start, duration, new StringResultCallback() {
            @Override
            public void onFailed(String message) {
                callback.onFailed("裁剪失败");
                MusicCutDialog.this.rl_load.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                CommonSetting.instance().setBackgroundMusicUrl("");
                CommonSetting.instance().setBackgroundMusicName(MusicCutDialog.this.musicInfo.name);
                CommonSetting.instance().setBackgroundMusicPath(MusicCutDialog.this.musicInfo.name + ";" + CommonConfig.getMp3TmpPath());
                MusicCutDialog.this.mCutListener.onResult(MusicCutDialog.this.hasSelection);
                MusicCutDialog.this.handler.removeCallbacksAndMessages(null);
                MediaPlayerHelper.release();

                MusicCutDialog.this.rl_load.setVisibility(View.GONE);
                MusicCutDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDrag(int starts, int ends) {
        LogUtils.d("starts = " + starts + ";" + "ends = " + ends);
        this.startSeconds = starts / 1000;
        this.endSeconds = ends / 1000;
        this.startTime = TimeUtil.formatMillisecWithoutHours(starts);
        this.length = Integer.toString(this.endSeconds - this.startSeconds);
        this.hasSelection = true;
        this.isPlaying = false;
        this.m_play_iv.setImageResource(R.mipmap.btn_play_black);
        // Passes the range back to the waveform so it draws the current selection.
        this.m_cut_view.setCutRange(starts, ends);
        MediaPlayerHelper.release();
        playCutPreview();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
