package com.talrovo.firehotcarpad.entity;

import java.util.List;

/**
 * One page of a paged list.
 */
public class BaseListEntity<T> {

    /**
     * Null when the page has no records field.
     */
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
