package com.obvibex.libs.core.datamodel.xml;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.ProjectPageDao;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * A page of a project with its images, texts and pool images, loaded lazily through the DAO
 * session. Images and texts share one z-order. Without an attached session every relation getter
 * here throws DaoException.
 */
public class ProjectPage implements Serializable {

    public static final long serialVersionUID = 1L;

    private List<PoolImage> poolImages;
    private transient Long template__resolvedKey;
    private transient Long project__resolvedKey;

    private Long id;
    private Long templateId;
    private Project project;
    private Long projectId;
    /**
     * May be null; both the constructor and the setter accept null.
     */
    @Nullable
    private Integer position;
    private List<ProjectImage> projectImages;
    private List<ProjectText> projectTexts;
    private PageTemplate template;

    private transient DaoSession daoSession;
    private transient ProjectPageDao myDao;

    public ProjectPage() {
    }

    public ProjectPage(Long id, Long templateId, Long projectId, Integer position) {
        this.id = id;
        this.templateId = templateId;
        this.projectId = projectId;
        this.position = position;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, and delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getProjectPageDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public int findNextHighestZIndex() {
        // Starting at -1 makes an empty page return 0. Example: images at 0 and 3 and a text at 5
        // give 6.
        int nextHighestZIndex = -1;
        for (ProjectImage image : getProjectImages()) {
            if (image.getZIndex() > nextHighestZIndex) {
                nextHighestZIndex = image.getZIndex();
            }
        }
        for (ProjectText text : getProjectTexts()) {
            if (text.getZIndex() > nextHighestZIndex) {
                nextHighestZIndex = text.getZIndex();
            }
        }
        return ++nextHighestZIndex;
    }

    /**
     * Returns the next zIndex neighbour of the passed item, or null if there is none or it is not z-indexable.
     * @param in_sameZIndex true to look for the next higher zIndex, false for the next lower one
     */
    public ProjectPageItemInterface findNextNeighbour(ProjectPageItemInterface onItem, boolean in_sameZIndex) {

        int currentZIndex = onItem.getZIndex();
        // Starting outside any real z-index lets the first matching item win. Texts are scanned
        // first and both loops compare strictly, so on equal z-indexes a text is kept over an
        // image. Example: current 3, others at 1, 4 and 7 gives 4 for true and 1 for false.
        int bestCandidateZIndex = in_sameZIndex ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        ProjectPageItemInterface bestCandidate = null;

        for (ProjectText text : this.getProjectTexts()) {
            int textZIndex = text.getZIndex();
            if ((in_sameZIndex && textZIndex > currentZIndex && textZIndex < bestCandidateZIndex)
                    || (!in_sameZIndex && textZIndex < currentZIndex && textZIndex > bestCandidateZIndex)) {
                bestCandidateZIndex = textZIndex;
                bestCandidate = text;
            }
        }

        for (ProjectImage image : this.getProjectImages()) {
            int imageZindex = image.getZIndex();
            if ((in_sameZIndex && imageZindex > currentZIndex && imageZindex < bestCandidateZIndex)
                    || (!in_sameZIndex && imageZindex < currentZIndex && imageZindex > bestCandidateZIndex)) {
                bestCandidateZIndex = imageZindex;
                bestCandidate = image;
            }
        }

        // Only the single nearest item is checked. If it is not z-indexable the result is null,
        // and no further item is tried.
        return (bestCandidate != null && bestCandidate.isZIndexable()) ? bestCandidate : null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PoolImage> getPoolImages() {
        if (poolImages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. If two threads race, both query but only the first
            // result is kept, so every caller then sees the same list until a reset clears it.
            List<PoolImage> poolImagesNew = daoSession.getPoolImageDao()._queryProjectPage_PoolImages(id);
            synchronized (this) {
                if (poolImages == null) {
                    poolImages = poolImagesNew;
                }
            }
        }
        return poolImages;
    }

    /** To-one relationship, resolved on first access. */
    public Project getProject() {
        // Unboxing requires projectId to be non-null. Comparing with the resolved key reloads the
        // project whenever projectId has changed since the last load.
        long __key = this.projectId;
        if (project__resolvedKey == null || !project__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Project projectNew = daoSession.getProjectDao().load(__key);
            synchronized (this) {
                project = projectNew;
                project__resolvedKey = __key;
            }
        }
        return project;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProjectImage> getProjectImages() {
        if (projectImages == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ProjectImage> projectImagesNew = daoSession.getProjectImageDao()._queryProjectPage_ProjectImages(id);
            synchronized (this) {
                if (projectImages == null) {
                    projectImages = projectImagesNew;
                }
            }
        }
        return projectImages;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProjectText> getProjectTexts() {
        if (projectTexts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ProjectText> projectTextsNew = daoSession.getProjectTextDao()._queryProjectPage_ProjectTexts(id);
            synchronized (this) {
                if(projectTexts == null) {
                    projectTexts = projectTextsNew;
                }
            }
        }
        return projectTexts;
    }

    /** To-one relationship, resolved on first access. */
    public PageTemplate getTemplate() {
        // templateId must be non-null for the unboxing, and a changed templateId causes a reload
        // on the next call.
        long __key = this.templateId;
        if (template__resolvedKey == null || !template__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PageTemplate templateNew = daoSession.getPageTemplateDao().load(__key);
            synchronized (this) {
                template = templateNew;
                template__resolvedKey = __key;
            }
        }
        return template;
    }

    public List<ProjectImage> getUserProjectImages() {
        // A new list is built on each call, so changes to it leave the cached projectImages
        // untouched.
        List<ProjectImage> list = new ArrayList<>();
        for (ProjectImage image : getProjectImages())
        {
            if (image.isUserProjectImage())
                list.add(image);
        }
        return list;
    }

    public List<ProjectText> getUserProjectTexts() {
        List<ProjectText> list = new ArrayList<>();
        for (ProjectText text : getProjectTexts())
        {
            // This value matches ProjectText's web address xml id used in isZIndexable. Every text
            // needs a non-null xmlId here.
            if (!text.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#"))
                list.add(text);
        }
        return list;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPoolImages() {
        poolImages = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProjectImages() {
        projectImages = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProjectTexts() {
        projectTexts = null;
    }

    /** To-one relationship, returned entity is cached. */
    public void setProject(Project project) {
        if (project == null) {
            throw new DaoException("To-one property 'projectId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.project = project;
            projectId = project.getId();
            // Setting the resolved key together with the id keeps getProject from reloading the
            // project that was just set.
            project__resolvedKey = projectId;
        }
    }

    /** To-one relationship, returned entity is cached. */
    public void setTemplate(PageTemplate template) {
        if (template == null) {
            throw new DaoException("To-one property 'templateId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.template = template;
            templateId = template.getId();
            template__resolvedKey = templateId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

}
