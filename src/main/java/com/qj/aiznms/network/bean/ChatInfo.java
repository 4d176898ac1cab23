package com.qj.aiznms.network.bean;

import java.util.List;

/**
 * A chat/writing answer: {"code", "message", "data": {"results": [...], "outputContent",
 * "illegalTexts": [...]}}. code 200 ok, 400 refused (illegal text or quota), 406 banned.
 * The top level and "data" are both read as this class.
 */
public class ChatInfo {

    public int code;
    public String message;
    /**
     * The same class is used at both levels. The top level fills code, message and data, the inner
     * object fills results, outputContent and illegalTexts, and the other level's fields stay
     * null.
     */
    public ChatInfo data;
    public List<String> results;
    public String outputContent;
    public List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
