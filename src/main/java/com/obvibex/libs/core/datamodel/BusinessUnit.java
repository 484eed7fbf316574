/*
 * Holds one BUSINESS_UNIT row and lazily loads its related print formats and countries through the
 * DaoSession its DAO attaches. Those list getters query the matching DAO on the first call and
 * cache the result; a unit that was never attached throws DaoException instead. setCountry keeps
 * the country reference, countryId and the resolved key in step, and the nested Type enum gives
 * the numbers stored in the type column.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A business unit (FiKa or ChKr) with its countries and print formats.
 */
public class BusinessUnit implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long countryId;
    private Long type;
    private Long titleId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * country__resolvedKey records the countryId the cached country was set for; being transient,
     * it is lost on deserialization while country itself is kept.
     */
    private Country country;
    private transient Long country__resolvedKey;

    /**
     * Cached relation lists, where null means not yet loaded.
     */
    private List<PrintFormat> printFormats;
    private List<Country> countries;

    public BusinessUnit() {
    }

    public BusinessUnit(Long id, Long countryId, Long type, Long titleId) {
        this.id = id;
        this.countryId = countryId;
        this.type = type;
        this.titleId = titleId;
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

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getTitleId() {
        return titleId;
    }

    public void setTitleId(Long titleId) {
        this.titleId = titleId;
    }

    public void setCountry(Country country) {
        synchronized (this) {
            this.country = country;
            // Passing null clears both the reference and countryId.
            countryId = country == null ? null : country.getId();
            country__resolvedKey = countryId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PrintFormat> getPrintFormats() {
        // The query runs outside the lock and its result is stored only if no other thread stored
        // one meanwhile, so concurrent first calls may both query but every caller then gets the
        // same list.
        if (printFormats == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrintFormatDao targetDao = daoSession.getPrintFormatDao();
            List<PrintFormat> printFormatsNew = targetDao._queryBusinessUnit_PrintFormats(id);
            synchronized (this) {
                if(printFormats == null) {
                    printFormats = printFormatsNew;
                }
            }
        }
        return printFormats;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Country> getCountries() {
        // Same lazy pattern as getPrintFormats, querying CountryDao with this unit's id.
        if (countries == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountryDao targetDao = daoSession.getCountryDao();
            List<Country> countriesNew = targetDao._queryBusinessUnit_Countries(id);
            synchronized (this) {
                if(countries == null) {
                    countries = countriesNew;
                }
            }
        }
        return countries;
    }

    /** The stored TYPE values; they match photoservice.model.BusinessUnitType. */
    public enum Type {
        /**
         * FiKa is stored as 1 and ChKr as 2.
         */
        FiKa(1L),
        ChKr(2L);

        private final Long value;

        Type(Long value) {
            this.value = value;
        }

        public Long value() {
            return value;
        }
    }
}
