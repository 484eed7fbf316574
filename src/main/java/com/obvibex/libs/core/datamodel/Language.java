/*
 * Plain serializable record pairing a database key with a locale string; LanguageDao reads and
 * writes it, and the id stays null until an insert assigns one.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * A language by its locale code, e.g. "de".
 */
public class Language implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private String locale;

    public Language() {
    }

    public Language(Long id, String locale) {
        this.id = id;
        this.locale = locale;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
