// Stand-in for GSYVideoPlayer's ijkplayer kernel (not served by Maven Central; the real one is
// native). Choosing it changes nothing: the stand-in players play through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
