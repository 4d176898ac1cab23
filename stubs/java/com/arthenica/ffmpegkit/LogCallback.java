// Stand-in for ffmpeg-kit (not served by Maven Central): gets each line ffmpeg prints.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
