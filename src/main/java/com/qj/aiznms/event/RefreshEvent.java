package com.qj.aiznms.event;

import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.network.bean.ListPptTemplateItemBean;
import com.qj.aiznms.network.bean.Mp3Info;

/**
 * The event posted on RxBus's "refresh" tag. tag says what happened; index is the page or item
 * position that some events carry; the other fields are the payloads single events bring.
 */
public class RefreshEvent {
    public String tag;
    public int index;
    private String type;
    private Mp3Info mp3Info;
    private CouponInfos coupon;
    private ListPptTemplateItemBean bean;
    private String id;
    private String tradeNo;
    private String text;

    /**
     * Only tag is set here. index stays 0 and every payload stays null until a setter assigns it.
     */
    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    /** The kind of media an "update_audio" event carries ("txt", "video" …). */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    /**
     * Sets the value getMp3Info returns.
     */
    public void setAudio(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public ListPptTemplateItemBean getBean() {
        return bean;
    }

    public void setBean(ListPptTemplateItemBean bean) {
        this.bean = bean;
    }

    /**
     * id and tradeNo have no setter in this class and nothing here assigns them.
     */
    public String getId() {
        return id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /** The text a "textChange" or "long_text_topic" event carries. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
