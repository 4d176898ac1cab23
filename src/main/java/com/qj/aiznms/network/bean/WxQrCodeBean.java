/*
 * Holds a QR code string with its lifetime in seconds and an absolute expiry time in milliseconds.
 * The data field can hold a nested instance of the same type.
 */
package com.qj.aiznms.network.bean;

public class WxQrCodeBean {
    private int expire_in;
    //二维码过期时间
    private long expire_time;
    private String qr_code;

    public WxQrCodeBean getData() {
        return data;
    }

    public void setData(WxQrCodeBean data) {
        this.data = data;
    }

    public WxQrCodeBean data;


    public int getExpire_in() {
        return expire_in;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void initExpireTime() {
        // Call this after expire_in is set, otherwise the expiry equals the current time. For
        // example, 300 seconds gives the current time plus 300000 milliseconds.
        this.expire_time = System.currentTimeMillis() + expire_in * 1000;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
