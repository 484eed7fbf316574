/*
 * Holds one IMAGE_FORMAT row: a print count linked by id to a pool image, a project and a print
 * format. Getters and setters move the raw ids. getPoolImage and getPrintFormat turn those ids
 * into objects by loading them through the session that ImageFormatDao.attachEntity sets via
 * __setDaoSession. Each relation caches the loaded object together with the id it was loaded for,
 * so changing an id makes the next get reload. delete and update need the same session and fail on
 * an instance that was created with new and never attached.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * How many prints of a pool image a project orders in one print format.
 */
public class ImageFormat implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long poolImageId;
    private Long projectId;
    private Long printFormatId;
    /**
     * Primitive, so it never holds null, matching the NOT NULL COUNT column.
     */
    private int count;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImageFormatDao myDao;

    private PoolImage poolImage;
    /**
     * The id the cached poolImage was loaded for; it is transient, so after deserialization it is
     * null and the next getPoolImage reloads.
     */
    private transient Long poolImage__resolvedKey;

    private PrintFormat printFormat;
    private transient Long printFormat__resolvedKey;

    public ImageFormat() {
    }

    public ImageFormat(Long id, Long poolImageId, Long projectId, Long printFormatId, int count) {
        this.id = id;
        this.poolImageId = poolImageId;
        this.projectId = projectId;
        this.printFormatId = printFormatId;
        this.count = count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete and update will then throw.
        myDao = daoSession != null ? daoSession.getImageFormatDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoolImageId() {
        return poolImageId;
    }

    public void setPoolImageId(Long poolImageId) {
        this.poolImageId = poolImageId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getPrintFormatId() {
        return printFormatId;
    }

    public void setPrintFormatId(Long printFormatId) {
        this.printFormatId = printFormatId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** To-one relationship, resolved on first access. */
    public PoolImage getPoolImage() {
        Long __key = this.poolImageId;
        // Reloads when nothing has been resolved yet or poolImageId has changed since: with
        // poolImageId 5 after a load for 3, the keys differ and PoolImage 5 is fetched. A null
        // poolImageId leaves the cached key null, so every call goes back to the DAO.
        if (poolImage__resolvedKey == null || !poolImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoolImageDao targetDao = daoSession.getPoolImageDao();
            PoolImage poolImageNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of fields is set under it, so another
            // thread never sees an object paired with the wrong key.
            synchronized (this) {
                poolImage = poolImageNew;
                poolImage__resolvedKey = __key;
            }
        }
        return poolImage;
    }

    /** To-one relationship, resolved on first access. */
    public PrintFormat getPrintFormat() {
        Long __key = this.printFormatId;
        // Same caching as getPoolImage, keyed on printFormatId.
        if (printFormat__resolvedKey == null || !printFormat__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrintFormatDao targetDao = daoSession.getPrintFormatDao();
            PrintFormat printFormatNew = targetDao.load(__key);
            synchronized (this) {
                printFormat = printFormatNew;
                printFormat__resolvedKey = __key;
            }
        }
        return printFormat;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an instance that was never attached ends here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
