// Stand-in for Umeng socialize (com.umeng.socialize, not served by Maven Central): the share and
// sign-in platforms the app uses, with the names it tests ("wx…", "qq").
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"), QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
