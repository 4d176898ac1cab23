// Stand-in for GSYVideoPlayer's exo2 source manager (tv.danmaku.ijk.media.exo2, not served by Maven
// Central): holds the skip-SSL-chain switch. The stand-in players do not use ExoPlayer.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static boolean skipSSLChain;

    /**
     * Only stored here: nothing in this class reads it, while GSYVideoPlayer uses the switch when
     * it builds its HTTPS sources.
     */
    public static void setSkipSSLChain(boolean skip) {
        skipSSLChain = skip;
    }
}
