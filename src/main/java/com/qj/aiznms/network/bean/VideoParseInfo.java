package com.qj.aiznms.network.bean;

/** The link parse answer {"data": {"url"}}; url is the media file behind a shared video link. */
public class VideoParseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both data and url can be null when the answer omits them.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
