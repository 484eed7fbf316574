/*
 * Editor item for a page background: it fills the canvas with a single colour once one is set, and
 * keeps a clone of its ProjectImage so the stored record can be reloaded by id.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.graphics.Canvas;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;

public class BackgroundEditorItem extends AEditorItem {

	private int mBackgroundColor;
	private ProjectImage mProjectImage;

	public void setProjectImage(ProjectImage projectImage) {
		// Keeps projectImage.clone() rather than the passed object; loadProjectPageItem reads its
		// id.
		mProjectImage = projectImage.clone();
	}

	public void setBackgroundColor(int backgroundColor) {
		mBackgroundColor = backgroundColor;
		// Only setting the colour marks the item ready; until then draw does nothing.
		isReady = true;
	}

	@Override
	@Nullable
	public ProjectPageItemInterface loadProjectPageItem(DaoSession daoSession) {
		// Requires setProjectImage to have been called first, otherwise mProjectImage is null and
		// this throws.
		return daoSession.getProjectImageDao().load(mProjectImage.getId());
	}

	@Override
	@Nullable
	public ProjectPageItemInterface getProjectPageItem() {
		return mProjectImage;
	}

	@Override
	public Type getType() {
		return Type.BACKGROUND;
	}

	@Override
	public void draw(Canvas canvas, AEditorItem.PaintProviderInterface paintProvider, boolean hideUncustomised) {
		if (!isReady) {
			return;
		}
		canvas.save();
		// drawColor fills the whole clip area and ignores the item's dstRect.
		canvas.drawColor(mBackgroundColor);
		canvas.restore();
	}

	@Override
	public void invalidateBounds() {
		/* implementation does not demand anything */
	}
}
