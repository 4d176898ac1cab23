// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit, retired, not served by Maven Central): the
// state of an FFmpeg session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
