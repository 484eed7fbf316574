/*
 * Represents one text item on a project page that is stored through greenDAO, with its text,
 * formatting, geometry, rotation and z-order, plus lazy to-one links to its page and style
 * template. Values can come from a TextTemplate (setTemplateDefaultValues), a StyleTemplate
 * (fill), another text (copyStyle), or fixed defaults for free-editable items. Call
 * __setDaoSession first; until then getPage, getStyle, delete, refresh and update throw
 * DaoException. isZIndexable excludes the web-address item from z-order, and ProjectPage relies on
 * that when it picks neighbours.
 */
package com.obvibex.libs.core.datamodel.xml;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.ProjectTextDao;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class ProjectText implements Serializable, ProjectPageItemInterface {

	public static final long serialVersionUID = 1L;
    /**
     * The one xmlId that isZIndexable treats as outside the z-order.
     */
    private static final String WEB_ADDRESS_XML_ID = "#T_OBVIBEX_WEB_ADDRESS#";

	/**
	 * Each holds the foreign key that its cached entity was loaded for, and the getter reloads
	 * when the key has changed. Being transient, both are null after deserialization, so the first
	 * get loads again and needs a session.
	 */
	private transient Long page__resolvedKey;
	private transient Long style__resolvedKey;

	private Long id;
	private Long styleId;
	private String xmlId;
	private String styleXmlId;
	private Integer rotateAngle;
	private Boolean applyOffset;
	private Boolean editable;
	private Boolean draggable;
	private String dock;
	private Boolean designer;
	private Integer top;
	private Integer left;
	private Integer width;
	private Integer height;
	private Long pageId;
	private String name;
	private String text;
	private Integer size;
	private String color;
	private Boolean bold;
	private Boolean underline;
	private Boolean italic;
	private String align;
	private String valign;
	/**
	 * A primitive int, so it is 0 rather than null when never set, unlike the boxed fields.
	 */
	private int zIndex;
	private ProjectPage page;
	private StyleTemplate style;

	private transient DaoSession daoSession;
	private transient ProjectTextDao myDao;

	public ProjectText() {}

	/**
	 * The arguments follow the stored columns in order; vAlign is kept in the valign field.
	 */
	public ProjectText(Long id, Long styleId, String xmlId, String styleXmlId, Integer rotateAngle,
			Boolean applyOffset, Boolean editable, Boolean draggable, String dock,
			Boolean designer, Integer top, Integer left, Integer width, Integer height,
			Long pageId, String name, String text, Integer size, String color, Boolean bold,
			Boolean underline, Boolean italic, String align, String vAlign, int zIndex) {
		this.id = id;
		this.styleId = styleId;
		this.xmlId = xmlId;
		this.styleXmlId = styleXmlId;
		this.rotateAngle = rotateAngle;
		this.applyOffset = applyOffset;
		this.editable = editable;
		this.draggable = draggable;
		this.dock = dock;
		this.designer = designer;
		this.top = top;
		this.left = left;
		this.width = width;
		this.height = height;
		this.pageId = pageId;
		this.name = name;
		this.text = text;
		this.size = size;
		this.color = color;
		this.bold = bold;
		this.underline = underline;
		this.italic = italic;
		this.align = align;
		this.valign = vAlign;
		this.zIndex = zIndex;
	}

	/**
	 * Passing null detaches the entity, and delete, refresh and update then throw.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getProjectTextDao() : null;
	}

	/**
	 * Copies text and formatting only; geometry, zIndex, rotation, ids and the page and style
	 * links stay unchanged.
	 */
	public void copyStyle(ProjectText style) {
		name = style.name;
		text = style.text;
		size = style.size;
		color = style.color;
		bold = style.bold;
		underline = style.underline;
		italic = style.italic;
		align = style.align;
		valign = style.valign;
	}

	/** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Compares content, formatting and geometry but ignores id, pageId, styleId, xmlId and the
	 * behaviour flags. name, color, align, valign, top, left, width and height are dereferenced
	 * directly, so both objects need them set.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public boolean equals(Object other)
		{
		if (other == null)
			return false;
		// An exact class match is required, so an instance of a subclass never equals a
		// ProjectText.
		if (other.getClass() != this.getClass())
			return false;

		ProjectText that = (ProjectText)other;

		if (this.text != null ? !this.text.equals(that.text) : that.text != null)
			return false;
		if (!that.name.equals(this.name))
			return false;
		if (this.size != null ? !this.size.equals(that.size) : that.size != null)
			return false;
		// Colors are compared as parsed ARGB ints, so "#ff0000" and "#FFFF0000" match, since the
		// six-digit form gets full alpha.
		if (Color.parseColor(this.color) != Color.parseColor(that.color))
			return false;
		if (that.underline != this.underline)
			return false;
		if (that.bold != this.bold)
			return false;
		if (that.italic != this.italic)
			return false;
		// Alignments match case-insensitively; for example, "Center" equals "center".
		if (!that.align.toLowerCase().equals(this.align.toLowerCase()))
			return false;
		if (!that.valign.toLowerCase().equals(this.valign.toLowerCase()))
			return false;
		if (!that.top.equals(this.top))
			return false;
		if (!that.left.equals(this.left))
			return false;
		if (!that.width.equals(this.width))
			return false;
		if (!that.height.equals(this.height))
			return false;
		if (that.zIndex != this.zIndex)
			return false;
		if ((this.rotateAngle != null ? !this.rotateAngle.equals(that.rotateAngle) : that.rotateAngle != null))
			return false;

		return true;
		}

	/**
	 * Hashes only fields that equals also checks, so equal texts give equal hashes; each step
	 * multiplies by 31 before it adds the next field.
	 */
	@Override
	public int hashCode() {
		int result = text != null ? text.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (size != null ? size.hashCode() : 0);
		result = 31 * result + (top != null ? top.hashCode() : 0);
		result = 31 * result + (left != null ? left.hashCode() : 0);
		result = 31 * result + (width != null ? width.hashCode() : 0);
		result = 31 * result + (height != null ? height.hashCode() : 0);
		result = 31 * result + zIndex;
		result = 31 * result + (rotateAngle != null ? rotateAngle.hashCode() : 0);
		return result;
	}

	/**
	 * Takes formatting from the style template, with flags and alignments read through its
	 * getSafe* getters; text, geometry and links are left as they were.
	 */
	public void fill(StyleTemplate from) {
		name = from.getName();
		size = from.getSize();
		color = from.getColor();
		underline = from.getSafeUnderline();
		bold = from.getSafeBold();
		italic = from.getSafeItalic();
		align = from.getSafeAlign();
		valign = from.getSafeValign();
	}

	public String getAlign() {
		return align;
	}

	public Boolean getApplyOffset() {
		return applyOffset;
	}

	public Boolean getBold() {
		return bold;
	}

	public String getColor() {
		return color;
	}

	@Override
	public Rect getBounds() {
		// The rectangle spans left to left+width and top to top+height. For example, left 10, top
		// 20, width 100 and height 30 give (10, 20, 110, 50). All four values are unboxed, so each
		// must be set.
		return new Rect(getLeft(), getTop(), left + getWidth(), top + getHeight());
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

	@Override
	public Integer getHeight() {
		return height;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	public Boolean getItalic() {
		return italic;
	}

	@Override
	public Integer getLeft() {
		return left;
	}

	public String getName() {
		return name;
	}

	/** To-one relationship, resolved on first access. */
	@Override
	public ProjectPage getPage() {
		// pageId is unboxed, so it must be set. The load runs outside the lock, and then the
		// entity and its key are stored together under it.
		long __key = this.pageId;
		if (page__resolvedKey == null || !page__resolvedKey.equals(__key)) {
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

	public Long getPageId() {
		return pageId;
	}

	@Override
	public Integer getRotateAngle() {
		return rotateAngle;
	}

	/** To-one relationship, resolved on first access. */
	public StyleTemplate getStyle() {
		// Works like getPage, but for styleId and the style template table.
		long __key = this.styleId;
		if (style__resolvedKey == null || !style__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			StyleTemplate styleNew = daoSession.getStyleTemplateDao().load(__key);
			synchronized (this) {
				style = styleNew;
				style__resolvedKey = __key;
			}
		}
		return style;
	}

	public Integer getSize() {
		return size;
	}

	public Long getStyleId() {
		return styleId;
	}

	public String getStyleXmlId() {
		return styleXmlId;
	}

	public String getText() {
		return text;
	}

	@Override
	public Integer getTop() {
		return top;
	}

    public Boolean getUnderline() {
        return underline;
    }

    public String getValign() {
        return valign;
    }

	@Override
	public Integer getWidth() {
		return width;
	}

	@Override
	public String getXmlId() {
		return xmlId;
	}

	@Override
	public int getZIndex() {
		return zIndex;
	}

	@Override
	public boolean isOverlay() {
		// A text item never counts as an overlay.
		return false;
	}

	@Override
	public boolean isZIndexable() {
		// xmlId must be set. Only the web-address text returns false, which makes
		// ProjectPage.findNextNeighbour return null when that text is the nearest neighbour.
		return !xmlId.equals(WEB_ADDRESS_XML_ID);
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void refresh()
		{
		if (myDao == null)
			{
			throw new DaoException("Entity is detached from DAO context");
			}
		myDao.refresh(this);
		}

	/** To-one relationship, returned entity is cached. */
	public void setPage(ProjectPage page) {
		if (page == null) {
			throw new DaoException("To-one property 'pageId' has not-null constraint; cannot set to-one to null");
		}
		// Sets the cached page, pageId and resolved key together, so the next getPage returns this
		// page without a load.
		synchronized (this) {
			this.page = page;
			pageId = page.getId();
			page__resolvedKey = pageId;
		}
	}

	@Override
	public void setPosition(int top, int left, int width, int height) {
		this.top = top;
		this.left = left;
		this.width = width;
		this.height = height;
	}

	/** To-one relationship, returned entity is cached. */
	public void setStyle(StyleTemplate style) {
		if (style == null) {
			throw new DaoException("To-one property 'styleId' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this) {
			this.style = style;
			styleId = style.getId();
			style__resolvedKey = styleId;
		}
	}

	/**
	 * Copies the layout and behaviour of the template; text, formatting, pageId and zIndex stay
	 * untouched.
	 */
	public void setTemplateDefaultValues(TextTemplate template) {
		styleId = template.getStyleId();
		xmlId = template.getXmlId();
		styleXmlId = template.getStyleXmlId();
		rotateAngle = template.getRotateAngle();
		applyOffset = template.getApplyOffset();
		editable = template.getEditable();
		draggable = template.getDraggable();
		dock = template.getDock();
		designer = template.getDesigner();
		top = template.getTop();
		left = template.getLeft();
		width = template.getWidth();
		height = template.getHeight();
	}

	/**
	 * Used when no template exists; styleId, styleXmlId and geometry keep whatever values they
	 * had.
	 */
	public void setFreeEditableTemplateDefaultValues(String xmlId, Long pageId) {
		this.xmlId = xmlId;
		this.pageId = pageId;
		// any default value != null
		rotateAngle = 0;
		applyOffset = false;
		editable = true;
		draggable = true;
		dock = "bottom";
		designer = false;
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
	 * Entity must attached to an entity context.
	 */
	@Override
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	@Override
	public ProjectText clone() {
		// Builds the copy through the full constructor, so the copy shares field values but has no
		// session, no cached page or style, and null resolved keys. It must be attached before any
		// lazy get.
		ProjectText text = new ProjectText(this.id, this.styleId, this.xmlId, this.styleXmlId, this.rotateAngle, this.applyOffset, this.editable, this.draggable, this.dock, this.designer, this.top, this.left, this.width, this.height, this.pageId, this.name, this.text, this.size, this.color, this.bold, this.underline, this.italic, this.align, this.valign, this.zIndex);
		text.id = this.id;
		return text;
	}

    public void setAlign(String align) {
        this.align = align;
    }

    public void setApplyOffset(Boolean applyOffset) {
        this.applyOffset = applyOffset;
    }

	public void setBold(Boolean bold) {
		this.bold = bold;
	}

	public void setColor(String color) {
		this.color = color;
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

	public void setItalic(Boolean italic) {
		this.italic = italic;
	}

	public void setLeft(Integer left) {
		this.left = left;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageId(Long pageId) {
		this.pageId = pageId;
	}

	@Override
	public void setRotateAngle(Integer rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setStyleId(Long styleId) {
		this.styleId = styleId;
	}

    public void setStyleXmlId(String styleXmlId) {
        this.styleXmlId = styleXmlId;
    }

	public void setText(String text) {
		this.text = text;
	}

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

	public void setXmlId(String xmlId) {
		this.xmlId = xmlId;
	}

	@Override
	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	@Override
	public ProjectPageItemInterface loadFromDao(DaoSession daoSession) {
		// Uses the given session rather than the attached one, so it works on a detached copy too;
		// id must be set.
		return daoSession.getProjectTextDao().load(id);
	}
}
