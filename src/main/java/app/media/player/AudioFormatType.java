/*
 * Six constants naming audio kinds: TTS, network, local, resource, PCM, assets.
 */
package app.media.player;

public enum AudioFormatType {

    TypeTTS,
    TypeNetMusic,
    TypeLocalMusic,

    TypeResMusic,
    TypePCM,
    TypeAssets

}
