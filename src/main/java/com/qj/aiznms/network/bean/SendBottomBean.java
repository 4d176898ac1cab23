/*
 * Pairs an int picture value with a title string for one item, held in plain fields with getters
 * and setters and no other logic.
 */
package com.qj.aiznms.network.bean;

public class SendBottomBean {

    private int sendBottomPic;
    private String sendBottomTitle;

    public int getSendBottomPic() {
        return sendBottomPic;
    }

    public String getSendBottomTitle() {
        return sendBottomTitle;
    }

    public void setSendBottomPic(int sendBottomPic) {
        this.sendBottomPic = sendBottomPic;
    }

    public void setSendBottomTitle(String sendBottomTitle) {
        this.sendBottomTitle = sendBottomTitle;
    }
}
