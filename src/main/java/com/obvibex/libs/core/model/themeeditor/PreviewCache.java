/*
 * Stores preview bitmaps in the app cache directory under cacheDir/tableName/itemId/size and looks
 * them up again. Previews are saved as original.jpg (JPEG, quality 90), or as original.png when
 * transparency must be kept. The lookup methods return an absolute path only when the file exists,
 * and null otherwise. Project previews take their size from a dimension resource and choose PNG or
 * JPEG: PNG is used when the product's mask asset exists or the product is the digital-prints
 * product. remove() deletes a whole item folder, including every cached size.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.content.Context;
import android.graphics.Bitmap;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.photoservice.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class PreviewCache {

	/**
	 * Any existing original.jpg is deleted and rewritten. Exceptions are only printed, so the
	 * caller gets no sign that the write failed. Example path:
	 * cacheDir/Projects/42/300/original.jpg.
	 */
	public static void cache(final Bitmap bitmap, final Context context, final String tableName, final Long itemId, int size) {
		final File dir = new File(getPreviewDirectory(context, tableName, itemId, size));
		// Creates each missing folder down to the size level. The result is not checked.
		dir.mkdirs();

		FileOutputStream out = null;
		File file = new File(dir, "original.jpg");
		if (file.exists()) {
			file.delete();
		}
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works the same way as cache, but writes PNG so alpha survives. Android ignores the quality
	 * value for PNG. Only getPreviewPathWithAlphaOrNull finds these files.
	 */
	public static void cacheWithAlpha(final Bitmap bitmap, final Context context, final String tableName, final Long itemId, int size) {
		final File dir = new File(getPreviewDirectory(context, tableName, itemId, size));
		dir.mkdirs();

		FileOutputStream out = null;
		File file = new File(dir, "original.png");
		if (file.exists()) {
			file.delete();
		}
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getPreviewDirectory(final Context context, final String tableName, final Long itemId, int size) {
		// String concatenation turns a null itemId into a "null" path segment.
		return context.getCacheDir() + "/" + tableName + "/" + itemId + "/" + size;
	}

	public static String getPreviewPathOrNull(final Context context, final String tableName, final Long itemId, int size) {
		final String dirPath = getPreviewDirectory(context, tableName, itemId, size);
		File file = new File(dirPath, "original.jpg");
		return file.exists() ? file.getAbsolutePath() : null;
	}

	public static String getPreviewPathWithAlphaOrNull(final Context context, final String tableName, final Long itemId, int size) {
		final String dirPath = getPreviewDirectory(context, tableName, itemId, size);
		File file = new File(dirPath, "original.png");
		return file.exists() ? file.getAbsolutePath() : null;
	}

	public static boolean hasProjectPreviewImage(final Context context, final Project project) {
		return FileUtils.fileExists(getProjectPreviewImagePath(context, project));
	}

	/**
	 * Returns null when no preview of the matching format has been cached at this size.
	 */
	public static String getProjectPreviewImagePath(final Context context, final Project project) {
		final String productMaskImageFileName = project.getProduct().getProductMaskImagePath();
		
		final int size = context.getResources().getDimensionPixelSize(R.dimen.projectPreviewCacheWidth);
		// Decides which file format was written for this project, so it must agree with the choice
		// between cache and cacheWithAlpha.
		final boolean hasAlpha = AssetUtils.assetFileExists(context, productMaskImageFileName) || ObvibexProductProvider.DIGITAL_PRINTS_ID == project.getProduct().getIfoProductId().intValue();
		return hasAlpha ? getPreviewPathWithAlphaOrNull(context, "Projects", project.getId(), size) : getPreviewPathOrNull(context, "Projects", project.getId(), size);
	}

	public static void remove(final Context context, final String tableName, final Long itemId) {
		// Deletes the itemId folder, which covers every size and both formats.
		FileUtils.deleteRecursive(new File(getPreviewDirectory(context, tableName, itemId)));
	}

	private static String getPreviewDirectory(final Context context, final String tableName, final Long itemId) {
		return context.getCacheDir() + "/" + tableName + "/" + itemId;
	}

}
