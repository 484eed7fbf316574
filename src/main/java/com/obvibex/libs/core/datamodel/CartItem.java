/*
 * Ties a project to an order with a count, keeping projectId and orderId as fields while price and
 * listPrice exist only in memory. Once its DAO attaches a session, getProject loads the project
 * lazily and reloads it whenever projectId changes. delete and update act through the entity's own
 * DAO. The to-one setters reject null and keep the reference, the key and the resolved key in
 * step.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * A project in an order with its count. Price and list price are not persisted.
 */
public class CartItem implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private int count;
    private Long projectId;
    private Long orderId;
    /**
     * Being transient, these are also dropped by Java serialization.
     */
    private transient String price;
    private transient String listPrice;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CartItemDao myDao;

    /**
     * project__resolvedKey holds the projectId the cached project was loaded for, and a mismatch
     * makes getProject reload.
     */
    private Project project;
    private transient Long project__resolvedKey;

    private Order order;
    private transient Long order__resolvedKey;

    public CartItem() {
    }

    public CartItem(Long id, int count, Long projectId, Long orderId) {
        this.id = id;
        this.count = count;
        this.projectId = projectId;
        this.orderId = orderId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for delete and update.
        myDao = daoSession != null ? daoSession.getCartItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    /** To-one relationship, resolved on first access. */
    public Project getProject() {
        long __key = this.projectId;
        // The cache is reused only while the key matches; e.g. after setProjectId(5) on an item
        // whose project was loaded for 3, the next call loads project 5.
        if (project__resolvedKey == null || !project__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProjectDao targetDao = daoSession.getProjectDao();
            // load returns null when no row has this key, and that null is then cached under the
            // key.
            Project projectNew = targetDao.load(__key);
            synchronized (this) {
                // Both fields are written together under the entity's lock, the same lock
                // setProject uses.
                project = projectNew;
                project__resolvedKey = __key;
            }
        }
        return project;
    }

    public void setProject(Project project) {
        if (project == null) {
            throw new DaoException("To-one property 'projectId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.project = project;
            // Taking the id from the given project and marking it resolved lets getProject return
            // this object without a query.
            projectId = project.getId();
            project__resolvedKey = projectId;
        }
    }

    public void setOrder(Order order) {
        if (order == null) {
            throw new DaoException("To-one property 'orderId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            // Same as setProject: orderId and its resolved key follow the given order.
            this.order = order;
            orderId = order.getId();
            order__resolvedKey = orderId;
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
        // myDao is set only by __setDaoSession, so an entity built with new throws here until it
        // is attached.
        myDao.delete(this);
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
}
