package com.qj.aiznms.network.bean;

import java.util.List;

/**
 * The backend envelope {"code", "message", "data": {"prefixUrl", "record": [...]}} of a list
 * answer; some answers carry the items under "results".
 */
public class BaseNetListBean<T> {

    private int code;
    private String message;
    private Page<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Page<T> getData() {
        return data;
    }

    /**
     * An answer fills either record or results, and the other stays null, so read the one that
     * answer uses.
     */
    public static class Page<T> {
        private String prefixUrl;
        private List<T> record;
        private List<T> results;

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public List<T> getRecord() {
            return record;
        }

        public List<T> getResults() {
            return results;
        }
    }
}
