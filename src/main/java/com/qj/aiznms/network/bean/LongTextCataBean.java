package com.qj.aiznms.network.bean;

/** One catalogue entry of a long text: its title and the content rule, both edited in place. */
public class LongTextCataBean {

    /**
     * The fields are public, so the setters are optional. Edits change this entry in place.
     */
    public String title;
    public String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
