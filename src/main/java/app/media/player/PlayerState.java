/*
 * Six player states, from uninitialised through opening to playing and paused.
 */
package app.media.player;

public enum PlayerState {
    UNINIT,
    READY,
    PREPARE,
    OPENING,
    PLAYING,
    PAUSED
}
