/*
 * Holds a flat task response whose storyboard data arrives as a JSON string, and converts it into
 * a WorkTaskBean. toWorkTaskBean copies code and message, sets the rate to "100", and wraps the
 * mp3 and srt links in a DataBean. When data is non-empty, it also joins the picture links of the
 * parsed storyboard entries into one comma-separated string.
 */
package com.qj.aiznms.network.bean;

import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.List;

public class WorkTaskBean2 {

    private int code;
    private String mp3Url;
    private String message;
    private String data;
    private String srtUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }


    public WorkTaskBean toWorkTaskBean() {
        WorkTaskBean workTaskBean = new WorkTaskBean();
        workTaskBean.setCode(code);
        workTaskBean.setMessage(message);

        // Fixed at "100" on every conversion; nothing in this response sets the rate.
        workTaskBean.setRate("100");
        WorkTaskBean.DataBean dataBean = new WorkTaskBean.DataBean(mp3Url, srtUrl);

        // When data is null or empty, picUrl is left unset, so getPicUrl returns null rather than
        // an empty string.
        if (StringUtil.isNotEmpty(data)) {
            List<StoryboardBean> ss = GsonUtils.jsonToList(data, StoryboardBean.class);
            StringBuilder stringBuilder = new StringBuilder();
            // Each link is followed by a comma: for links p1 and p2 the builder holds "p1,p2,",
            // and the trim below leaves "p1,p2". A null link appears as "null".
            for (StoryboardBean s : ss) {
                stringBuilder.append(s.getPicUrl()).append(",");
            }
            // drop the trailing separator, if any was appended
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            dataBean.setPicUrl(stringBuilder.toString());
        }
        workTaskBean.setData(dataBean);
        return workTaskBean;
    }


}
