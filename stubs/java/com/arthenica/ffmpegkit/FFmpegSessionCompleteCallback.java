// Stand-in for ffmpeg-kit (not served by Maven Central): called when an async session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
