/*
 * Same data fields as PortraitAndIDCardsBean but without section row state and without
 * Serializable. Its list holds PortraitAndIDCardsBean entries, so the children can go straight to
 * a sectioned adapter.
 */
package com.qj.aiznms.network.bean;

import java.util.List;

public class PortraitAndIDCardsResult {

        private String id;
        private String name;
        private String pid;
        private String cove_url;
        /**
         * order_num is a string, so ordering by it needs parsing.
         */
        private String order_num;
        private String template_id;
        /**
         * is_cat is kept as a raw string; this class gives its values no meaning.
         */
        private String is_cat;
        /**
         * Children are typed as PortraitAndIDCardsBean, not this class, so they carry isHeader and
         * the other row fields.
         */
        private List<PortraitAndIDCardsBean> list;

        public String getCove_url() {
            return cove_url;
        }

        public String getId() {
            return id;
        }

        public String getIs_cat() {
            return is_cat;
        }

        public List<PortraitAndIDCardsBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getPid() {
            return pid;
        }

        public String getTemplate_id() {
            return template_id;
        }


        public void setCove_url(String cove_url) {
            this.cove_url = cove_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_cat(String is_cat) {
            this.is_cat = is_cat;
        }

        public void setList(List<PortraitAndIDCardsBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

    }
