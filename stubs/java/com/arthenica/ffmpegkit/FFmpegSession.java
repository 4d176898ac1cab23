// Stand-in for ffmpeg-kit's FFmpegSession (com.arthenica.ffmpegkit, retired, not served by Maven
// Central): one run of Debian's ffmpeg binary with the session's arguments. As in ffmpeg-kit, the
// state is COMPLETED whenever ffmpeg ran (whatever its exit code) and FAILED only when it could not
// be started; the output is everything ffmpeg printed. The process and callbacks are transient, so
// the app can log a session with Gson.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Pattern STAT = Pattern.compile("(\\w+)=\\s*([^\\s]+)");

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String command;
    private final String[] arguments;
    private final long createTime = System.currentTimeMillis();
    private long endTime;
    private SessionState state = SessionState.CREATED;
    private ReturnCode returnCode;
    private final StringBuilder output = new StringBuilder();
    private String failStackTrace;
    private transient volatile boolean cancelled;
    private transient volatile Process process;
    private final transient FFmpegSessionCompleteCallback completeCallback;
    private final transient LogCallback logCallback;
    private final transient StatisticsCallback statisticsCallback;

    FFmpegSession(String command, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
                  StatisticsCallback statisticsCallback) {
        this.command = command;
        this.arguments = FFmpegKitConfig.parseArguments(command);
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** Runs ffmpeg to the end on the calling thread, then calls the complete callback. */
    void run() {
        List<String> commandLine = new ArrayList<>();
        commandLine.add(System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"));
        for (String argument : arguments) {
            commandLine.add(argument);
        }
        state = SessionState.RUNNING;
        FFmpegKit.register(this);
        try {
            ProcessBuilder builder = new ProcessBuilder(commandLine).redirectErrorStream(true);
            String fontConfig = FFmpegKitConfig.fontConfigFile();
            if (fontConfig != null) {
                builder.environment().put("FONTCONFIG_FILE", fontConfig);
            }
            process = builder.start();
            if (cancelled) {
                process.destroyForcibly();
            }
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    onLine(line);
                }
            }
            int exit = process.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
            state = SessionState.COMPLETED;
        } catch (IOException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            // ffmpeg never ran, so there is no exit code; 1 marks the failure.
            returnCode = new ReturnCode(1);
            state = SessionState.FAILED;
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            returnCode = new ReturnCode(ReturnCode.CANCEL);
            state = SessionState.COMPLETED;
        } finally {
            endTime = System.currentTimeMillis();
            process = null;
            FFmpegKit.unregister(this);
        }
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    private void onLine(String line) {
        synchronized (output) {
            output.append(line).append('\n');
        }
        if (logCallback != null) {
            logCallback.apply(new Log(sessionId, line));
        }
        if (statisticsCallback != null && (line.startsWith("frame=") || line.startsWith("size="))) {
            Statistics statistics = parseStatistics(line);
            if (statistics != null) {
                statisticsCallback.apply(statistics);
            }
        }
    }

    private Statistics parseStatistics(String line) {
        Matcher matcher = STAT.matcher(line);
        int frame = 0;
        float fps = 0;
        float quality = 0;
        long size = 0;
        double time = 0;
        double bitrate = 0;
        double speed = 0;
        boolean hasTime = false;
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            try {
                switch (key) {
                    case "frame":
                        frame = Integer.parseInt(value);
                        break;
                    case "fps":
                        fps = Float.parseFloat(value);
                        break;
                    case "q":
                        quality = Float.parseFloat(value);
                        break;
                    case "size":
                    case "Lsize":
                        size = parseSize(value);
                        break;
                    case "time":
                        time = parseTime(value);
                        hasTime = true;
                        break;
                    case "bitrate":
                        bitrate = Double.parseDouble(value.replace("kbits/s", ""));
                        break;
                    case "speed":
                        speed = Double.parseDouble(value.replace("x", ""));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" and the like leave the value at 0.
            }
        }
        return hasTime ? new Statistics(sessionId, frame, fps, quality, size, time, bitrate, speed) : null;
    }

    private static long parseSize(String value) {
        String digits = value.replaceAll("[^0-9.]", "");
        double number = Double.parseDouble(digits);
        String unit = value.substring(digits.length()).toLowerCase();
        if (unit.startsWith("k")) {
            number *= 1024;
        } else if (unit.startsWith("m")) {
            number *= 1024 * 1024;
        }
        return (long) number;
    }

    private static double parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        double seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return (negative ? -seconds : seconds) * 1000;
    }

    void cancel() {
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.destroyForcibly();
        }
    }
}
