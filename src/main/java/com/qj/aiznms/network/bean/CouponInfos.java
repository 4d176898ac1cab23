package com.qj.aiznms.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon, and the coupon list answer ("coupo") of the coupon request. Times are Unix seconds
 * as text, except {@code endtime} ("yyyy-MM-dd HH:mm:ss"); {@code price} is the amount off in yuan.
 */
public class CouponInfos implements Serializable {

    /**
     * Only the list answer fills coupo, and each coupon inside it leaves coupo null.
     */
    public List<CouponInfos> coupo;

    public String price;
    public String desc;
    public String start_time;
    public String end_time;
    /**
     * endtime is a formatted time, while start_time and end_time are seconds.
     */
    public String endtime;
}
