/*
 * Holds one order row, an id plus a business unit foreign key, together with lazily loaded cart
 * items. An owning DAO attaches a DaoSession through __setDaoSession. Without a session,
 * getCartItems throws, because the items are fetched through the session's CartItemDao by this
 * order's id. The loaded list stays cached until resetCartItems clears it.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * The cart of a business unit: its cart items.
 */
public class Order implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long businessUnitId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private BusinessUnit businessUnit;
    /**
     * Key the cached businessUnit was resolved for; it is transient like daoSession, so neither
     * survives serialization.
     */
    private transient Long businessUnit__resolvedKey;

    private List<CartItem> cartItems;

    public Order() {
    }

    public Order(Long id, Long businessUnitId) {
        this.id = id;
        this.businessUnitId = businessUnitId;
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

    public Long getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(Long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        synchronized (this) {
            this.businessUnit = businessUnit;
            // Keeps the foreign key in step with the object: a null unit clears businessUnitId,
            // and setting the resolved key marks the cached object as current for that id.
            businessUnitId = businessUnit == null ? null : businessUnit.getId();
            businessUnit__resolvedKey = businessUnitId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CartItem> getCartItems() {
        if (cartItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartItemDao targetDao = daoSession.getCartItemDao();
            // The query runs outside the lock; if two threads race, the first to assign inside the
            // block wins and the other's list is dropped.
            List<CartItem> cartItemsNew = targetDao._queryOrder_CartItems(id);
            synchronized (this) {
                if(cartItems == null) {
                    cartItems = cartItemsNew;
                }
            }
        }
        return cartItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCartItems() {
        // Only drops the cache; the next getCartItems queries again, e.g. after cart items were
        // added for this order.
        cartItems = null;
    }
}
