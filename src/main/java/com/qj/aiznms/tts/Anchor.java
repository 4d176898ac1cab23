package com.qj.aiznms.tts;

import java.io.Serializable;

/**
 * A dubbing voice ("anchor") as the bundled anchor list holds it: the type tab it is listed under
 * and its detail (id sent to the backend's synthesis, name, icon, description and sample audio).
 * Two anchors are the same voice when their ids are equal.
 */
public class Anchor implements Serializable {
    private String type;
    private Detail detail;

    public String getType() {
        return type;
    }

    public Detail getDetail() {
        return detail;
    }

    private String id() {
        // Null when detail or its anchor is missing from the JSON.
        return detail == null || detail.anchor == null ? null : detail.anchor.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Anchor)) return false;
        String id = id();
        // An anchor without an id equals only itself, even when compared with another anchor that
        // has no id.
        return id != null && id.equals(((Anchor) o).id());
    }

    @Override
    public int hashCode() {
        String id = id();
        // Consistent with equals: equal ids give equal hashes, and all anchors without an id hash
        // to 0.
        return id == null ? 0 : id.hashCode();
    }

    public static class Detail implements Serializable {
        private Info anchor;

        public Info getAnchor() {
            return anchor;
        }
    }

    public static class Info implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String character;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCharacter() {
            return character;
        }

        /** The sample audio played in the list; a path is on the backend (ApiConfig's base URL). */
        public String getUrl() {
            // For example, "/a.mp3" becomes ApiConfig.url("/a.mp3"). Full URLs and null pass
            // through unchanged.
            return url != null && url.startsWith("/") ? com.qj.aiznms.api.config.ApiConfig.url(url) : url;
        }
    }
}
