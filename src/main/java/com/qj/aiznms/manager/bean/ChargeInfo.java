package com.qj.aiznms.manager.bean;

import java.io.Serializable;

/**
 * A product of the membership / fuel bag shop, as in the product list answer and the bundled
 * charge.data. Prices are yuan as text; productType "2" is a VIP plan, "7" a fuel bag;
 * isSubscribe "1" marks an auto-renewing plan.
 */
public class ChargeInfo implements Serializable {

    public String title;
    /**
     * Prices are yuan as text, e.g. "9.90", so parse them before comparing or adding.
     */
    public String price;
    public String promotionPrice;
    public String productId;
    /**
     * Compare productType as text, e.g. "2" or "7".
     */
    public String productType;
    public String quantity;
    public String isSubscribe;
    public String subscribePrice;
    /** Fuel bag: minutes of video. */
    public String tcQuantity;
    /** Fuel bag: number of pictures. */
    public String aiimgNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Compare with the text "1" rather than parsing it.
     */
    public String getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * This field and the two after it have getters only, so they are filled by parsing or by
     * direct field access.
     */
    public String getSubscribePrice() {
        return subscribePrice;
    }

    public String getTcQuantity() {
        return tcQuantity;
    }

    public String getAiimgNum() {
        return aiimgNum;
    }
}
