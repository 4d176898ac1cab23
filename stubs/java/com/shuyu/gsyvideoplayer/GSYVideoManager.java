// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by Maven
// Central): keeps the player that plays now and its full-window copy, and pauses, resumes or
// releases them for the app's screens.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;
    private static StandardGSYVideoPlayer fullWindow;
    private static StandardGSYVideoPlayer fullWindowOwner;

    /** Called by a player that starts playing; the one playing before is released. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player && current != fullWindowOwner) {
            current.release();
        }
        current = player;
    }

    public static void clearCurrent(StandardGSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public static void setFullWindow(StandardGSYVideoPlayer full, StandardGSYVideoPlayer owner) {
        fullWindow = full;
        fullWindowOwner = owner;
    }

    /** Closes a full-window player if one is shown; true when one was. */
    public static boolean backFromWindowFull(Context context) {
        if (fullWindow == null) {
            return false;
        }
        StandardGSYVideoPlayer owner = fullWindowOwner;
        fullWindow = null;
        fullWindowOwner = null;
        owner.clearFullWindow(context);
        return true;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (fullWindowOwner != null) {
            fullWindowOwner.clearFullWindow(null);
            fullWindow = null;
            fullWindowOwner = null;
        }
        if (current != null) {
            StandardGSYVideoPlayer player = current;
            current = null;
            player.release();
        }
    }
}
