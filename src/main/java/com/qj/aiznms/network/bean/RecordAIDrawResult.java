/*
 * Wraps a response made of a status string, a description string and a list of DataDTO entries.
 * Two of the entry getters, description and url, fall back to a second field when the first is
 * empty. Callers therefore get one value without checking both fields themselves.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.utils.StringUtil;

import java.util.List;

public class RecordAIDrawResult {

    private List<DataDTO> data ;
    private String descinfo;
    private String status ;


    public List<DataDTO> getData() {
        return data;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataDTO {

        private String description;
        private String id;
        private String url;
        private String prompt;
        private String picUrl;

        /**
         * Returns description when StringUtil.isEmpty says it has content, else prompt. An entry
         * with description "" and prompt "a cat" yields "a cat"; if both are empty, the prompt
         * value comes back as it is, possibly null.
         */
        public String getDescription() {
            if (!StringUtil.isEmpty(description)){
                return description;
            }
            return prompt;
        }

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrompt() {
            return prompt;
        }

        /**
         * Uses the same fallback as getDescription: url when non-empty, otherwise picUrl, which
         * may itself be null.
         */
        public String getUrl() {
            if (!StringUtil.isEmpty(url)){
                return url;
            }
            return picUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
