/*
 * Base screen for audio pages, built around one shared MediaPlayer. initView creates the player,
 * and playAudio resets it and loads a source asynchronously. onPrepared then starts playback,
 * while onError and releasePlayer release the player and set the field to null; playAudio builds a
 * new one the next time it runs. The class also offers one custom toast, inflated on first use and
 * shared by the error and warning toast methods. When the screen is destroyed, it releases the
 * player and deletes everything under the temp path.
 */
package com.qj.aiznms.activity.extract;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBaseActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    protected boolean translucentStatus = false;
    private static final int MSG_SHOW_TOAST = 1;
    private ImageView toastIcon;
    private TextView toastText;
    private Toast toast;
    protected boolean autoReturn = false;

    protected String labelText;
    MediaPlayer mediaPlayer;
    protected boolean playerReady = false;
    ArrayList<Media> mediaList;
    protected String subtitle;
    protected String statusText;
    protected ProgressDialog progressDialog;


    /**
     * Shows msg.obj as a long system toast when the message is MSG_SHOW_TOAST; any other what
     * value is ignored.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOAST: {
                    String text = (String) msg.obj;
                    Toast.makeText(AudioBaseActivity.this, text,
                            Toast.LENGTH_LONG).show();
                }
                break;
            }

            // Returning false marks the message as not consumed, so the Handler's own
            // handleMessage still runs after this callback.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_base;
    }

    protected void initExtraViews() {

    }


    @Override
    protected void initView() {
        // Only the first player is created here; after onError or releasePlayer nulls the field,
        // playAudio creates a replacement.
        mediaPlayer = new MediaPlayer();
    }


    /**
     * 处理按钮点击事件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    /**
     * 活动销毁时触发
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released first, then every file under CommonConfig.getTmpPath() is
        // deleted.
        releasePlayer();
        FileUtil.delAllFile(CommonConfig.getTmpPath());
    }


    /**
     * 音乐播放失败时触发，销毁播放器
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Nulling the field makes the next playAudio build a fresh player instead of reusing one
        // that has been released.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            //弹出播放失败提示
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false means the error was not handled, so MediaPlayer goes on to call
        // onCompletion.
        return false;
    }


    /**
     * 活动暂停时触发
     */
    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 音频准备完成时触发，开始播放
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs after prepareAsync in playAudio finishes, so playback starts as soon as the source
        // is ready.
        mp.start();
    }


    /**
     * The toast is built once and shared with showWarningToast; whichever of the two runs first
     * inflates the layout, and later calls only change the icon and text. The -100 dp y offset
     * moves it above the vertical centre.
     */
    protected void showErrorToast(String msg) {
        if (toast == null) {
            toast = new Toast(this);
            View toastRoot = LayoutInflater.from(this).inflate(
                    R.layout.smssdk_error_toast_layout, null);
            toastText = (TextView) toastRoot.findViewById(R.id.tvToast);
            toast.setView(toastRoot);
            toastIcon = (ImageView) toastRoot.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0,
                    Utils.dip2px(this, -100));

        }
        // The icon is set again on every call because the same view may last have shown the
        // warning icon.
        toastIcon.setBackgroundResource(R.mipmap.toast_success);
        toastText.setText(msg);
        toast.show();
    }

    @Override
    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.m_title_tv)).setText(title);
    }


    /**
     * 清除透明状态
     */
    protected void clearTranslucentFlag() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 设置系统栏为透明
     */
    protected void setupImmersiveBarDefault() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void showWarningToast(String msg) {
        if (toast == null) {
            toast = new Toast(this);
            View toastRoot = LayoutInflater.from(this).inflate(
                    R.layout.smssdk_error_toast_layout, null);
            toastText = (TextView) toastRoot.findViewById(R.id.tvToast);
            toast.setView(toastRoot);
            toastIcon = (ImageView) toastRoot.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0,
                    Utils.dip2px(this, -100));
        }
        toastIcon.setBackgroundResource(R.mipmap.warning);
        toastText.setText(msg);
        toast.show();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * stop() is called only while playing, then release() frees the native player; nulling the
     * field tells playAudio to create a new one.
     */
    public void releasePlayer() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void startActivityWithBundle(Class<?> clx, Bundle bundle) {
        Intent intent = new Intent(AudioBaseActivity.this, clx);
        // With a null bundle the intent is started with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * displayName is passed straight to setDataSource as the path or URI of the audio.
     */
    protected void playAudio(String displayName) {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset() puts the player back into the idle state, so setDataSource is legal even
            // after an earlier playback; the listeners are then attached again.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(displayName);
            // Returns at once; playback begins later in onPrepared, and failures arrive through
            // onError.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
        }
    }

}
