/*
 * Continues a video export once the previous step reports back. Success starts a transcode of the
 * MP4 at info's getZoomAndBlackBoxVideoMp4Path() into outputPath under name, with
 * VideoExportCallback$6$1 handling that result. onMessage is treated as failure: it stops the
 * "视频合成" timer for the outer workInfo, then passes info, the original callback, code and message
 * to the outer handleFailure.
 */
package com.qj.aiznms.config;

import com.qj.aiznms.ffmpeg.CommandFactory;
import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.network.bean.DBWorkInfo;

class VideoExportCallback$6 implements ResultCallback {
   // $FF: synthetic field
   final VideoExportCallback outer;
   // $FF: synthetic field
   final DBWorkInfo info;
   // $FF: synthetic field
   final String outputPath;
   // $FF: synthetic field
   final String name;
   // $FF: synthetic field
   final ResultCallback callback;

   VideoExportCallback$6(VideoExportCallback outer, DBWorkInfo info, String outputPath, String name, ResultCallback callback) {
      this.outer = outer;
      this.info = info;
      this.outputPath = outputPath;
      this.name = name;
      this.callback = callback;
   }

   @Override
   public void onSuccess(int code, String message) {
      CommandFactory.createTranscodeCommand(this.info.getZoomAndBlackBoxVideoMp4Path(), this.outputPath, this.name, 2, new VideoExportCallback$6$1(this));
   }

   @Override
   public void onMessage(int code, String message) {
      TaskTimer.getInstance().stopTask("视频合成", "视频合成失败", this.outer.workInfo);
      this.outer.handleFailure(this.info, this.callback, code, message);
   }
}
