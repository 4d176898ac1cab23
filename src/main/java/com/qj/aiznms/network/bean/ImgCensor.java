/*
 * Serializable holder with one public string field, conclusion.
 */
package com.qj.aiznms.network.bean;

import java.io.Serializable;

public class ImgCensor implements Serializable {
    public String conclusion;
}
