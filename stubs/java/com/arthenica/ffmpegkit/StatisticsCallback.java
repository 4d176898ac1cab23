// Stand-in for ffmpeg-kit (not served by Maven Central): gets each progress report.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
