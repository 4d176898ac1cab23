package com.qj.aiznms.network.bean;

/** A material category (GetTuiwenType.data): {"id", "name"}; the id is the key its list loads by. */
public class MaterialTypeBean {

    /**
     * Text, not a number. It is used as given, as the key its list loads by.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
