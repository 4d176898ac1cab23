package com.qj.aiznms.network.bean;

/** A message text that itself holds JSON {"result"}; result replaces the message when present. */
public class MessageResultBean {

    /**
     * Null when the message JSON has no result. The original message then stays.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
