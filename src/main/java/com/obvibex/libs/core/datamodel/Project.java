/*
 * Holds one project's stored columns and lets it reach related rows through a greenDAO session.
 * Single related objects (business unit, calendar config, language, product, theme) are loaded
 * lazily by foreign key and cached together with the key they were loaded for; a getter reloads
 * whenever the current key no longer matches. Related lists (image formats, orders, pool images,
 * pages) are queried by this project's id on first access and cached until the matching reset
 * method clears them. Every relation getter, as well as delete, refresh and update, needs
 * __setDaoSession to have been called first, or it throws DaoException. Two helpers build on the
 * cached lists: one totals image counts per print format, the other filters pool images.
 */
package com.obvibex.libs.core.datamodel;

import androidx.collection.LongSparseArray;

import com.obvibex.libs.core.datamodel.xml.ProjectPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * The DAO, the session and every resolved-key field are transient, so a deserialized instance has
 * no session and null resolved keys; its first to-one getter call then needs a session again and
 * throws DaoException until __setDaoSession is called.
 */
public class Project implements Serializable {

    /** Used for active entity operations. */
    private transient ProjectDao myDao;

    /**
     * Foreign key value that the cached businessUnit was loaded for; null means nothing has been
     * resolved yet, so the next getBusinessUnit call goes to the DAO.
     */
    private transient Long businessUnit__resolvedKey;

    private transient Long calendarConfig__resolvedKey;

    /**
     * Null means not yet queried (or reset); a non-null list is returned as is, without asking the
     * database again.
     */
    private List<ImageFormat> imageFormats;

    private Language language;

    private transient Long language__resolvedKey;

    private List<Order> orders;

    private List<PoolImage> poolImages;
    private Product product;

    private transient Long product__resolvedKey;

    private List<ProjectPage> projectPages;

    private ProductTheme theme;

    private transient Long theme__resolvedKey;


    /**
     * Public constant, so any class in the program can read the serialization version.
     */
    public static final long serialVersionUID = 1L;

    private Long id;
    private Long productId;
    private Long businessUnitId;
    private Long languageId;
    private Long themeId;
    private Long calendarConfigId;
    private int productProjectIndex;
    private Date dateCreated;
    private Date dateOrdered;
    private Date dateModified;
    private String name;
    /**
     * The default of true only holds for the no-argument constructor; the full constructor always
     * overwrites it.
     */
    private boolean imageOptimizationEnabled = true;
    private String photosCustomBacksideText;
    /**
     * Default comes from BacksideTextType.PROJECT_NAME.value() and is stored as a raw long, so any
     * long can be set later, not only known type values.
     */
    private long photosBacksideTextType = BacksideTextType.PROJECT_NAME.value();

    /**
     * Leaves every id and foreign key null and keeps the field defaults; relations cannot be
     * resolved until a session is attached.
     */
    public Project() {

    }

    /**
     * Fills only the column fields; no session is attached and no related object is cached, so
     * every relation is loaded on its first get.
     */
    public Project(Long id, Long productId, Long businessUnitId, Long languageId, Long themeId, Long calendarConfigId, int productProjectIndex, Date dateCreated, Date dateOrdered, Date dateModified, String name, boolean imageOptimizationEnabled, String photosCustomBacksideText, long photosBacksideTextType, int type, byte[] configuration) {

        this.id = id;
        this.productId = productId;
        this.businessUnitId = businessUnitId;
        this.languageId = languageId;
        this.themeId = themeId;
        this.calendarConfigId = calendarConfigId;
        this.productProjectIndex = productProjectIndex;
        this.dateCreated = dateCreated;
        this.dateOrdered = dateOrdered;
        this.dateModified = dateModified;
        this.name = name;
        this.imageOptimizationEnabled = imageOptimizationEnabled;
        this.photosCustomBacksideText = photosCustomBacksideText;
        this.photosBacksideTextType = photosBacksideTextType;
        this.type = type;
        this.configuration = configuration;
    }


    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both references are set from the one argument, so passing null detaches the entity for
        // relation getters and for delete, refresh and update alike.
        myDao = daoSession != null ? daoSession.getProjectDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public BusinessUnit getBusinessUnit() {
        Long __key = this.businessUnitId;
        // Reloads when nothing is cached yet or the key changed since the last load. Example:
        // businessUnitId 5 with resolved key null loads row 5; after setBusinessUnitId(7), 5
        // differs from 7, so row 7 is loaded. With a null businessUnitId the resolved key stays
        // null, so every call asks the DAO again.
        if (businessUnit__resolvedKey == null || !businessUnit__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessUnitDao targetDao = daoSession.getBusinessUnitDao();
            BusinessUnit businessUnitNew = targetDao.load(__key);
            // The load runs outside the lock, so two threads can both load; the lock only makes
            // sure the object and its key are written as a pair, and the last writer wins.
            synchronized (this) {
                businessUnit = businessUnitNew;
                businessUnit__resolvedKey = __key;
            }
        }
        return businessUnit;
    }

    private BusinessUnit businessUnit;

    /** To-one relationship, resolved on first access. */
    public CalendarConfig getCalendarConfig() {
        Long __key = this.calendarConfigId;
        if (calendarConfig__resolvedKey == null || !calendarConfig__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CalendarConfigDao targetDao = daoSession.getCalendarConfigDao();
            CalendarConfig calendarConfigNew = targetDao.load(__key);
            synchronized (this) {
                calendarConfig = calendarConfigNew;
                calendarConfig__resolvedKey = __key;
            }
        }
        return calendarConfig;
    }

    private CalendarConfig calendarConfig;

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageFormat> getImageFormats() {
        if (imageFormats == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageFormatDao targetDao = daoSession.getImageFormatDao();
            // The query is keyed by this project's id; with a null id (a project not yet stored)
            // the result depends on what the DAO returns for null.
            List<ImageFormat> imageFormatsNew = targetDao._queryProject_ImageFormats(id);
            synchronized (this) {
                // Checked again under the lock so that, if another thread stored a list first,
                // that list is kept and this thread's query result is dropped.
                if (imageFormats == null) {
                    imageFormats = imageFormatsNew;
                }
            }
        }
        return imageFormats;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImageFormats() {
        // Only drops the cache; the next getImageFormats call runs a new query, and lists already
        // handed out are left as they were.
        imageFormats = null;
    }

    private transient DaoSession daoSession;

    /**
     * To-one relationship, resolved on first access.
     */
    public Language getLanguage() {
        Long __key = this.languageId;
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

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setLanguage(Language language) {
        synchronized (this) {
            this.language = language;
            // The object, its foreign key and the resolved key change together, so the next
            // getLanguage returns this very object without a load. Passing null sets both keys to
            // null, so the next get goes back to the DAO with a null key.
            languageId = language == null ? null : language.getId();
            language__resolvedKey = languageId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<Order> getOrders() {
        if (orders == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderDao targetDao = daoSession.getOrderDao();
            // Same lazy pattern as the other lists: query outside the lock, then keep whichever
            // list got stored first.
            List<Order> ordersNew = targetDao._queryProject_Orders(id);
            synchronized (this) {
                if (orders == null) {
                    orders = ordersNew;
                }
            }
        }
        return orders;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetOrders() {
        orders = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<PoolImage> getPoolImages() {
        if (poolImages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoolImageDao targetDao = daoSession.getPoolImageDao();
            List<PoolImage> poolImagesNew = targetDao._queryProject_PoolImages(id);
            synchronized (this) {
                if (poolImages == null) {
                    poolImages = poolImagesNew;
                }
            }
        }
        return poolImages;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetPoolImages() {
        poolImages = null;
    }

    /**
     * Some methods collecting a project info
     */

    public LongSparseArray<Integer> getPrintFormatsMap(){
        // Totals image counts grouped by each format's print format getIfoProductId. Example:
        // formats with (product 3, count 2), (3, 4) and (8, 1) give {3: 6, 8: 1}; no image formats
        // give an empty map. It reads the cached list, so call resetImageFormats first to count
        // rows changed since the last query.
        LongSparseArray<Integer> formatsMap = new LongSparseArray<>();
        for (ImageFormat imageFormat: getImageFormats()) {
            long printFormatId = imageFormat.getPrintFormat().getIfoProductId();
            // A negative index means the key is absent, so the first count is stored as is; later
            // counts are added to the running total.
            if (formatsMap.indexOfKey(printFormatId) < 0){
                formatsMap.put(printFormatId,imageFormat.getCount());
            } else {
                formatsMap.put(printFormatId,formatsMap.get(printFormatId) + imageFormat.getCount());
            }
        }
        return formatsMap;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Product getProduct() {
        Long __key = this.productId;
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            Product productNew = targetDao.load(__key);
            synchronized (this) {
                product = productNew;
                product__resolvedKey = __key;
            }
        }
        return product;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Throws when detached, in the same way as delete and update; myDao comes from the session
        // passed to __setDaoSession.
        myDao.refresh(this);
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProjectPage> getProjectPages() {
        if (projectPages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProjectPageDao targetDao = daoSession.getProjectPageDao();
            // Pages are queried by this project's id and cached until resetProjectPages.
            List<ProjectPage> projectPagesNew = targetDao._queryProject_ProjectPages(id);
            synchronized (this) {
                if (projectPages == null) {
                    projectPages = projectPagesNew;
                }
            }
        }
        return projectPages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProjectPages() {
        projectPages = null;
    }

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            productId = product == null ? null : product.getId();
            product__resolvedKey = productId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ProductTheme getTheme() {
        Long __key = this.themeId;
        if (theme__resolvedKey == null || !theme__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductThemeDao targetDao = daoSession.getProductThemeDao();
            ProductTheme themeNew = targetDao.load(__key);
            synchronized (this) {
                theme = themeNew;
                theme__resolvedKey = __key;
            }
        }
        return theme;
    }

    /** Sets the to-one relationship and its foreign key; null clears both. */
    public void setTheme(ProductTheme theme) {
        synchronized (this) {
            this.theme = theme;
            themeId = theme == null ? null : theme.getId();
            theme__resolvedKey = themeId;
        }
    }

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setBusinessUnit(BusinessUnit businessUnit) {
        synchronized (this) {
            this.businessUnit = businessUnit;
            businessUnitId = businessUnit == null ? null : businessUnit.getId();
            businessUnit__resolvedKey = businessUnitId;
        }
    }

    /**
     * Sets the to-one relationship and its foreign key; null clears both.
     */
    public void setCalendarConfig(CalendarConfig calendarConfig) {
        synchronized (this) {
            this.calendarConfig = calendarConfig;
            calendarConfigId = calendarConfig == null ? null : calendarConfig.getId();
            calendarConfig__resolvedKey = calendarConfigId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Resets first, so each call runs a fresh query and also replaces the cached poolImages list
     * that getPoolImages returns afterwards.
     */
    public List<PoolImage> getVisiblePoolImages(){
        resetPoolImages();
        List<PoolImage> visibleImages = new ArrayList<>();
            for (PoolImage poolImage: getPoolImages()) {
                // Keeps only images with no origImageId that are not marked for deletion. Example:
                // of three images, one with origImageId 12 and one marked for deletion, only the
                // third is returned.
                if (poolImage.getOrigImageId() == null && poolImage.getIsMarkedForDeletion() == false) {
                    visibleImages.add(poolImage);
                }
            }
        return visibleImages;
    }

    /**
     * Returns the raw key, which may differ from the cached businessUnit after setBusinessUnitId
     * until getBusinessUnit reloads.
     */
    public Long getBusinessUnitId() {
        return businessUnitId;
    }

    public Long getCalendarConfigId() {
        return calendarConfigId;
    }

    /**
     * Returns the stored array itself, so changes by the caller change this entity's
     * configuration.
     */
    public byte[] getConfiguration() {
        return configuration;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public Date getDateOrdered() {
        return dateOrdered;
    }

    public Long getId() {
        return id;
    }

    public boolean getImageOptimizationEnabled() {
        return imageOptimizationEnabled;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw long; nothing here checks it against the BacksideTextType values.
     */
    public long getPhotosBacksideTextType() {
        return photosBacksideTextType;
    }

    public String getPhotosCustomBacksideText() {
        return photosCustomBacksideText;
    }

    public Long getProductId() {
        return productId;
    }

    public int getProductProjectIndex() {
        return productProjectIndex;
    }

    public Long getThemeId() {
        return themeId;
    }

    public int getType() {
        return type;
    }

    /**
     * Changes only the key, not the cached object; getBusinessUnit sees the key mismatch and
     * reloads on its next call, while the setter taking an object updates both at once.
     */
    public void setBusinessUnitId(Long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public void setCalendarConfigId(Long calendarConfigId) {
        this.calendarConfigId = calendarConfigId;
    }

    /**
     * Stores the given reference, so later changes to the caller's array show up here too.
     */
    public void setConfiguration(byte[] configuration) {
        this.configuration = configuration;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public void setDateOrdered(Date dateOrdered) {
        this.dateOrdered = dateOrdered;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageOptimizationEnabled(boolean imageOptimizationEnabled) {
        this.imageOptimizationEnabled = imageOptimizationEnabled;
    }

    /**
     * As with the other raw key setters, the cached language stays until getLanguage finds the new
     * key and reloads.
     */
    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotosBacksideTextType(long photosBacksideTextType) {
        this.photosBacksideTextType = photosBacksideTextType;
    }

    public void setPhotosCustomBacksideText(String photosCustomBacksideText) {
        this.photosCustomBacksideText = photosCustomBacksideText;
    }

    /**
     * Changing productId leaves product cached until getProduct finds that the key differs and
     * reloads.
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductProjectIndex(int productProjectIndex) {
        this.productProjectIndex = productProjectIndex;
    }

    /**
     * Changing themeId likewise makes the next getTheme reload instead of returning the old cached
     * theme.
     */
    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Set only by the full constructor or setType; after the no-argument constructor it is 0 and
     * configuration is null.
     */
    private int type;
    private byte[] configuration;

}
