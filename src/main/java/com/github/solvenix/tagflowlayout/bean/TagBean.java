package com.github.solvenix.tagflowlayout.bean;

/**
 * A tag, shown by its name.
 */
public class TagBean {

    /**
     * Null until setName is called.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
