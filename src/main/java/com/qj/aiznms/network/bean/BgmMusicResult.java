package com.qj.aiznms.network.bean;

import java.util.ArrayList;

/** The online background music answer {"status", "items": [category...]}. */
public class BgmMusicResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    /**
     * It starts empty, so an answer with no "items" key gives no categories.
     */
    public ArrayList<BgMusicItems> items = new ArrayList<BgMusicItems>();
}
