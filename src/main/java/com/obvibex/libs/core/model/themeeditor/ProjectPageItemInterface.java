/*
 * Common contract for items placed on a project page, such as the ProjectText that TextEditorItem
 * returns through this type. It covers identity by database id and XML id, position, size and
 * bounds, rotation, z-order and overlay flags, saving and reloading through a DaoSession, and
 * cloning.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.graphics.Rect;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;

public interface ProjectPageItemInterface {

	public ProjectPage getPage();

	public Long getId();

	public String getXmlId();

	public void setPosition(int position, int x, int y, int height);

	public Integer getRotateAngle();

	public void setRotateAngle(Integer rotateAngle);

	public void update();

	public ProjectPageItemInterface loadFromDao(DaoSession session);

	public boolean isZIndexable();

	public boolean isOverlay();

	public Integer getWidth();

	public Integer getHeight();

	public Integer getLeft();

	public Integer getTop();

	public int getZIndex();

	public void setZIndex(final int zIndex);

	public Rect getBounds();

	public ProjectPageItemInterface clone();

}
