// Stand-in for ffmpeg-kit's FFmpegKitConfig (com.arthenica.ffmpegkit, not served by Maven Central):
// the font folders for ffmpeg's subtitles filter, written as a fontconfig file that every later
// ffmpeg run gets through FONTCONFIG_FILE, and the splitting of a command into arguments.
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FFmpegKitConfig {
    private static volatile String fontConfigFile;

    /**
     * Lists the existing folders of fontDirectoryList in a fonts.conf under the app's cache
     * folder; each mapping entry makes a font name stand for another.
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        StringBuilder conf = new StringBuilder();
        conf.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        conf.append("  <dir>/usr/share/fonts</dir>\n");
        for (String dir : fontDirectoryList) {
            if (new File(dir).isDirectory()) {
                conf.append("  <dir>").append(escape(dir)).append("</dir>\n");
            }
        }
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> entry : fontNameMapping.entrySet()) {
                conf.append("  <match target=\"pattern\">\n")
                        .append("    <test qual=\"any\" name=\"family\"><string>").append(escape(entry.getKey()))
                        .append("</string></test>\n")
                        .append("    <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>")
                        .append(escape(entry.getValue())).append("</string></edit>\n")
                        .append("  </match>\n");
            }
        }
        conf.append("</fontconfig>\n");
        File dir = new File(context.getCacheDir(), "fontconfig");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "fonts.conf");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(conf.toString());
            fontConfigFile = file.getAbsolutePath();
        } catch (IOException e) {
            fontConfigFile = null;
        }
    }

    static String fontConfigFile() {
        return fontConfigFile;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Splits a command on spaces; text in "double" or 'single' quotes stays one argument, without
     * its outer quotes, and a quote of the other kind inside it is kept.
     */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        boolean started = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == ' ' && !inSingle && !inDouble) {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                started = true;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                started = true;
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
