package com.qj.aiznms.network.bean;

import java.util.ArrayList;
import java.util.List;

/** The anchor (voice) types: one tab each, with its shown name and the type key its list loads by. */
public class AnchorTypes {

    /**
     * It starts empty, so getItems is not null unless the answer sets "items" to null.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
