// Stand-in for the Qiyu customer-service SDK (not served by Maven Central): where a consultation
// comes from (the page's address and title, and the app's own note), handed to openServiceActivity.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
