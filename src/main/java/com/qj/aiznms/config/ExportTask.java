package com.qj.aiznms.config;

import java.util.concurrent.CountDownLatch;

// $FF: synthetic class
public final class ExportTask implements Runnable {
   // $FF: synthetic field
   public final VideoExportCallback exporter;
   // $FF: synthetic field
   public final String path;
   // $FF: synthetic field
   public final int sourceType;
   // $FF: synthetic field
   public final int targetType;
   // $FF: synthetic field
   public final String outputPath;
   // $FF: synthetic field
   public final Integer duration;
   // $FF: synthetic field
   public final CountDownLatch latch;

   public ExportTask(VideoExportCallback exporter, String path, int sourceType, int targetType, String outputPath, Integer duration, CountDownLatch latch) {
      this.exporter = exporter;
      this.path = path;
      this.sourceType = sourceType;
      this.targetType = targetType;
      this.outputPath = outputPath;
      this.duration = duration;
      this.latch = latch;
   }

   @Override
   public final void run() {
      // The latch goes to runExport, which is expected to count it down so a waiting thread can
      // continue.
      this.exporter.runExport(this.path, this.sourceType, this.targetType, this.outputPath, this.duration, this.latch);
   }
}
