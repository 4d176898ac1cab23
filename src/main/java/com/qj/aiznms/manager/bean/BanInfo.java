package com.qj.aiznms.manager.bean;

import java.io.Serializable;

/** A user's ban record kept on the device: ban count and state as text. */
public class BanInfo implements Serializable {

    /**
     * All three fields are text and may be null when they are not stored.
     */
    public String userid;
    public String number;
    public String state;
}
