/*
 * A Serializable bean with most of TextBean's fields, adding imgId2 and promptId and offering only
 * a four-argument constructor. Java serialization writes all its non-transient fields, including
 * the nested mTextBean.
 */
package com.qj.aiznms.network.bean;

import java.io.Serializable;

public class TextBean2  implements Serializable {

    public String text;
    public String title;// 文字
    public int id;
    public int imgId;// 图片 路径
    public int imgId2;
    public int type;// 逻辑类型
    public float radio;
    public boolean selected =false;//是否选中
    public String resolution;


    // 两段式文字
    public String firstContent;
    public String secondContent;
    //两段字段内容都是完整
    public String content;
    public String contentKey;


    public int ttfId;
    public String promptId;
    public String styleId;

    public TextBean2(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public String imgUrl;
    public String imgIdKey;

    /**
     * Serialized together with the outer bean, so a chain of nested beans is written in full.
     */
    public TextBean2 mTextBean;

}
