/*
 * Holds one COUNTRY row and lazily loads the records its ids point to, using the DaoSession that
 * CountryDao.attachEntity passes to __setDaoSession. Each to-one getter caches its target together
 * with the key it was loaded for. It reloads from the target DAO when the id field has changed
 * since then. getCountryLanguages queries CountryLanguageDao once by this country's id and keeps
 * the list. Every relation getter throws DaoException while no session is attached, as for an
 * instance built with new.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A shop country; its name and flag are Resource keys.
 */
public class Country implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; CountryDao.updateKeyAfterInsert then sets it.
     */
    private Long id;
    private Long businessUnitId;
    private Long flagId;
    private Long nameId;
    private String isoAlpha2Code;
    private String clientId;
    private String serverUrl;
    private String serviceMail;
    private String adjustToken;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private BusinessUnit businessUnit;
    /**
     * Transient, so a deserialized copy starts with no resolved key and no session, and its first
     * getBusinessUnit call throws DaoException.
     */
    private transient Long businessUnit__resolvedKey;

    private Resource flag;
    private transient Long flag__resolvedKey;

    private Resource name;
    private transient Long name__resolvedKey;

    /**
     * Null until the first getCountryLanguages call; changing id afterwards does not refresh it.
     */
    private List<CountryLanguage> countryLanguages;

    public Country() {
    }

    /**
     * Argument order follows the table's column order, in which CountryDao.readEntity supplies the
     * values.
     */
    public Country(Long id, Long businessUnitId, Long flagId, Long nameId, String isoAlpha2Code, String clientId, String serverUrl, String serviceMail, String adjustToken) {
        this.id = id;
        this.businessUnitId = businessUnitId;
        this.flagId = flagId;
        this.nameId = nameId;
        this.isoAlpha2Code = isoAlpha2Code;
        this.clientId = clientId;
        this.serverUrl = serverUrl;
        this.serviceMail = serviceMail;
        this.adjustToken = adjustToken;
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

    public Long getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(Long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public Long getFlagId() {
        return flagId;
    }

    public void setFlagId(Long flagId) {
        this.flagId = flagId;
    }

    public Long getNameId() {
        return nameId;
    }

    public void setNameId(Long nameId) {
        this.nameId = nameId;
    }

    public String getIsoAlpha2Code() {
        return isoAlpha2Code;
    }

    public void setIsoAlpha2Code(String isoAlpha2Code) {
        this.isoAlpha2Code = isoAlpha2Code;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServiceMail() {
        return serviceMail;
    }

    public void setServiceMail(String serviceMail) {
        this.serviceMail = serviceMail;
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public void setAdjustToken(String adjustToken) {
        this.adjustToken = adjustToken;
    }

    /** To-one relationship, resolved on first access. */
    public BusinessUnit getBusinessUnit() {
        // The key is read once so the comparison, the load and the cached key all use the same
        // value.
        Long __key = this.businessUnitId;
        // For example, with businessUnitId changed from 3 to 7 the cached key 3 no longer matches
        // and the unit is loaded again. A null id is never treated as resolved, so it goes to the
        // DAO on every call.
        if (businessUnit__resolvedKey == null || !businessUnit__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessUnitDao targetDao = daoSession.getBusinessUnitDao();
            // The load runs outside the lock, so the database read does not hold this entity's
            // monitor.
            BusinessUnit businessUnitNew = targetDao.load(__key);
            // Object and key are set together under the lock, so no thread sees a new object
            // paired with an old key.
            synchronized (this) {
                businessUnit = businessUnitNew;
                businessUnit__resolvedKey = __key;
            }
        }
        return businessUnit;
    }

    /** To-one relationship, resolved on first access. */
    public Resource getFlag() {
        Long __key = this.flagId;
        // Same reload rule as getBusinessUnit, keyed on flagId.
        if (flag__resolvedKey == null || !flag__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource flagNew = targetDao.load(__key);
            synchronized (this) {
                flag = flagNew;
                flag__resolvedKey = __key;
            }
        }
        return flag;
    }

    /** To-one relationship, resolved on first access. */
    public Resource getName() {
        Long __key = this.nameId;
        // Same reload rule, keyed on nameId; flag and name are both loaded from ResourceDao.
        if (name__resolvedKey == null || !name__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource nameNew = targetDao.load(__key);
            synchronized (this) {
                name = nameNew;
                name__resolvedKey = __key;
            }
        }
        return name;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CountryLanguage> getCountryLanguages() {
        if (countryLanguages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountryLanguageDao targetDao = daoSession.getCountryLanguageDao();
            List<CountryLanguage> countryLanguagesNew = targetDao._queryCountry_CountryLanguages(id);
            synchronized (this) {
                // Checked again inside the lock, so that if another thread stored a list first,
                // that list is kept.
                if(countryLanguages == null) {
                    countryLanguages = countryLanguagesNew;
                }
            }
        }
        return countryLanguages;
    }
}
