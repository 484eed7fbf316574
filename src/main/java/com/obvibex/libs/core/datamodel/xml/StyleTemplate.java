/*
 * Holds one text style record (size, color, bold, underline and italic flags, and horizontal and
 * vertical alignment) as a greenDAO entity linked to a Product and a ProductTheme by numeric key.
 * Once a DaoSession is attached through __setDaoSession, the entity can delete, refresh or update
 * itself and lazily load each related object, caching it together with the key it was loaded for.
 * setProduct and setTheme write the object, key and cache key together, while the plain id setters
 * change only the key, so the next getter call reloads. Without a session, the DAO-backed calls
 * and any relation load that misses the cache throw DaoException.
 */
package com.obvibex.libs.core.datamodel.xml;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.StyleTemplateDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Java serialization skips the transient session, DAO and cached keys, so a deserialized instance
 * is detached until __setDaoSession is called again, and its first relation access reloads.
 */
public class StyleTemplate implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Both relation keys may be null; setTheme(null) and setProduct(null) set them to null.
     */
    private Long themeId;
    private Long productId;
    private String xmlId;
    private String name;
    private Integer size;
    private String color;
    private Boolean bold;
    private Boolean underline;
    private Boolean italic;
    private String align;
    private String valign;

    /** Used to resolve relations */
    transient private DaoSession daoSession;

    /** Used for active entity operations. */
    transient private StyleTemplateDao myDao;

    private Product product;
    /**
     * Key the cached product was loaded or set for. getProduct reloads whenever this differs from
     * productId: a cached 5 with productId changed to 7 by setProductId triggers load(7).
     */
    transient private Long product__resolvedKey;

    private ProductTheme theme;
    transient private Long theme__resolvedKey;

    public StyleTemplate(Long id, Long themeId, Long productId, String xmlId, String name, Integer size, String color, Boolean bold,
            Boolean underline, Boolean italic, String align, String valign) {
        this.id = id;
        this.themeId = themeId;
        this.productId = productId;
        this.xmlId = xmlId;
        this.name = name;
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.underline = underline;
        this.italic = italic;
        this.align = align;
        this.valign = valign;
    }

    public StyleTemplate() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so delete, refresh and
        // update throw.
        myDao = daoSession != null ? daoSession.getStyleTemplateDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getAlign() {
        return align;
    }

    public Boolean getBold() {
        return bold;
    }

    public String getColor() {
        return color;
    }

    public Long getId() {
        return id;
    }

    public Boolean getItalic() {
        return italic;
    }

    public String getName() {
        return name;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Product getProduct() {
        Long __key = this.productId;
        // Loads when nothing is cached yet or productId has changed since the last load. When
        // productId is null the cached key stays null as well, so every such call goes back to the
        // DAO.
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the object and its key are assigned under the
            // instance lock, so they are written as a pair.
            Product productNew = daoSession.getProductDao().load(__key);
            synchronized (this) {
                product = productNew;
            	product__resolvedKey = __key;
            }
        }
        return product;
    }

    public Long getProductId() {
        return productId;
    }

    /** Not-null value. */
    public String getSafeAlign() {
        // Null maps to a blank default, so callers need no null check.
        return align == null ? "" : align;
    }

    public boolean getSafeBold() {
        // An unset flag reads as false; italic and underline below follow the same rule.
        return bold == null ? false : bold;
    }

    public boolean getSafeItalic() {
        return italic == null ? false : italic;
    }

    public boolean getSafeUnderline() {
        return underline == null ? false : underline;
    }

    /** Not-null value. */
    public String getSafeValign() {
        return valign == null ? "" : valign;
    }

    public Integer getSize() {
        return size;
    }

    /** To-one relationship, resolved on first access. */
    public ProductTheme getTheme() {
        Long __key = this.themeId;
        // Same caching rule as getProduct, keyed on themeId.
        if (theme__resolvedKey == null || !theme__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductTheme themeNew = daoSession.getProductThemeDao().load(__key);
            synchronized (this) {
                theme = themeNew;
                theme__resolvedKey = __key;
            }
        }
        return theme;
    }

    public Long getThemeId() {
        return themeId;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public String getValign() {
        return valign;
    }

    public String getXmlId() {
        return xmlId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** To-one relationship, set key to null if object is null. */
    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            // The key is taken from the product, so the cache key matches and the next getProduct
            // returns this object without a load. Null clears both.
            productId = product == null ? null : product.getId();
            product__resolvedKey = productId;
        }
    }

    public void setProductId(Long productId) {
        // Changes only the key; the cached product is replaced when the next getProduct sees the
        // mismatch.
        this.productId = productId;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /** To-one relationship, set key to null if object is null. */
    public void setTheme(ProductTheme theme) {
        synchronized (this) {
            this.theme = theme;
            themeId = theme == null ? null : theme.getId();
            theme__resolvedKey = themeId;
        }
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. */
    public void update() {
        // Requires an attached session, like delete and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
