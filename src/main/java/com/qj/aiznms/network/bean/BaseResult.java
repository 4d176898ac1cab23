package com.qj.aiznms.network.bean;

import java.io.Serializable;

/** The raw-API answer's status ("0" is success); answers with more fields extend it. */
public class BaseResult implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored objects readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public String status;
}
