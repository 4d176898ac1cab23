package com.qj.aiznms.network.bean;

/** The free-use count answer {"data": {"results"}}; results is the remaining count as text. */
public class FreeNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A count held as text. Parse it before comparing, and expect null when absent.
         */
        private String results;

        public String getResults() {
            return results;
        }
    }
}
