// Stand-in for GSYVideoPlayer's player-kernel interface (not served by Maven Central). The
// stand-in players all play through android.media.MediaPlayer, so it has no members.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
