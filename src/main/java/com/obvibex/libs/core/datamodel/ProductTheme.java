/*
 * Holds one PRODUCT_THEME row as an object and, once attached to a DaoSession, lazily loads its
 * Product, page templates and style templates through that session's DAOs. ProductThemeDao fills
 * the fields through the six-argument constructor or the setters, and it calls __setDaoSession
 * when the entity is attached. Until then, every relation getter and update() throws DaoException.
 * The product is cached together with the key it was loaded for, so changing productId makes the
 * next getProduct call reload it. The two template lists are loaded once and then stay cached.
 */
package com.obvibex.libs.core.datamodel;

import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A theme of a product from a template bundle, with its page and style templates.
 */
public class ProductTheme implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Primary key; null until the row is inserted, after which
     * ProductThemeDao.updateKeyAfterInsert stores the new row id here.
     */
    private Long id;
    /**
     * Stored in a NOT NULL column and unboxed by getProduct and by the DAO's bindValues, so it
     * must be set before either runs.
     */
    private Long productId;
    private String templateName;
    private String previewImage;
    private boolean enabled;
    private int order;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProductThemeDao myDao;

    private Product product;
    /**
     * Key the cached product was loaded for; getProduct compares it with productId on every call
     * to notice a changed foreign key.
     */
    private transient Long product__resolvedKey;

    /**
     * Null means not yet loaded; getPageTemplates fills it on first access and then keeps
     * returning the same list.
     */
    private List<PageTemplate> pageTemplates;
    private List<StyleTemplate> styleTemplates;

    public ProductTheme() {
    }

    public ProductTheme(Long id, Long productId, String templateName, String previewImage, boolean enabled, int order) {
        this.id = id;
        this.productId = productId;
        this.templateName = templateName;
        this.previewImage = previewImage;
        this.enabled = enabled;
        this.order = order;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Session and DAO are set or cleared together, so passing null detaches the entity and
        // makes update() throw again.
        myDao = daoSession != null ? daoSession.getProductThemeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /** To-one relationship, resolved on first access. */
    public Product getProduct() {
        // Unboxing throws NullPointerException when productId is null. Example: the product was
        // loaded for key 5, then setProductId(7) is called; the resolved key 5 no longer equals 7,
        // so Product 7 is loaded.
        long __key = this.productId;
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            // The load runs outside the lock, so two threads may both load; the synchronized block
            // only makes product and its resolved key change together.
            Product productNew = targetDao.load(__key);
            synchronized (this) {
                product = productNew;
                product__resolvedKey = __key;
            }
        }
        return product;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PageTemplate> getPageTemplates() {
        if (pageTemplates == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PageTemplateDao targetDao = daoSession.getPageTemplateDao();
            List<PageTemplate> pageTemplatesNew = targetDao._queryProductTheme_PageTemplates(id);
            synchronized (this) {
                // Rechecked under the lock, so a list that another thread stored first is kept and
                // this thread's result is dropped; every caller then gets the same list instance.
                if(pageTemplates == null) {
                    pageTemplates = pageTemplatesNew;
                }
            }
        }
        return pageTemplates;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<StyleTemplate> getStyleTemplates() {
        if (styleTemplates == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StyleTemplateDao targetDao = daoSession.getStyleTemplateDao();
            List<StyleTemplate> styleTemplatesNew = targetDao._queryProductTheme_StyleTemplates(id);
            synchronized (this) {
                // Same double check as getPageTemplates, keeping the first loaded style template
                // list.
                if(styleTemplates == null) {
                    styleTemplates = styleTemplatesNew;
                }
            }
        }
        return styleTemplates;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // myDao is non-null only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
