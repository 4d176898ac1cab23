package com.qj.aiznms.network.bean;

/** A drawing style: its numeric id, shown title and sample image URL. */
public class TxImgStyleBean {

    /**
     * A numeric id, unlike most ids here, so compare it as an int.
     */
    private int styleId;
    private String title;
    private String url;

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
