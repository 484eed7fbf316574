package com.obvibex.libs.core.datamodel.xml;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.ProjectImageDao;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;

import java.io.Serializable;
import java.util.Locale;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToOne;

@Entity(active = true)
public class ProjectImage implements Serializable, ProjectPageItemInterface {
    public static final long serialVersionUID = 1L;

    public static int QUALITY_GOOD_DPI = 144;
    public static int QUALITY_MEDIUM_DPI = 102;

    @Id
    private Long id;

    @Property
    private String origFilePath;

    @Property
    private String xmlFilePath;

    @Property
    private Integer backgroundColor;

    @Property
    private String calendarFaceImagePath;

    @Property
    private String xmlId;

    @Property
    private Integer top;

    @Property
    private Integer left;

    @Property
    private Integer width;

    @Property
    private Integer height;

    @Property
    private Integer rotateAngle;

    @Property
    private Boolean applyOffset;

    @Property
    private Boolean editable;

    @Property
    private Boolean draggable;

    @Property
    private String dock;

    @Property
    private Boolean designer;

    @Property
    private int zIndex;

    @Property
    private Long pageId;
    @ToOne(joinProperty = "pageId")
    private ProjectPage page;

    @Property
    private Long poolImageId;
    @ToOne(joinProperty = "poolImageId")
    private PoolImage poolImage;

    @Property
    private Integer uploadWidth;

    @Property
    private Integer uploadHeight;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProjectImageDao myDao;

    private transient Long page__resolvedKey;

    private transient Long poolImage__resolvedKey;

    @Generated(hash = 1168114025)
    public ProjectImage(Long id, String origFilePath, String xmlFilePath,
            Integer backgroundColor, String calendarFaceImagePath, String xmlId,
            Integer top, Integer left, Integer width, Integer height,
            Integer rotateAngle, Boolean applyOffset, Boolean editable,
            Boolean draggable, String dock, Boolean designer, int zIndex,
            Long pageId, Long poolImageId, Integer uploadWidth, Integer uploadHeight) {
        this.id = id;
        this.origFilePath = origFilePath;
        this.xmlFilePath = xmlFilePath;
        this.backgroundColor = backgroundColor;
        this.calendarFaceImagePath = calendarFaceImagePath;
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
        this.pageId = pageId;
        this.poolImageId = poolImageId;
        this.uploadWidth = uploadWidth;
        this.uploadHeight = uploadHeight;
    }

    @Generated(hash = 1042365617)
    public ProjectImage() {
    }

    public void setBackgroundTemplateDefaultValues(String xmlId, Long pageId,
                                                   Integer backgroundColor, Integer width, Integer height, Integer top, Integer left) {
        this.xmlId = xmlId;
        this.pageId = pageId;
        this.backgroundColor = backgroundColor;
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.rotateAngle = 0;
    }

    public void setFreeEditableTemplateDefaultValues(String xmlId, Long pageId, @Nullable Long imageId) {
        this.xmlId = xmlId;
        this.pageId = pageId;
        this.poolImageId = imageId;
        this.rotateAngle = 0;
        this.editable = true;
        this.applyOffset = false;
        this.draggable = true;
        this.dock = "bottom";
        this.designer = false;
    }

    public void setTemplateDefaultValues(ImageTemplate imageTemplate) {
        this.origFilePath = imageTemplate.getOrigFilePath();
        this.xmlFilePath = imageTemplate.getXmlFilePath();
        this.xmlId = imageTemplate.getXmlId();
        this.top = imageTemplate.getTop();
        this.left = imageTemplate.getLeft();
        this.width = imageTemplate.getWidth();
        this.height = imageTemplate.getHeight();
        this.rotateAngle = imageTemplate.getRotateAngle();
        this.applyOffset = imageTemplate.getApplyOffset();
        this.editable = imageTemplate.getEditable();
        this.draggable = imageTemplate.getDraggable();
        this.dock = imageTemplate.getDock();
        this.designer = imageTemplate.getDesigner();
        this.zIndex = imageTemplate.getZIndex();
    }

    @Override
    public void setPosition(int top, int left, int width, int height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    /**
     * @return true if ProjectImage has same top, left, width, height, rotateAngle and zIndex
     */
    public boolean hasEqualBoundsAndZIndex(ProjectImage otherImage) {
        return top.equals(otherImage.top)
                && left.equals(otherImage.left)
                && width.equals(otherImage.width)
                && height.equals(otherImage.height)
                && this.zIndex == otherImage.zIndex
                && (rotateAngle == null ? otherImage.rotateAngle == null : rotateAngle.equals(otherImage.rotateAngle));
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public ProjectImage clone() {
        return new ProjectImage(getId(), getOrigFilePath(), getXmlFilePath(),
                backgroundColor, calendarFaceImagePath, getXmlId(),
                getTop(), getLeft(), getWidth(), getHeight(),
                getRotateAngle(), getApplyOffset(), getEditable(),
                getDraggable(), getDock(), getDesigner(), getZIndex(),
                getPageId(), getPoolImageId(), getUploadWidth(),
                getUploadHeight());
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Rect getBounds() {
        return new Rect(left, top, left + width, top + height);
    }

    public boolean isUserProjectImageWithImage() {
        return isUserProjectImage() && getPoolImageId() != null;
    }

    @Override
    public void setRotateAngle(Integer rotate) {
        this.rotateAngle = rotate;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public boolean isZIndexable() {
        return origFilePath == null && !isBackgroundProjectImage();
    }

    @Override
    public ProjectPageItemInterface loadFromDao(DaoSession session) {
        return session.getProjectImageDao().load(id);
    }

    public String getOrigFilePath() {
        return this.origFilePath;
    }

    public void setOrigFilePath(String origFilePath) {
        this.origFilePath = origFilePath;
    }

    public String getXmlFilePath() {
        return this.xmlFilePath;
    }

    public void setXmlFilePath(String xmlFilePath) {
        this.xmlFilePath = xmlFilePath;
    }

    public Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCalendarFaceImagePath() {
        return this.calendarFaceImagePath;
    }

    public void setCalendarFaceImagePath(String calendarFaceImagePath) {
        this.calendarFaceImagePath = calendarFaceImagePath;
    }

    @Override
    public String getXmlId() {
        return this.xmlId;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId;
    }

    @Override
    public Integer getTop() {
        return this.top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    @Override
    public Integer getLeft() {
        return this.left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    @Override
    public Integer getWidth() {
        return this.width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public Integer getHeight() {
        return this.height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public Integer getRotateAngle() {
        return this.rotateAngle;
    }

    public Boolean getApplyOffset() {
        return this.applyOffset;
    }

    public void setApplyOffset(Boolean applyOffset) {
        this.applyOffset = applyOffset;
    }

    public Boolean getEditable() {
        return this.editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Boolean getDraggable() {
        return this.draggable;
    }

    public void setDraggable(Boolean draggable) {
        this.draggable = draggable;
    }

    public String getDock() {
        return this.dock;
    }

    public void setDock(String dock) {
        this.dock = dock;
    }

    public Boolean getDesigner() {
        return this.designer;
    }

    public void setDesigner(Boolean designer) {
        this.designer = designer;
    }

    public Long getPageId() {
        return this.pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public Long getPoolImageId() {
        return this.poolImageId;
    }

    public void setPoolImageId(Long poolImageId) {
        this.poolImageId = poolImageId;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    @Generated(hash = 420848530)
    public ProjectPage getPage() {
        long __key = this.pageId;
        if (page__resolvedKey == null || !page__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProjectPage pageNew = daoSession.getProjectPageDao().load(__key);
            synchronized (this) {
                page = pageNew;
                page__resolvedKey = __key;
            }
        }
        return page;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1075297726)
    public PoolImage getPoolImage() {
        Long __key = this.poolImageId;
        if (poolImage__resolvedKey == null
                || !poolImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PoolImage poolImageNew = daoSession.getPoolImageDao().load(__key);
            synchronized (this) {
                poolImage = poolImageNew;
                poolImage__resolvedKey = __key;
            }
        }
        return poolImage;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 154070423)
    public void setPage(@NotNull ProjectPage page) {
        if (page == null) {
            throw new DaoException(
                    "To-one property 'pageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.page = page;
            pageId = page.getId();
            page__resolvedKey = pageId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1687700418)
    public void setPoolImage(PoolImage poolImage) {
        synchronized (this) {
            this.poolImage = poolImage;
            poolImageId = poolImage == null ? null : poolImage.getId();
            poolImage__resolvedKey = poolImageId;
        }
    }

    public void swap(ProjectImage otherImage) {
        if (otherImage == null) {
            setPoolImage(null);
        } else {
            PoolImage tempPoolImage = getPoolImage();
            setPoolImage(otherImage.getPoolImage());
            otherImage.setPoolImage(tempPoolImage);
            otherImage.update();
        }
        this.update();
    }

    public Integer getUploadWidth() {
        return this.uploadWidth;
    }

    public void setUploadWidth(Integer uploadWidth) {
        this.uploadWidth = uploadWidth;
    }

    public Integer getUploadHeight() {
        return this.uploadHeight;
    }

    public void setUploadHeight(Integer uploadHeight) {
        this.uploadHeight = uploadHeight;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1709652812)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProjectImageDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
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
    @Generated(hash = 1942392019)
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
    @Override
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public boolean isOverlay() {
        return origFilePath != null && "overlay".equalsIgnoreCase(xmlId);
    }

    public boolean isUserProjectImage() {
        return origFilePath == null && !isBackgroundProjectImage();
    }

    public boolean isBackgroundProjectImage() {
        return "b00".equals(xmlId.toLowerCase(Locale.US))
                || "b01".equals(xmlId.toLowerCase(Locale.US)) && backgroundColor != null;
    }

}
