package com.qj.aiznms.network.bean;

import java.util.List;

/**
 * One category of the category→item picker: its type, a count of chosen items, and groups
 * (ListDTOX) of items (ListDTO). The row's selected flag comes from TextBean.
 */
public class AiCursesBean extends TextBean {

    private int typeId;
    private String typeName;
    private int amount;
    private List<ListDTOX> list;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Setting amount does not touch any item's selected flag, so callers keep the count in step
     * themselves.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<ListDTOX> getList() {
        return list;
    }

    /** A group of items under a second-level title. */
    public static class ListDTOX {
        /**
         * The field name is spelled as in the answer; renaming it would stop it being filled.
         */
        private String sencondName;
        private List<ListDTO> list;

        public String getSencondName() {
            return sencondName;
        }

        public List<ListDTO> getList() {
            return list;
        }

        /** One pickable item; selected is toggled by the adapters. */
        public static class ListDTO {
            /**
             * id and selected are public so adapters change them directly. typeId ties the item
             * back to its category's typeId.
             */
            public int id;
            public boolean selected;
            private int typeId;
            private String content;

            public int getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
