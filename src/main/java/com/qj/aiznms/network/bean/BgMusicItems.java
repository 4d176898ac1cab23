package com.qj.aiznms.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** One background music category (one tab): its id, its shown name and its tracks. */
public class BgMusicItems implements Serializable {

    private static final long serialVersionUID = 1L;

    public String typeid;
    public String typename;
    /**
     * It starts empty, so a category with no "item" key has no tracks rather than null.
     */
    public ArrayList<BgMusicItem> item = new ArrayList<BgMusicItem>();
}
