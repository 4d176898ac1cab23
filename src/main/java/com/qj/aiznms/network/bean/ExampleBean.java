package com.qj.aiznms.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An example answer for a writing template: it fills the field at {@code promptIndex} with
 * {@code content} (type 1: a choice, selected by {@code infoIndex}; otherwise a text field).
 * A titled example may carry the set of {@code examples} it fills in.
 */
public class ExampleBean implements Serializable {

    public int type;
    public int promptIndex;
    /**
     * Only meaningful for type 1, where it picks the choice. Text fields leave it unused.
     */
    public int infoIndex;
    public String title;
    public String content;
    public List<ExampleBean> examples;
}
