/*
 * Models one streamed chat message as parsed by Gson: a code, message, question, id, result list,
 * nested chatInfo, and an answer object whose result holds the reply text. getChatInfo pulls that
 * text out. A private selected flag is kept alongside these fields.
 */
package com.qj.aiznms.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatInfo {

    public int code;
    public String message;
    /**
     * Gson fills answer from a JSON key named answer or, when that key is absent, from data. On
     * output it is written under the name answer.
     */
    @SerializedName(value = "answer", alternate = "data")
    public Data answer = null;
    public String question;
    public String id;
    public List<String> results;
    public StreamChatInfo chatInfo;


    /**
     * Returns "" when answer is absent but passes the result through unchanged, so an answer
     * present without a result gives null.
     */
    public String getChatInfo(){
        if (answer != null){
            return answer.getResult();
        }
        return "";
    }


    public static class Data {

        private String sentenceId;
        private boolean isEnd;
        private boolean needClearHistory;
        private String banRound;
        private String result;

        public String getBanRound() {
            return banRound;
        }

        public String getResult() {
            return result;
        }

        public String getSentenceId() {
            return sentenceId;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected =false;
}
