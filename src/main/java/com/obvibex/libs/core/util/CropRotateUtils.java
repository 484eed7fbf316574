/*
 * Removes a pool image and everything tied to it: the imported file on disk, the pool image row,
 * and the image row it points to.
 */
package com.obvibex.libs.core.util;

import android.content.Context;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.photoservice.util.FileUtils;

import java.io.File;

public class CropRotateUtils {

    /**
     * A null id, or an id with no stored row, ends the call with nothing changed.
     */
    public static void deletePoolImage(Long poolImageId, DaoSession daoSession, Context context) {
        if (poolImageId == null) {
            return;
        }

        PoolImage poolImage = daoSession.getPoolImageDao().load(poolImageId);
        if (poolImage == null) {
            return;
        }

        // The image id must be read first. Both the file path and the last delete depend on it,
        // and it comes from the row about to be removed.
        Long imageId = poolImage.getImageId();

        // delete imported image file
        FileUtils.deleteRecursive(new File(ImportedImageProvider.getImportedImagePath(context, imageId)));

        // delete pool image from database
        daoSession.getPoolImageDao().delete(poolImage);

        // delete image from database
        daoSession.getImageDao().deleteByKey(imageId);
    }

}
