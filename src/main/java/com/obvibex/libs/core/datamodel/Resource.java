/*
 * Serializable holder for one RESOURCE row, made of a nullable database key and an int resource
 * id, which ResourceDao reads and writes.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * A string or drawable resource id of the app, kept under a fixed key that other tables store.
 */
public class Resource implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted, when ResourceDao copies the assigned key in.
     */
    private Long id;
    private int resourceId;

    public Resource() {
    }

    public Resource(Long id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
