package com.qj.aiznms.media;

import com.qj.aiznms.network.bean.TextBean;

import java.util.List;

/** Supplies the sources a user can pick material from (album photos, album video, library, AI). */
public interface MediaSource {
    /**
     * Each TextBean is one source the user can pick.
     */
    List<TextBean> getMaterialSources();
}
