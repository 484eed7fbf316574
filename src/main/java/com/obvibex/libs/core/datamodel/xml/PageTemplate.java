package com.obvibex.libs.core.datamodel.xml;

import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PageTemplateDao;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductTheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;

@Entity(active = true)
public class PageTemplate implements Serializable {
    @Id
    private Long id;

    @Property
    private Long themeId;
    @ToOne(joinProperty = "themeId")
    private ProductTheme productTheme;

    @Property
    private Long productId;
    @ToOne(joinProperty = "productId")
    private Product product;

    @Property
    private Long businessUnitId;
    @ToOne(joinProperty = "businessUnitId")
    private BusinessUnit businessUnit;

    @Property
    private String variation;

    @Property
    private String xmlId;

    @Property
    private String xmlStyleId;

    @Property
    private Boolean editable;

    @Property
    private Boolean cover;

    @Property
    private Integer height;

    @Property
    private Integer width;

    @Property
    private Integer dpi;

    @ToMany(referencedJoinProperty = "pageTemplateId")
    private List<TextTemplate> textTemplates;

    @ToMany(referencedJoinProperty = "pageTemplateId")
    private List<ImageTemplate> imageTemplates;

    @ToMany(referencedJoinProperty = "pageTemplateId")
    private List<AutoLayoutTemplate> autoLayoutTemplates;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PageTemplateDao myDao;

    private transient Long productTheme__resolvedKey;

    private transient Long product__resolvedKey;

    private transient Long businessUnit__resolvedKey;

    @Generated(hash = 939578875)
    public PageTemplate(Long id, Long themeId, Long productId, Long businessUnitId,
            String variation, String xmlId, Boolean cover, Integer height, Integer width,
            Integer dpi, String xmlStyleId, Boolean editable) {
        this.id = id;
        this.themeId = themeId;
        this.productId = productId;
        this.businessUnitId = businessUnitId;
        this.variation = variation;
        this.xmlId = xmlId;
        this.cover = cover;
        this.height = height;
        this.width = width;
        this.dpi = dpi;
        this.xmlStyleId = xmlStyleId;
        this.editable = editable;
    }

    @Generated(hash = 2032230495)
    public PageTemplate() {
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    @Generated(hash = 973165514)
    public List<TextTemplate> getTextTemplates() {
        if (textTemplates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TextTemplate> textTemplatesNew = daoSession.getTextTemplateDao()
                    ._queryPageTemplate_TextTemplates(id);
            synchronized (this) {
                if (textTemplates == null) {
                    textTemplates = textTemplatesNew;
                }
            }
        }
        return textTemplates;
    }

    private List<TemplateElement> templateElements() {
        List<TemplateElement> templateElements = new ArrayList<>();
        templateElements.addAll(getImageTemplates());
        templateElements.addAll(getTextTemplates());
        return templateElements;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 82998728)
    public synchronized void resetTextTemplates() {
        textTemplates = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    @Generated(hash = 200722610)
    public List<ImageTemplate> getImageTemplates() {
        if (imageTemplates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ImageTemplate> imageTemplatesNew = daoSession.getImageTemplateDao()
                    ._queryPageTemplate_ImageTemplates(id);
            synchronized (this) {
                if (imageTemplates == null) {
                    imageTemplates = imageTemplatesNew;
                }
            }
        }
        return imageTemplates;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1214692408)
    public synchronized void resetImageTemplates() {
        imageTemplates = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1034958049)
    public List<AutoLayoutTemplate> getAutoLayoutTemplates() {
        if (autoLayoutTemplates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<AutoLayoutTemplate> autoLayoutTemplatesNew = daoSession.getAutoLayoutTemplateDao()
                    ._queryPageTemplate_AutoLayoutTemplates(id);
            synchronized (this) {
                if (autoLayoutTemplates == null) {
                    autoLayoutTemplates = autoLayoutTemplatesNew;
                }
            }
        }
        return autoLayoutTemplates;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 2068095879)
    public synchronized void resetAutoLayoutTemplates() {
        autoLayoutTemplates = null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getThemeId() {
        return this.themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public Long getProductId() {
        return this.productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getBusinessUnitId() {
        return this.businessUnitId;
    }

    public void setBusinessUnitId(Long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public String getVariation() {
        return this.variation;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    public String getXmlId() {
        return this.xmlId;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    public String getXmlStyleId() {
        return this.xmlStyleId;
    }

    public void setXmlStyleId(String xmlStyleId) {
        this.xmlStyleId = xmlStyleId;
    }

    public Boolean getEditable() {
        return this.editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1004818443)
    public Product getProduct() {
        Long __key = this.productId;
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Product productNew = daoSession.getProductDao().load(__key);
            synchronized (this) {
                product = productNew;
                product__resolvedKey = __key;
            }
        }
        return product;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1381611349)
    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            productId = product == null ? null : product.getId();
            product__resolvedKey = productId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 311034157)
    public ProductTheme getProductTheme() {
        Long __key = this.themeId;
        if (productTheme__resolvedKey == null
                || !productTheme__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductTheme productThemeNew = daoSession.getProductThemeDao().load(__key);
            synchronized (this) {
                productTheme = productThemeNew;
                productTheme__resolvedKey = __key;
            }
        }
        return productTheme;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 129665540)
    public void setProductTheme(ProductTheme productTheme) {
        synchronized (this) {
            this.productTheme = productTheme;
            themeId = productTheme == null ? null : productTheme.getId();
            productTheme__resolvedKey = themeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 2013535108)
    public BusinessUnit getBusinessUnit() {
        Long __key = this.businessUnitId;
        if (businessUnit__resolvedKey == null
                || !businessUnit__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BusinessUnit businessUnitNew = daoSession.getBusinessUnitDao().load(__key);
            synchronized (this) {
                businessUnit = businessUnitNew;
                businessUnit__resolvedKey = __key;
            }
        }
        return businessUnit;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1713479076)
    public void setBusinessUnit(BusinessUnit businessUnit) {
        synchronized (this) {
            this.businessUnit = businessUnit;
            businessUnitId = businessUnit == null ? null : businessUnit.getId();
            businessUnit__resolvedKey = businessUnitId;
        }
    }

    public Boolean getCover() {
        return this.cover;
    }

    public void setCover(Boolean cover) {
        this.cover = cover;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getDpi() {
        return this.dpi;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1709652812)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPageTemplateDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
