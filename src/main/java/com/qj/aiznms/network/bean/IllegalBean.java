package com.qj.aiznms.network.bean;

import java.util.List;

/**
 * A rejection for sensitive words, parsed from the message text of an answer:
 * {"illegalTexts": [...], "result"}; result is the text that was produced anyway.
 */
public class IllegalBean {

    /**
     * Null when the message lacks the key, so check before iterating.
     */
    private List<String> illegalTexts;
    private String result;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }
}
