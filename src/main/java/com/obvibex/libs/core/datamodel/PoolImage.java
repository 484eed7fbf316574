/*
 * Holds one pool image row: project and image keys, an optional key of the original pool image it
 * was cropped from, crop data kept as strings, the date taken, and a deletion mark. Once a DAO
 * attaches a DaoSession, the getters load related objects through it. To-one links are loaded by
 * key and cached against the key they were loaded for, while to-many lists are loaded once and
 * kept until reset. The same session supplies myDao, which update() uses to write the entity back.
 * A detached instance throws DaoException from every loading getter and from update.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * An image as used in one project, with its crop; a cropped copy points at its original.
 */
public class PoolImage implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long projectId;
    private Long imageId;
    private Long origImageId;
    private String cropMatrix;
    private String cropRect;
    private Date dateTaken;
    /**
     * Boxed, so it can be null when built through the full constructor; only the no-argument
     * constructor sets it to false.
     */
    private Boolean isMarkedForDeletion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PoolImageDao myDao;

    private Image image;
    /**
     * Each __resolvedKey records which foreign key value the cached object beside it was loaded
     * for, so a getter can tell when the key changed. They are transient and start null after
     * deserialization, which forces a reload.
     */
    private transient Long image__resolvedKey;

    private Project project;
    private transient Long project__resolvedKey;

    private PoolImage origImage;
    private transient Long origImage__resolvedKey;

    private List<ImageFormat> imageFormats;
    /**
     * Both lists stay null until first read and go back to null on reset.
     */
    private List<PoolImage> croppedPoolImages;

    /** A new pool image is not marked for deletion. */
    public PoolImage() {
        this.isMarkedForDeletion = false;
    }

    public PoolImage(Long id, Long projectId, Long imageId, Long origImageId, String cropMatrix, String cropRect, Date dateTaken, Boolean isMarkedForDeletion) {
        this.id = id;
        this.projectId = projectId;
        this.imageId = imageId;
        this.origImageId = origImageId;
        this.cropMatrix = cropMatrix;
        this.cropRect = cropRect;
        this.dateTaken = dateTaken;
        this.isMarkedForDeletion = isMarkedForDeletion;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so detaching disables update() as well.
        myDao = daoSession != null ? daoSession.getPoolImageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Long getOrigImageId() {
        return origImageId;
    }

    public void setOrigImageId(Long origImageId) {
        this.origImageId = origImageId;
    }

    public String getCropMatrix() {
        return cropMatrix;
    }

    public void setCropMatrix(String cropMatrix) {
        this.cropMatrix = cropMatrix;
    }

    public String getCropRect() {
        return cropRect;
    }

    public void setCropRect(String cropRect) {
        this.cropRect = cropRect;
    }

    public Date getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(Date dateTaken) {
        this.dateTaken = dateTaken;
    }

    public Boolean getIsMarkedForDeletion() {
        return isMarkedForDeletion;
    }

    public void setIsMarkedForDeletion(Boolean isMarkedForDeletion) {
        this.isMarkedForDeletion = isMarkedForDeletion;
    }

    /** To-one relationship, resolved on first access. */
    public Image getImage() {
        // Unboxing imageId into a long means this getter needs imageId to be set; a null throws
        // NullPointerException before the session check.
        long __key = this.imageId;
        // Reloads when nothing is cached or the key has moved: with image loaded for 5 and imageId
        // later set to 7, the keys differ and image 7 is loaded; a second call with 7 returns the
        // cache.
        if (image__resolvedKey == null || !image__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            Image imageNew = targetDao.load(__key);
            // Only the assignment is locked, so a concurrent setImage cannot interleave between
            // storing the object and storing its key.
            synchronized (this) {
                image = imageNew;
                image__resolvedKey = __key;
            }
        }
        return image;
    }

    public void setImage(Image image) {
        // Refusing null keeps imageId set, which getImage relies on when it unboxes the key.
        if (image == null) {
            throw new DaoException("To-one property 'imageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.image = image;
            imageId = image.getId();
            // Marking the new id as resolved lets getImage return this object without a database
            // load.
            image__resolvedKey = imageId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Project getProject() {
        // Same unboxing rule as getImage: projectId must be set before this is called.
        long __key = this.projectId;
        if (project__resolvedKey == null || !project__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProjectDao targetDao = daoSession.getProjectDao();
            Project projectNew = targetDao.load(__key);
            synchronized (this) {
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
            projectId = project.getId();
            project__resolvedKey = projectId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PoolImage getOrigImage() {
        // Kept as a Long, unlike the other two to-one keys, because origImageId is optional; this
        // class has no object setter for this relation, only setOrigImageId.
        Long __key = this.origImageId;
        if (origImage__resolvedKey == null || !origImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoolImageDao targetDao = daoSession.getPoolImageDao();
            PoolImage origImageNew = targetDao.load(__key);
            synchronized (this) {
                origImage = origImageNew;
                origImage__resolvedKey = __key;
            }
        }
        return origImage;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageFormat> getImageFormats() {
        if (imageFormats == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageFormatDao targetDao = daoSession.getImageFormatDao();
            List<ImageFormat> imageFormatsNew = targetDao._queryPoolImage_ImageFormats(id);
            synchronized (this) {
                // Rechecks under the lock, so when two threads race, the first list stored is the
                // one both return.
                if(imageFormats == null) {
                    imageFormats = imageFormatsNew;
                }
            }
        }
        return imageFormats;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImageFormats() {
        imageFormats = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PoolImage> getCroppedPoolImages() {
        if (croppedPoolImages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoolImageDao targetDao = daoSession.getPoolImageDao();
            // Asks the PoolImageDao for the pool images linked to this one by its id; the list is
            // cached and reset just like imageFormats.
            List<PoolImage> croppedPoolImagesNew = targetDao._queryPoolImage_CroppedPoolImages(id);
            synchronized (this) {
                if(croppedPoolImages == null) {
                    croppedPoolImages = croppedPoolImagesNew;
                }
            }
        }
        return croppedPoolImages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCroppedPoolImages() {
        croppedPoolImages = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every column of this entity through the DAO it was attached with, so id must be
        // set for the row to be found.
        myDao.update(this);
    }
}
