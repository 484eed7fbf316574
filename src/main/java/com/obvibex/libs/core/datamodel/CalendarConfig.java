/*
 * Carries only the id field, which CalendarConfigDao maps to the table's single _id column.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * The calendar settings of a project; only its key is used.
 */
public class CalendarConfig implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;

    public CalendarConfig() {
    }

    public CalendarConfig(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
