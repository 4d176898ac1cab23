package com.qj.aiznms.network.bean;

import com.qj.aiznms.manager.bean.ChargeInfo;

import java.util.List;

/**
 * A loosely typed backend answer: {"code", "message", "data": {...}} where the inner "data" is
 * again a Data. Which fields are set depends on the request: quota ("remain_*", seconds and
 * picture counts as text), products ("product"), records ("list" of Data with "time", "desc"),
 * sensitivity checks (inner "code"/"message").
 */
public class Data {

    public int code;
    public String message;
    public Data data;

    public List<ChargeInfo> product;
    public List<Data> list;

    public String time;
    public String desc;

    /**
     * These amounts arrive as text, not numbers, so any arithmetic or comparison needs a parse
     * first.
     */
    public String remain_video_duration;
    public String remain_aiimg_num;
    public String remain_today_video_duration;
    public String remain_today_aiimg_num;
}
