package com.qj.aiznms.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One input field of a writing tool's form (the "creaters" of sort.data). type 1 is a row of
 * options (infos), 2 a text input, 3 an optional section holding its own fields (createrInfos).
 * An answer goes into a map under key when key is set, otherwise into the prompt at promptIndex.
 */
public class CreaterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String title;
    public String hintStr;
    public int limit;
    public boolean isLimitNumber;
    public boolean isNumber;
    public boolean isShowStar;
    public int inputHeight;
    /**
     * promptIndex is used only when key is empty.
     */
    public int promptIndex;
    public String key;
    /**
     * infos is used for type 1 and createrInfos for type 3, whose fields can themselves be of any
     * type.
     */
    public String[] infos;
    public List<CreaterInfo> createrInfos;
}
