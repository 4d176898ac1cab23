package com.qj.aiznms.network.bean;

/**
 * The user's coin and VIP state, all as text: remaining coins, VIP and SVIP end times, VIP status
 * ("1" is VIP, "-1" none), SVIP status, and the SVIP upgrade offer (months, coupon price, whether
 * it can be taken).
 */
public class ConsumeInfo {

    public String coins;
    public String vipendtime;
    public String svipendtime;
    /**
     * Compare as text: "1" is VIP and "-1" is none.
     */
    public String vipStatus;
    public String isinsvip;
    public String upsvipmonths;
    public String upCouponPrice;
    public String isAbleUpSvip;
}
