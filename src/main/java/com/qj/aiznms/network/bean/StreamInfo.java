/*
 * Represents one message in a chat list. It is tagged with a role string, for which the constants
 * give load, user and assistant, and holds content text and a sensitive-words flag.
 */
package com.qj.aiznms.network.bean;

import java.util.Objects;

public class StreamInfo {

    public final static String load = "load"; //正在加载
    public final static String USER = "user"; //user
    public final static String ASSISTANT = "assistant"; //AI

    private String content;
    private String role;

    public StreamInfo(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        // Equality uses content and role only, not the sensitive flag. Content is mutable, so
        // changing it while the object sits in a hash-based set moves its hash.
        return Objects.equals(content, that.content) &&
                Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }

    private boolean isSensitiveWords = false;// 是否敏感词

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }

    public boolean isAssistant(){
        // Calling equals on the constant means a null role gives false instead of throwing.
        return ASSISTANT.equals(role);
    }
}
