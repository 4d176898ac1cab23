package com.qj.aiznms.network.bean;

import java.util.List;

/**
 * A whole (non-stream) chat answer {"code", "message", "data": {"results": [...]}}, read when a
 * stream event cannot be parsed; the first result is the answer text.
 */
public class StreamChatErrInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null or empty. Check the size before taking the first result as the answer.
         */
        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
