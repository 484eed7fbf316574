/*
 * Describes one text element placed on a page template: the position, size, rotation and editing
 * flags from TemplateElement, plus a reference to the StyleTemplate that formats it. Like
 * StyleTemplate, it is a greenDAO entity whose DAO-backed calls need a session attached through
 * __setDaoSession, and it lazily loads its page and style, caching each with the key used. Here
 * both keys are treated as required: the getters unbox them into primitive longs and the object
 * setters refuse null. The style is referenced twice, by numeric styleId for loading and by the
 * string styleXmlId, and setStyle updates only the numeric key.
 */
package com.obvibex.libs.core.datamodel.xml;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.TextTemplateDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class TextTemplate implements Serializable, TemplateElement {

    public static final long serialVersionUID = 1L;

    private Long id;
    /** Not-null value. */
    private Long pageId;
    /** Not-null value. */
    private Long styleId;
    private String xmlId;
    /**
     * String reference to the style, kept apart from styleId; no setter here changes one when the
     * other changes.
     */
    private String styleXmlId;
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

    /** Used to resolve relations */
    transient private DaoSession daoSession;

    /** Used for active entity operations. */
    transient private TextTemplateDao myDao;

    private PageTemplate page;
    /**
     * Key the cached page belongs to, compared against pageId on every getPage call; it is
     * transient and null after deserialization, forcing a reload.
     */
    transient private Long page__resolvedKey;

    private StyleTemplate style;
    transient private Long style__resolvedKey;

    public TextTemplate(Long id, Long pageId, Long styleId, String xmlId, String styleXmlId, Integer top, Integer left, Integer width, Integer height, Integer rotateAngle, Boolean applyOffset, Boolean editable, Boolean draggable, String dock, Boolean designer) {
        this.id = id;
        this.pageId = pageId;
        this.styleId = styleId;
        this.xmlId = xmlId;
        this.styleXmlId = styleXmlId;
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
    }

    public TextTemplate() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the entity becomes detached.
        myDao = daoSession != null ? daoSession.getTextTemplateDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        // Detached entities, such as those just deserialized or given a null session, cannot
        // delete themselves.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * The overridden TemplateElement accessors are plain field access with no checks, so null or
     * negative values are stored and returned as given.
     */
    @Override
    public Boolean getApplyOffset() {
        return applyOffset;
    }

    @Override
    public Boolean getDesigner() {
        return designer;
    }

    @Override
    public String getDock() {
        return dock;
    }

    @Override
    public Boolean getDraggable() {
        return draggable;
    }

    @Override
    public Boolean getEditable() {
        return editable;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    @Override
    public Integer getLeft() {
        return left;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PageTemplate getPage() {
        // Unboxing into a primitive long throws NullPointerException when pageId is null, so a
        // page id must be set before this is called.
        long __key = this.pageId;
        // equals autoboxes __key back to Long, so keys compare by value: a cached key of 3 with
        // pageId 3 returns the cached page, while pageId 4 loads page 4.
        if (page__resolvedKey == null || !page__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; the page and its key are then assigned together
            // under the instance lock.
            PageTemplate pageTemplateNew = daoSession.getPageTemplateDao().load(__key);
            synchronized (this) {
                page = pageTemplateNew;
                page__resolvedKey = __key;
            }
        }
        return page;
    }

    /** Not-null value. */
    public Long getPageId() {
        return pageId;
    }

    @Override
    public Integer getRotateAngle() {
        return rotateAngle;
    }

    /** To-one relationship, resolved on first access. */
    public StyleTemplate getStyle() {
        // Same rule as getPage: styleId must be non-null, and a changed styleId makes this call
        // load the new StyleTemplate.
        long __key = this.styleId;
        if (style__resolvedKey == null || !style__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StyleTemplate styleTemplateNew = daoSession.getStyleTemplateDao().load(__key);
            synchronized (this) {
                style = styleTemplateNew;
                style__resolvedKey = __key;
            }
        }
        return style;
    }

    /** Not-null value. */
    public Long getStyleId() {
        return styleId;
    }

    public String getStyleXmlId() {
        return styleXmlId;
    }

    @Override
    public Integer getTop() {
        return top;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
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

    @Override
    public void setApplyOffset(Boolean applyOffset) {
        this.applyOffset = applyOffset;
    }

    @Override
    public void setDesigner(Boolean designer) {
        this.designer = designer;
    }

    @Override
    public void setDock(String dock) {
        this.dock = dock;
    }

    @Override
    public void setDraggable(Boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setLeft(Integer left) {
        this.left = left;
    }

    /** To-one relationship; a null object is rejected. */
    public void setPage(PageTemplate page) {
        if (page == null) {
            // Null is refused because pageId is treated as a required key, so this setter cannot
            // clear the relation.
            throw new DaoException("To-one property 'pageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.page = page;
            // The key comes from the page's id, so the cache key matches and the next getPage
            // returns this object without a load.
            pageId = page.getId();
            page__resolvedKey = pageId;
        }
    }

    public void setPageId(Long pageId) {
        // Changes only the key; the stale cached page is replaced on the next getPage call.
        this.pageId = pageId;
    }

    @Override
    public void setRotateAngle(Integer rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /** To-one relationship; a null object is rejected. */
    public void setStyle(StyleTemplate style) {
        if (style == null) {
            throw new DaoException("To-one property 'styleId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.style = style;
            // Only styleId follows the new style; styleXmlId keeps whatever value it had.
            styleId = style.getId();
            style__resolvedKey = styleId;
        }
    }

    public void setStyleId(Long styleId) {
        // Like setPageId, this leaves the cached style to be reloaded by the next getStyle.
        this.styleId = styleId;
    }

    public void setStyleXmlId(String styleXmlId) {
        this.styleXmlId = styleXmlId;
    }

    @Override
    public void setTop(Integer top) {
        this.top = top;
    }

    @Override
    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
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
