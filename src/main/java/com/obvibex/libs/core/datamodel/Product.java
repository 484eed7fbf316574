/*
 * Product entity whose constructor values (ids, cover and page insets, sheet size, flags, shipping
 * cost) travel with pricing fields that only the setters fill. Related Resources and the
 * ProductCategory are loaded lazily through an attached DaoSession, as are the to-many lists of
 * business units, themes, page templates and style templates. __setDaoSession must run before any
 * relation getter or delete, refresh or update; while detached those throw DaoException. Each
 * to-one getter reuses its cached object only while the stored foreign key equals the key it was
 * last resolved for. Each list loads once and stays until its reset method clears it.
 */
package com.obvibex.libs.core.datamodel;

import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Session, DAO and resolved-key fields are transient, so after deserialization they are null: a
 * to-one getter then finds no resolved key and throws DaoException until __setDaoSession
 * reattaches the object.
 */
public class Product implements Serializable, StoreItemInterface {
    public static final long serialVersionUID = 1L;

    /**
     * Only enabled, order and formattedProduct get defaults here (true, 0, false); every wrapper
     * field, including id and all foreign keys, stays null.
     */
    public Product() {
        this.enabled = true;
        this.order = 0;
        this.formattedProduct = false;
    }

    /**
     * Used as the foreign key for all four to-many queries, so those lists reflect whatever id
     * holds at the time of first access.
     */
    private Long id;
    private Long categoryId;
    private String bundleName;
    private Integer ifoProductId;
    private Integer ifoProductGroup;
    private Integer viewCounter;
    private Integer coverEdgeInsetTop;
    private Integer coverEdgeInsetLeft;
    private Integer coverEdgeInsetBottom;
    private Integer coverEdgeInsetRight;
    private Integer pageSheetWidth;
    private Integer pageSheetHeight;
    private Integer pageEdgeInsetTop;
    private Integer pageEdgeInsetLeft;
    private Integer pageEdgeInsetBottom;
    private Integer pageEdgeInsetRight;
    /**
     * Foreign keys into resources. descriptionId, titleId and subtitleId must be non-null before
     * their getters run, because those getters unbox them into long.
     */
    private Long imageId;
    private Long titleId;
    private Long subtitleId;
    private Long descriptionId;
    private Long storeTitleId;
    private Long storeDescriptionId;
    /**
     * Primitives, so unlike the wrapper columns they can never be null and read back as their
     * defaults when unset.
     */
    private boolean enabled;
    private int order;
    /**
     * Nullable, unlike priceCents and specialOfferPriceCents, so callers must handle null here.
     */
    private Integer specialShippingCostCents;
    private boolean formattedProduct;

    /**
     * Assigns every constructor column in order, but leaves relation caches and resolved keys null
     * and the pricing fields at 0 or null. Loaded objects therefore resolve relations on first
     * access.
     */
    public Product(Long id, Long categoryId, String bundleName,
                   Integer ifoProductId, Integer ifoProductGroup, Integer viewCounter,
                   Integer coverEdgeInsetTop, Integer coverEdgeInsetLeft,
                   Integer coverEdgeInsetBottom, Integer coverEdgeInsetRight,
                   Integer pageSheetWidth, Integer pageSheetHeight, Integer pageEdgeInsetTop,
                   Integer pageEdgeInsetLeft, Integer pageEdgeInsetBottom,
                   Integer pageEdgeInsetRight, Long imageId, Long titleId, Long subtitleId,
                   Long descriptionId, Long storeTitleId, Long storeDescriptionId,
                   boolean enabled, int order, Integer specialShippingCostCents,
                   boolean formattedProduct) {
        this.id = id;
        this.categoryId = categoryId;
        this.bundleName = bundleName;
        this.ifoProductId = ifoProductId;
        this.ifoProductGroup = ifoProductGroup;
        this.viewCounter = viewCounter;
        this.coverEdgeInsetTop = coverEdgeInsetTop;
        this.coverEdgeInsetLeft = coverEdgeInsetLeft;
        this.coverEdgeInsetBottom = coverEdgeInsetBottom;
        this.coverEdgeInsetRight = coverEdgeInsetRight;
        this.pageSheetWidth = pageSheetWidth;
        this.pageSheetHeight = pageSheetHeight;
        this.pageEdgeInsetTop = pageEdgeInsetTop;
        this.pageEdgeInsetLeft = pageEdgeInsetLeft;
        this.pageEdgeInsetBottom = pageEdgeInsetBottom;
        this.pageEdgeInsetRight = pageEdgeInsetRight;
        this.imageId = imageId;
        this.titleId = titleId;
        this.subtitleId = subtitleId;
        this.descriptionId = descriptionId;
        this.storeTitleId = storeTitleId;
        this.storeDescriptionId = storeDescriptionId;
        this.enabled = enabled;
        this.order = order;
        this.specialShippingCostCents = specialShippingCostCents;
        this.formattedProduct = formattedProduct;
    }

    /**
     * Cached description and the descriptionId it was loaded for; the getter reloads whenever the
     * two keys differ.
     */
    private Resource description;
    private transient Long description__resolvedKey;

    /** Used for active entity operations. */
    private transient ProductDao myDao;

    /**
     * Null while detached; together with myDao it is set or cleared only by __setDaoSession.
     */
    private transient DaoSession daoSession;

    private Resource image;
    private transient Long image__resolvedKey;

    private ProductCategory category;
    private transient Long category__resolvedKey;

    /**
     * Null means not loaded yet; the matching reset method sets it back to null to force a fresh
     * query.
     */
    private List<ProductTheme> productThemes;

    private List<BusinessUnit> businessUnits;

    private List<PageTemplate> pageTemplates;

    private List<StyleTemplate> styleTemplates;

    private Resource title;
    private transient Long title__resolvedKey;

    private Resource subtitle;
    private transient Long subtitle__resolvedKey;

    private Resource storeTitle;
    private transient Long storeTitle__resolvedKey;

    private Resource storeDescription;
    private transient Long storeDescription__resolvedKey;

    /**
     * Not part of the full constructor, so it is 0 until setPriceCents is called, as is
     * specialOfferPriceCents.
     */
    private int priceCents;

    private int specialOfferPriceCents;

    /**
     * Kept as a raw string; nothing here parses or compares it.
     */
    private String specialOfferValidTo;


    public String getBundleName() {
        return this.bundleName;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public Integer getCoverEdgeInsetBottom() {
        return this.coverEdgeInsetBottom;
    }

    public Integer getCoverEdgeInsetLeft() {
        return this.coverEdgeInsetLeft;
    }

    public Integer getCoverEdgeInsetRight() {
        return this.coverEdgeInsetRight;
    }

    public Integer getCoverEdgeInsetTop() {
        return this.coverEdgeInsetTop;
    }

    public Long getDescriptionId() {
        return this.descriptionId;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getFormattedProduct() {
        return this.formattedProduct;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIfoProductGroup() {
        return this.ifoProductGroup;
    }

    public Integer getIfoProductId() {
        return this.ifoProductId;
    }

    @Override
    public String getIfoStoreCategoryName() {
        // Reads the category field rather than calling getCategory(), so the field is null until
        // the category has been resolved or set. Until then this returns bundleName. Once a
        // category is present, it returns that category's store category name.
        return category == null ? bundleName : category.getIfoStoreCategoryName();
    }

    public Long getImageId() {
        return this.imageId;
    }

    public int getOrder() {
        return this.order;
    }

    public Integer getPageEdgeInsetBottom() {
        return this.pageEdgeInsetBottom;
    }

    public Integer getPageEdgeInsetLeft() {
        return this.pageEdgeInsetLeft;
    }

    public Integer getPageEdgeInsetRight() {
        return this.pageEdgeInsetRight;
    }

    public Integer getPageEdgeInsetTop() {
        return this.pageEdgeInsetTop;
    }

    public Integer getPageSheetHeight() {
        return this.pageSheetHeight;
    }

    public Integer getPageSheetWidth() {
        return this.pageSheetWidth;
    }

    public int getPriceCents() { return priceCents; }

    /**
     * Builds a path under the bundle folder from bundleName, e.g. "book" gives
     * "book.bundle/Contents/Resources/Res/small_thumb.png"; a null bundleName yields a path
     * starting with "null.bundle".
     */
    public String getProductImagePath() {
        return this.bundleName + ".bundle/Contents/Resources/Res/small_thumb.png";
    }

    /**
     * Same bundle layout as the thumbnail path, ending in mask.png instead.
     */
    public String getProductMaskImagePath() {
        return this.bundleName + ".bundle/Contents/Resources/Res/mask.png";
    }

    public int getSpecialOfferPriceCents() {
        return specialOfferPriceCents;
    }

    public String getSpecialOfferValidTo() {
        return specialOfferValidTo;
    }

    public Integer getSpecialShippingCostCents() {
        return specialShippingCostCents;
    }

    public Long getStoreDescriptionId() {
        return this.storeDescriptionId;
    }

    public Long getStoreTitleId() {
        return this.storeTitleId;
    }

    public Long getSubtitleId() {
        return this.subtitleId;
    }

    public Long getTitleId() {
        return this.titleId;
    }

    public Integer getViewCounter() {
        return this.viewCounter;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverEdgeInsetBottom(Integer coverEdgeInsetBottom) {
        this.coverEdgeInsetBottom = coverEdgeInsetBottom;
    }

    public void setCoverEdgeInsetLeft(Integer coverEdgeInsetLeft) {
        this.coverEdgeInsetLeft = coverEdgeInsetLeft;
    }

    public void setCoverEdgeInsetRight(Integer coverEdgeInsetRight) {
        this.coverEdgeInsetRight = coverEdgeInsetRight;
    }

    public void setCoverEdgeInsetTop(Integer coverEdgeInsetTop) {
        this.coverEdgeInsetTop = coverEdgeInsetTop;
    }

    public void setDescriptionId(Long descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormattedProduct(boolean formattedProduct) {
        this.formattedProduct = formattedProduct;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIfoProductGroup(Integer ifoProductGroup) {
        this.ifoProductGroup = ifoProductGroup;
    }

    public void setIfoProductId(Integer ifoProductId) {
        this.ifoProductId = ifoProductId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageEdgeInsetBottom(Integer pageEdgeInsetBottom) {
        this.pageEdgeInsetBottom = pageEdgeInsetBottom;
    }

    public void setPageEdgeInsetLeft(Integer pageEdgeInsetLeft) {
        this.pageEdgeInsetLeft = pageEdgeInsetLeft;
    }

    public void setPageEdgeInsetRight(Integer pageEdgeInsetRight) {
        this.pageEdgeInsetRight = pageEdgeInsetRight;
    }

    public void setPageEdgeInsetTop(Integer pageEdgeInsetTop) {
        this.pageEdgeInsetTop = pageEdgeInsetTop;
    }

    public void setPageSheetHeight(Integer pageSheetHeight) {
        this.pageSheetHeight = pageSheetHeight;
    }

    public void setPageSheetWidth(Integer pageSheetWidth) {
        this.pageSheetWidth = pageSheetWidth;
    }

    public void setPriceCents(int priceCents) { this.priceCents = priceCents; }

    public void setSpecialOfferPriceCents(int specialOfferPriceCents) {
        this.specialOfferPriceCents = specialOfferPriceCents;
    }

    public void setSpecialOfferValidTo(String specialOfferValidTo) {
        this.specialOfferValidTo = specialOfferValidTo;
    }

    public void setSpecialShippingCostCents(Integer specialShippingCostCents) {
        this.specialShippingCostCents = specialShippingCostCents;
    }

    public void setStoreDescriptionId(Long storeDescriptionId) {
        this.storeDescriptionId = storeDescriptionId;
    }

    public void setStoreTitleId(Long storeTitleId) {
        this.storeTitleId = storeTitleId;
    }

    public void setSubtitleId(Long subtitleId) {
        this.subtitleId = subtitleId;
    }

    public void setTitleId(Long titleId) {
        this.titleId = titleId;
    }

    public void setViewCounter(Integer viewCounter) {
        this.viewCounter = viewCounter;
    }

    @Override
    public Resource getDescription() {
        // Unboxing to long throws NullPointerException when descriptionId is null, before the
        // session check; setDescription rejects null for the same not-null rule.
        long __key = this.descriptionId;
        // Example: with descriptionId 7 and a resolved key of 7 the cached object returns; after
        // setDescriptionId(9) the keys differ and the next call loads resource 9.
        if (description__resolvedKey == null || !description__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            // The load runs outside the lock; only the pair of assignments below is synchronized
            // so the object and its key always change together.
            Resource descriptionNew = targetDao.load(__key);
            synchronized (this) {
                description = descriptionNew;
                description__resolvedKey = __key;
            }
        }
        return description;
    }

    public void setDescription(Resource description) {
        // Mirrors the not-null rule of descriptionId; there is no way to clear this relation.
        if (description == null) {
            throw new DaoException("To-one property 'descriptionId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.description = description;
            // Object, id and resolved key are written together so the next getDescription returns
            // this object without a DAO load.
            descriptionId = description.getId();
            description__resolvedKey = descriptionId;
        }
    }


    @Override
    public Resource getImage() {
        // Kept as Long, so a null imageId is passed to the DAO as is. A null key also leaves the
        // resolved key null, so every call with a null imageId goes to the DAO again.
        Long __key = this.imageId;
        if (image__resolvedKey == null || !image__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource imageNew = targetDao.load(__key);
            synchronized (this) {
                image = imageNew;
                image__resolvedKey = __key;
            }
        }
        return image;
    }

    public void setImage(Resource image) {
        synchronized (this) {
            this.image = image;
            // Null is accepted and clears imageId, which also clears the resolved key.
            imageId = image == null ? null : image.getId();
            image__resolvedKey = imageId;
        }
    }


    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Requires myDao, which only exists after a non-null session was supplied.
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and every relation getter, delete,
        // refresh and update then throws.
        myDao = daoSession != null ? daoSession.getProductDao() : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BusinessUnit> getBusinessUnits() {
        // Double-checked: the query runs unlocked, then the result is stored only if no other
        // thread stored one first, so concurrent callers all return the first stored list.
        if (businessUnits == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessUnitDao targetDao = daoSession.getBusinessUnitDao();
            // Queries by this product's id; if id is still null the query receives null.
            List<BusinessUnit> businessUnitsNew = targetDao._queryProduct_BusinessUnits(id);
            synchronized (this) {
                if(businessUnits == null) {
                    businessUnits = businessUnitsNew;
                }
            }
        }
        return businessUnits;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBusinessUnits() {
        // Synchronized on the same lock the getter uses, so a reset cannot interleave with a store
        // half-way.
        businessUnits = null;
    }

    /** To-one relationship, resolved on first access. */
    public ProductCategory getCategory() {
        // Same key-comparison cache as the other to-one getters; after this call or setCategory,
        // getIfoStoreCategoryName stops returning bundleName.
        Long __key = this.categoryId;
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductCategoryDao targetDao = daoSession.getProductCategoryDao();
            ProductCategory categoryNew = targetDao.load(__key);
            synchronized (this) {
                category = categoryNew;
            	category__resolvedKey = __key;
            }
        }
        return category;
    }

    public void setCategory(ProductCategory category) {
        synchronized (this) {
            this.category = category;
            // Null is accepted and also clears categoryId and the resolved key.
            categoryId = category == null ? null : category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProductTheme> getProductThemes() {
        // Same load-once, double-checked pattern as getBusinessUnits, keyed by id.
        if (productThemes == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductThemeDao targetDao = daoSession.getProductThemeDao();
            List<ProductTheme> productThemesNew = targetDao._queryProduct_ProductThemes(id);
            synchronized (this) {
                if(productThemes == null) {
                    productThemes = productThemesNew;
                }
            }
        }
        return productThemes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProductThemes() {
        productThemes = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PageTemplate> getPageTemplates() {
        // Same load-once pattern; stays cached until resetPageTemplates.
        if (pageTemplates == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PageTemplateDao targetDao = daoSession.getPageTemplateDao();
            List<PageTemplate> pageTemplatesNew = targetDao._queryProduct_PageTemplates(id);
            synchronized (this) {
                if(pageTemplates == null) {
                    pageTemplates = pageTemplatesNew;
                }
            }
        }
        return pageTemplates;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPageTemplates() {
        pageTemplates = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<StyleTemplate> getStyleTemplates() {
        // Same load-once pattern; stays cached until resetStyleTemplates.
        if (styleTemplates == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StyleTemplateDao targetDao = daoSession.getStyleTemplateDao();
            List<StyleTemplate> styleTemplatesNew = targetDao._queryProduct_StyleTemplates(id);
            synchronized (this) {
                if(styleTemplates == null) {
                    styleTemplates = styleTemplatesNew;
                }
            }
        }
        return styleTemplates;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStyleTemplates() {
        styleTemplates = null;
    }

    public Resource getStoreDescription() {
        // Uses Long, so a null storeDescriptionId does not throw here, but with a null resolved
        // key it is reloaded on every call.
        Long __key = this.storeDescriptionId;
        if (storeDescription__resolvedKey == null || !storeDescription__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource storeDescriptionNew = targetDao.load(__key);
            synchronized (this) {
                storeDescription = storeDescriptionNew;
                storeDescription__resolvedKey = __key;
            }
        }
        return storeDescription;
    }

    /**
     * Accepts null, clearing storeDescriptionId as well.
     */
    public void setStoreDescription(Resource storeDescription) {
        synchronized (this) {
            this.storeDescription = storeDescription;
            storeDescriptionId = storeDescription == null ? null : storeDescription.getId();
            storeDescription__resolvedKey = storeDescriptionId;
        }
    }

    public Resource getStoreTitle() {
        // Same nullable Long key handling as getStoreDescription.
        Long __key = this.storeTitleId;
        if (storeTitle__resolvedKey == null || !storeTitle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource storeTitleNew = targetDao.load(__key);
            synchronized (this) {
                storeTitle = storeTitleNew;
                storeTitle__resolvedKey = __key;
            }
        }
        return storeTitle;
    }

    /**
     * Accepts null, clearing storeTitleId as well.
     */
    public void setStoreTitle(Resource storeTitle) {
        synchronized (this) {
            this.storeTitle = storeTitle;
            storeTitleId = storeTitle == null ? null : storeTitle.getId();
            storeTitle__resolvedKey = storeTitleId;
        }
    }

    public Resource getSubtitle() {
        // Unboxes to long, so subtitleId must be non-null, matching the null check in setSubtitle.
        long __key = this.subtitleId;
        if (subtitle__resolvedKey == null || !subtitle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource subtitleNew = targetDao.load(__key);
            synchronized (this) {
                subtitle = subtitleNew;
                subtitle__resolvedKey = __key;
            }
        }
        return subtitle;
    }

    public void setSubtitle(Resource subtitle) {
        // Rejects null because subtitleId carries a not-null constraint.
        if (subtitle == null) {
            throw new DaoException("To-one property 'subtitleId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.subtitle = subtitle;
            subtitleId = subtitle.getId();
            subtitle__resolvedKey = subtitleId;
        }
    }

    @Override
    public Resource getTitle() {
        // Unboxes titleId into long; a null titleId throws NullPointerException before the session
        // is checked.
        long __key = this.titleId;
        if (title__resolvedKey == null || !title__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ResourceDao targetDao = daoSession.getResourceDao();
            Resource titleNew = targetDao.load(__key);
            synchronized (this) {
                title = titleNew;
                title__resolvedKey = __key;
            }
        }
        return title;
    }

    public void setTitle(Resource title) {
        // Rejects null because titleId carries a not-null constraint; the id is taken from the
        // given resource.
        if (title == null) {
            throw new DaoException("To-one property 'titleId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.title = title;
            titleId = title.getId();
            title__resolvedKey = titleId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Delegates to the DAO, which reloads this entity's stored values; it fails while
        // detached.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through the DAO; to-many list changes are not saved by
        // this call.
        myDao.update(this);
    }

}
