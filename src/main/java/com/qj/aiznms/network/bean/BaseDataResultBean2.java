package com.qj.aiznms.network.bean;

import java.util.List;

/** One page of a paged list: {"records": [...]}, carried as the data of a BaseNetBean. */
public class BaseDataResultBean2<T> {

    private List<T> records;

    /**
     * records is null when the key is missing, and an empty page is an empty list.
     */
    public List<T> getRecords() {
        return records;
    }
}
