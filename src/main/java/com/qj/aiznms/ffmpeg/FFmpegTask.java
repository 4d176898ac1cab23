/*
 * Base for the FFmpeg tasks: a subclass constructor builds an argument string, stores it in
 * command, and passes it to execute for a blocking run or executeAsync for a background one. Both
 * map the session state to a ResultCallback: COMPLETED gives onSuccess with the exit code and
 * output, FAILED gives onMessage with the code or ERROR_CODE and the failure stack trace.
 * ffmpeg-kit marks a session COMPLETED whenever the process ran to its end, even with a non-zero
 * exit code, so callers still check for 0.
 */
package com.qj.aiznms.ffmpeg;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback2.ResultCallback;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.LogUtils;

public class FFmpegTask implements ActivityListener, BaseApi {
    public static final boolean DEBUG=false;

    protected String command = "";
    protected String[] arguments;
    /**
     * Reported instead of an exit code when a FAILED session carries no ReturnCode.
     */
    public static final int ERROR_CODE=-1001;
    public FFmpegSession execute(ResultCallback onResult,String baseApiCommand) {
        // FFmpegKit.execute blocks until the process ends, so the state read below is final; a
        // session in any state other than COMPLETED or FAILED reaches no callback.
        final FFmpegSession ffmpegSession = FFmpegKit.execute(baseApiCommand);
        if (onResult != null){
            SessionState state = ffmpegSession.getState();
            ReturnCode returnCode = ffmpegSession.getReturnCode();
            if (state == SessionState.COMPLETED){
                //成功
                onResult.onSuccess(returnCode.getValue(),ffmpegSession.getOutput());
            } else if (state == SessionState.FAILED){
                //失败
                onResult.onMessage(returnCode != null ? returnCode.getValue() : ERROR_CODE,ffmpegSession.getFailStackTrace());
            }
        }
        return ffmpegSession;
    }
    public void cancel(){
        // FFmpegKit.cancel() with no session id stops every running FFmpegKit session, not only
        // this task's.
        FFmpegKit.cancel();
    }

    /** Marks the task as failed before any command runs: logs the reason. */
    protected void fail(String message) {
        LogUtils.log(message);
    }

    public FFmpegSession executeAsync(ResultCallback onResult,String baseApiCommand){
        return FFmpegKit.executeAsync(baseApiCommand, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                // The completion callback runs on an ffmpeg-kit thread; the result handling and
                // the logging are both handed to post(...).
                post(()->{
                    SessionState sessionState = session.getState();
                    ReturnCode returnCode = session.getReturnCode();
                    if (onResult != null){
                        if (sessionState == SessionState.COMPLETED) {
                            onResult.onSuccess(returnCode.getValue(), session.getOutput());
                        }else if (sessionState==SessionState.FAILED){
                            onResult.onMessage(returnCode != null ? returnCode.getValue() : ERROR_CODE,session.getFailStackTrace());
                        }
                    }
                    LogUtils.log(GsonUtils.beanToJson(session));
                    LogUtils.log(String.format("FFmpeg process exited with state %s and rc %s %s cmd::%s",
                            sessionState,
                            returnCode,
                            session.getFailStackTrace(),
                            baseApiCommand));
                });
            }
        }, new LogCallback() {
            @Override
            public void apply(Log log) {
                LogUtils.log(log.getMessage());
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                LogUtils.log(GsonUtils.beanToJson(statistics));
            }
        });
    }
}
