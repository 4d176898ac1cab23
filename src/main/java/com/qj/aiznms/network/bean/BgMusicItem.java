package com.qj.aiznms.network.bean;

import java.io.Serializable;

/**
 * One background music track. score is the price in points and size the file size in MB, both as
 * text; an empty url marks the built-in free track.
 */
public class BgMusicItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored tracks readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    /**
     * An empty url marks the built-in free track, so check it before fetching anything.
     */
    public String url;
    /**
     * score and size are text and must be parsed before arithmetic, e.g. size "3.5" is 3.5 MB.
     */
    public String score;
    public String size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
