package com.qj.aiznms.network.bean;

import java.util.List;

/** The bill history answer {"status", "descinfo", "history": [...]}. */
public class Bills {

    /**
     * history is null when the key is missing.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * One bill. type is a numeric code as text (12, 13 and 14 can be invoiced, 15 is a member
     * export, 18 a voice order); fee is in yuan.
     */
    public static class HistoryBean {
        private String bill_id;
        /**
         * Compare type as text, e.g. "12", or parse it first.
         */
        private String type;
        /**
         * fee is yuan as text, e.g. "9.90".
         */
        private String fee;
        private String description;
        private String tradeno;
        private String time;

        public String getBill_id() {
            return bill_id;
        }

        public String getType() {
            return type;
        }

        public String getFee() {
            return fee;
        }

        public String getDescription() {
            return description;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getTime() {
            return time;
        }
    }
}
