/*
 * Holds one COUNTRY_LANGUAGE row pairing a countryId with a languageId, and loads the Language
 * lazily through the DaoSession set by __setDaoSession. getLanguage caches the loaded language
 * with the key it was loaded for and reloads when languageId changes. It throws DaoException if no
 * session is attached.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Links a country to one of its languages.
 */
public class CountryLanguage implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long countryId;
    private Long languageId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Language language;
    /**
     * Transient, so after deserialization the next getLanguage call must reload and, with no
     * session, throws.
     */
    private transient Long language__resolvedKey;

    public CountryLanguage() {
    }

    public CountryLanguage(Long id, Long countryId, Long languageId) {
        this.id = id;
        this.countryId = countryId;
        this.languageId = languageId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    /** To-one relationship, resolved on first access. */
    public Language getLanguage() {
        Long __key = this.languageId;
        // For example, changing languageId from 2 to 5 makes the cached key 2 stale and triggers a
        // new load; a null languageId is reloaded on every call.
        if (language__resolvedKey == null || !language__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LanguageDao targetDao = daoSession.getLanguageDao();
            Language languageNew = targetDao.load(__key);
            synchronized (this) {
                language = languageNew;
                language__resolvedKey = __key;
            }
        }
        return language;
    }
}
