/*
 * Holds one row of PRINT_FORMAT: a print size that belongs to a business unit, with its width
 * range, height, pixel thresholds for good and medium quality, a maximum pixel count and a paper
 * type. Its fields are filled by PrintFormatDao, which also hands it the DaoSession through
 * __setDaoSession. getBusinessUnit uses that session to load the owning BusinessUnit on first
 * access and caches it against the businessUnitId that was used. The nested PaperType enum lists
 * the numbers stored in paperType.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * A print size of a business unit, with the pixel counts it needs for good and medium quality.
 */
public class PrintFormat implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private long businessUnitId;
    private int ifoProductId;
    private float minWidth;
    private float maxWidth;
    private float maxWidthMarketing;
    private float height;
    private int qualityGood;
    private int qualityMedium;
    private int maxPixelCount;
    private long paperType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private BusinessUnit businessUnit;
    /**
     * The businessUnitId that businessUnit was loaded for; it is transient, so after
     * deserialization it is null and the next getBusinessUnit call loads again and needs a
     * session.
     */
    private transient Long businessUnit__resolvedKey;

    public PrintFormat() {
    }

    public PrintFormat(Long id, long businessUnitId, int ifoProductId, float minWidth, float maxWidth, float maxWidthMarketing, float height, int qualityGood, int qualityMedium, int maxPixelCount, long paperType) {
        this.id = id;
        this.businessUnitId = businessUnitId;
        this.ifoProductId = ifoProductId;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.maxWidthMarketing = maxWidthMarketing;
        this.height = height;
        this.qualityGood = qualityGood;
        this.qualityMedium = qualityMedium;
        this.maxPixelCount = maxPixelCount;
        this.paperType = paperType;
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

    public long getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public int getIfoProductId() {
        return ifoProductId;
    }

    public void setIfoProductId(int ifoProductId) {
        this.ifoProductId = ifoProductId;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public float getMaxWidthMarketing() {
        return maxWidthMarketing;
    }

    public void setMaxWidthMarketing(float maxWidthMarketing) {
        this.maxWidthMarketing = maxWidthMarketing;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getQualityGood() {
        return qualityGood;
    }

    public void setQualityGood(int qualityGood) {
        this.qualityGood = qualityGood;
    }

    public int getQualityMedium() {
        return qualityMedium;
    }

    public void setQualityMedium(int qualityMedium) {
        this.qualityMedium = qualityMedium;
    }

    public int getMaxPixelCount() {
        return maxPixelCount;
    }

    public void setMaxPixelCount(int maxPixelCount) {
        this.maxPixelCount = maxPixelCount;
    }

    public long getPaperType() {
        return paperType;
    }

    public void setPaperType(long paperType) {
        this.paperType = paperType;
    }

    /** To-one relationship, resolved on first access. */
    public BusinessUnit getBusinessUnit() {
        // The cache is checked against the current foreign key. For example, if unit 3 was
        // resolved and setBusinessUnitId(4) is called, the keys differ and unit 4 is loaded.
        long __key = this.businessUnitId;
        if (businessUnit__resolvedKey == null || !businessUnit__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessUnitDao targetDao = daoSession.getBusinessUnitDao();
            // load returns whatever the target DAO finds for the key, and that result, null
            // included, is cached under the key.
            BusinessUnit businessUnitNew = targetDao.load(__key);
            // The value and its key are written together under the entity's lock, so another
            // thread never sees one without the other.
            synchronized (this) {
                businessUnit = businessUnitNew;
                businessUnit__resolvedKey = __key;
            }
        }
        return businessUnit;
    }

    /** The stored PAPER_TYPE values. */
    public enum PaperType {
        /**
         * paperType is a plain long rather than this enum, so callers compare it with value().
         */
        Glossy(0L),
        Matt(1L);

        private final long value;

        PaperType(long value) {
            this.value = value;
        }

        public long value() {
            return value;
        }
    }
}
