/*
 * Holds one image row and lets an attached instance act on itself. __setDaoSession stores the
 * session and derives myDao from it, which delete and update use. getProjects loads the projects
 * linked to this image's id through ProjectDao once and caches them. All three throw DaoException
 * when no session is attached.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * An imported image file, shared by the pool images of all projects that use it.
 */
public class Image implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Primitive, so it can never be null and is 0 in an instance built with the no-argument
     * constructor.
     */
    private long imageSourceId;
    private String imageIdInSource;
    private String hash;
    /**
     * maxHeight and maxWidth are primitive ints, so they hold 0 when never set.
     */
    private int maxHeight;
    private int maxWidth;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ImageDao myDao;

    /**
     * Null until the first getProjects call; the loaded list is kept afterwards.
     */
    private List<Project> projects;

    public Image() {
    }

    public Image(Long id, long imageSourceId, String imageIdInSource, String hash, int maxHeight, int maxWidth) {
        this.id = id;
        this.imageSourceId = imageSourceId;
        this.imageIdInSource = imageIdInSource;
        this.hash = hash;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete and update fail at once instead of using a
        // stale DAO.
        myDao = daoSession != null ? daoSession.getImageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getImageSourceId() {
        return imageSourceId;
    }

    public void setImageSourceId(long imageSourceId) {
        this.imageSourceId = imageSourceId;
    }

    public String getImageIdInSource() {
        return imageIdInSource;
    }

    public void setImageIdInSource(String imageIdInSource) {
        this.imageIdInSource = imageIdInSource;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Project> getProjects() {
        if (projects == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProjectDao targetDao = daoSession.getProjectDao();
            List<Project> projectsNew = targetDao._queryImage_Projects(id);
            synchronized (this) {
                // Checked again under the lock, so a list stored first by another thread is kept
                // rather than replaced.
                if(projects == null) {
                    projects = projectsNew;
                }
            }
        }
        return projects;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an Image built with new cannot delete itself
        // until a session has been attached.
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
