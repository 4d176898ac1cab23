/*
 * Runs as a foreground service whose ongoing notification reports generation progress and whose
 * looping MediaPlayer plays while work is under way. onCreate registers the notification channel
 * and prepares the player. onStartCommand promotes the service with the initial notification and
 * starts playback. Progress then arrives through LocalBinder into updateProgressNotification,
 * which replaces the notification under the same id and starts or pauses the player depending on
 * whether progress reached 100.
 */
package com.qj.aiznms.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.qj.app.R;
import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.config.TaskExecutor;

import com.qj.aiznms.utils.LogUtils;

public class MyForegroundService extends Service {
    private static final String CHANNEL_ID = "MyServiceChannel";
    private Notification notification;
    /**
     * startForeground and notify use the same id, so each progress update replaces the foreground
     * notification instead of adding a second one.
     */
    private int notificationId = 1;
    private NotificationManager notificationManager;

    private LocalBinder binder = new LocalBinder(this);

    private MediaPlayer mediaPlayer;

    private Notification buildNotification() {

        Intent intent = new Intent(this, HomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes this and the progress notification share
        // one PendingIntent; FLAG_IMMUTABLE is required for apps targeting Android 12 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("作品正在生成中，当前进度50%")
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .setOngoing(true) // 设置为持久通知
                .build();
    }

    /**
     * pause() keeps the player prepared, so startMusic can start it again.
     */
    private void stopMusic() {
        if (mediaPlayer!=null && mediaPlayer.isPlaying()){
            Log.d("ZTY","关闭后台播放音乐");
            mediaPlayer.pause();
        }
    }
    private void startMusic() {
        // Skips when the player is missing or already playing, and checks again inside the task
        // because the player's state can change before the executor runs it.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) return;
        Log.d("ZTY","启动后台播放音乐");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == null || mediaPlayer.isPlaying()) return;
                mediaPlayer.start();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(serviceChannel);
        }

        // The player is set to loop, so playback continues until stopMusic pauses it.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy ddd");
        stopForeground(true);
        stopMusic();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(notificationId, buildNotification());
        startMusic();
        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read here, so a null intent on restart changes nothing.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void updateProgressNotification(String title, int progress) {
        // 创建Intent，用于打开Activity
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 构建通知
        Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title + progress + "%")
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .setOngoing(true); // 设置为持久通知

        // Progress 0 shows no bar; 37 shows a bar at 37 of 100 with the title followed by 37%; 100
        // or more removes the bar, replaces the text and pauses playback.
        if (progress < 100) {
            // 更新进度条
            if (progress>0){
                builder.setProgress(100, progress, false);
            }
            startMusic();
        } else {
            // 进度达到100%时的处理
            builder.setProgress(0, 0, false)
                    .setContentText("作品生成完成");
            stopMusic();
        }

        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }


}
