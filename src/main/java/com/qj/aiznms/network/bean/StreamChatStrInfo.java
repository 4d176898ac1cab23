/*
 * Has the same shape as StreamChatInfo, but answer is parsed as a plain string, for payloads whose
 * answer or data key holds text directly. It also carries a plateform field, a results list, a
 * nested chatInfo and a private selected flag.
 */
package com.qj.aiznms.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatStrInfo {

    public int code;
    public String message;
    public String id;
    public String question;

    /**
     * Gson reads the answer key, or the alternate data key, into this string. A JSON object at
     * that key instead of a string makes parsing fail.
     */
    @SerializedName(value = "answer", alternate = "data")
    public String answer = null;

    public String plateform;

    public List<String> results;
    public StreamChatStrInfo chatInfo;

    private boolean selected =false;


    /**
     * Never returns null: a missing answer becomes "".
     */
    public String getChatInfo(){
        if (answer != null){
            return answer;
        }
        return "";
    }


    /**
     * Mirrors StreamChatInfo.Data field for field, but it is a separate type, so a value of one
     * cannot be assigned to the other.
     */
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
}
