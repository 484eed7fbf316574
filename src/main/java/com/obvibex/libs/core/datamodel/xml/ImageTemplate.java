/*
 * greenDAO entity for one image slot on a PageTemplate: its source and xml file paths, an optional
 * background colour, position, size, rotation, stacking order and behaviour flags. Most fields are
 * boxed and may be null. Apart from isBackgroundImageTemplate it is plain data with the same DAO
 * plumbing as AutoLayoutTemplate: a lazily loaded page cached by key, and delete, refresh and
 * update that need an attached session.
 */
package com.obvibex.libs.core.datamodel.xml;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ImageTemplateDao;

import java.io.Serializable;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;

public class ImageTemplate implements Serializable, TemplateElement {

    public static final long serialVersionUID = 1L;

    private Long id;

    private Long pageId;

    private String origFilePath;

    private String xmlFilePath;

    @Nullable
    private Integer backgroundColor;

    private String xmlId;

    private Integer top;
    private Integer left;
    private Integer width;
    private Integer height;
    private Integer rotateAngle;
    private Boolean applyOffset;
    private Boolean editable;
    private Boolean draggable;
    private String dock;
    private Boolean designer;

    /**
     * Primitive, unlike the boxed layout fields, so it defaults to 0 and is never null.
     */
    private int zIndex;

    private PageTemplate page;

    /** Used for active entity operations. */
    private transient ImageTemplateDao myDao;

    /**
     * Page key that page was last loaded for; null until the first resolution or setPage, and
     * transient so it is not serialized.
     */
    private transient Long page__resolvedKey;

    public ImageTemplate() {
    }

    public ImageTemplate(Long id, Long pageId, String origFilePath,
                         String xmlFilePath, Integer backgroundColor, String xmlId,
                         Integer top, Integer left, Integer width, Integer height,
                         Integer rotateAngle, Boolean applyOffset, Boolean editable,
                         Boolean draggable, String dock, Boolean designer, int zIndex) {
        this.id = id;
        this.pageId = pageId;
        this.origFilePath = origFilePath;
        this.xmlFilePath = xmlFilePath;
        this.backgroundColor = backgroundColor;
        this.xmlId = xmlId;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.rotateAngle = rotateAngle;
        this.applyOffset = applyOffset;
        this.editable = editable;
        this.draggable = draggable;
        this.dock = dock;
        this.designer = designer;
        this.zIndex = zIndex;
    }

    public boolean isBackgroundImageTemplate() {
        // xmlId must be non-null. The match ignores case using Locale.US, so it does not depend on
        // the device locale. Examples: B00 is true whatever the colour; b01 is true only with a
        // non-null backgroundColor; b02 is false.
        return "b00".equals(xmlId.toLowerCase(Locale.US)) ||
                ("b01".equals(xmlId.toLowerCase(Locale.US)) && backgroundColor != null);
    }

    public Boolean getApplyOffset() {
        return applyOffset;
    }

    @Nullable
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Boolean getDesigner() {
        return designer;
    }

    public String getDock() {
        return dock;
    }

    public Boolean getDraggable() {
        return draggable;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Integer getLeft() {
        return left;
    }

    public String getOrigFilePath() {
        return origFilePath;
    }

    public Long getPageId() {
        return pageId;
    }

    public Integer getRotateAngle() {
        return rotateAngle;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getWidth() {
        return width;
    }

    public String getXmlFilePath() {
        return xmlFilePath;
    }

    public String getXmlId() {
        return xmlId;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setApplyOffset(Boolean applyOffset) {
        this.applyOffset = applyOffset;
    }

    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDesigner(Boolean designer) {
        this.designer = designer;
    }

    public void setDock(String dock) {
        this.dock = dock;
    }

    public void setDraggable(Boolean draggable) {
        this.draggable = draggable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public void setOrigFilePath(String origFilePath) {
        this.origFilePath = origFilePath;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setRotateAngle(Integer rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setXmlFilePath(String xmlFilePath) {
        this.xmlFilePath = xmlFilePath;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** To-one relationship, resolved on first access. */
    public PageTemplate getPage() {
        // Unboxing pageId means a null pageId throws here. The cache is used only while
        // page__resolvedKey equals the current pageId; any setPageId to a different value forces a
        // reload from the PageTemplate DAO on the next call.
        long __key = this.pageId;
        if (page__resolvedKey == null || !page__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A missing row yields null from load, which is cached under this key just like a
            // found page.
            PageTemplate pageNew = daoSession.getPageTemplateDao().load(__key);
            synchronized (this) {
                // Both assignments sit in one synchronized block so other threads never see a page
                // paired with a stale key; the load before it is not locked, so concurrent callers
                // may each load.
                page = pageNew;
                page__resolvedKey = __key;
            }
        }
        return page;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPage(PageTemplate page) {
        if (page == null) {
            throw new DaoException(
                    "To-one property 'pageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.page = page;
            // pageId follows the new page, and the resolved key is set to match, so getPage
            // returns this page without a query.
            pageId = page.getId();
            page__resolvedKey = pageId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao exists only after __setDaoSession with a non-null session; deleting removes the
        // row through that DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this entity's column values from the database through the DAO, overwriting
        // unsaved changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes current field values back to the row; changes made through setters reach the
        // database only after this call.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Stores the session for getPage and picks this entity's own DAO for delete, refresh and
        // update; a null session detaches both.
        myDao = daoSession != null ? daoSession.getImageTemplateDao() : null;
    }

    /**
     * Transient: a deserialized entity has no session until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

}
