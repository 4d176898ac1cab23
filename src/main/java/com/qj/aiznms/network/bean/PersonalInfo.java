/*
 * Public string fields only, with no logic; every value is kept as text, collectNum and timestamp
 * included.
 */
package com.qj.aiznms.network.bean;

//个人信息选择
public class PersonalInfo {
    public String key;
    public String time;
    public String timestamp;
    public String collectNum;
    public String content;
    public String objective;
    public String look;
    public String scene;

}
