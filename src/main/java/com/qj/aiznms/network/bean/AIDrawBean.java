package com.qj.aiznms.network.bean;

/**
 * The drawing answer {"code", "message", "data": {"results"}}; results is one string that may hold
 * several image URLs joined by commas.
 */
public class AIDrawBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data is null when the answer has no "data" object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String results;

        /**
         * The string may hold several URLs, e.g. "a.png,b.png" is two images. It is null when
         * missing.
         */
        public String getResults() {
            return results;
        }
    }
}
