/*
 * greenDAO entity describing a rectangle (top, left, width, height) with an xml id, belonging to
 * one PageTemplate through pageId. Once attached via __setDaoSession, it can load its page lazily
 * and delete, refresh or update itself through its own DAO; while detached those calls throw
 * DaoException. The page is cached together with the key it was loaded for, and reloaded whenever
 * pageId no longer matches that key.
 */
package com.obvibex.libs.core.datamodel.xml;

import com.obvibex.libs.core.datamodel.AutoLayoutTemplateDao;
import com.obvibex.libs.core.datamodel.DaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class AutoLayoutTemplate implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;

    private Long pageId;

    private String xmlId;

    private Integer top;
    private Integer left;
    private Integer width;
    private Integer height;

    private PageTemplate page;

    /** Used for active entity operations. */
    private transient AutoLayoutTemplateDao myDao;

    /**
     * Key the cached page was loaded for; null means no page has been resolved yet. Transient,
     * like the DAO references, so a deserialized copy starts detached and unresolved.
     */
    private transient Long page__resolvedKey;

    public AutoLayoutTemplate() {

    }
    public AutoLayoutTemplate(Long id, Long pageId,
            String xmlId, Integer top, Integer left, Integer width,
            Integer height) {
        this.id = id;
        this.pageId = pageId;
        this.xmlId = xmlId;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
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

    public Long getPageId() {
        return pageId;
    }

    public Integer getTop() {
        return top;
    }

    public Integer getWidth() {
        return width;
    }

    public String getXmlId() {
        return xmlId;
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

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    /** To-one relationship, resolved on first access. */
    public PageTemplate getPage() {
        // pageId is unboxed here, so it must be set before calling. Example: after setPageId(7) on
        // an entity resolved for key 5, the keys differ and page 7 is loaded; a second call with 7
        // returns the cached page.
        long __key = this.pageId;
        if (page__resolvedKey == null || !page__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PageTemplate pageNew = daoSession.getPageTemplateDao().load(__key);
            // The load runs outside the lock; only the pair of assignments is locked so page and
            // its key are updated together.
            synchronized (this) {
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
            // Taking pageId from the page keeps the foreign key and resolved key in step, so the
            // next getPage needs no load.
            pageId = page.getId();
            page__resolvedKey = pageId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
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
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and delete, refresh and update then
        // throw.
        myDao = daoSession != null ? daoSession.getAutoLayoutTemplateDao() : null;
    }

    private transient DaoSession daoSession;

}
