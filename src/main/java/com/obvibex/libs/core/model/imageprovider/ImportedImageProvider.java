/*
 * Builds the thumbnail list for images already stored in a project's pool, loading the project
 * once at construction. getThumbnails numbers the visible pool images in descending order. It
 * marks each one as used when it, or one of its cropped versions, appears on a project page, as
 * checked by isUsedInProject. The static helpers build paths of the form images/<id>/original.jpg
 * under the app files dir, the layout written during import.
 */
package com.obvibex.libs.core.model.imageprovider;

import android.content.Context;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.imageprovider.ImportedThumbnail;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides image data which have already been imported into the app
 */
public class ImportedImageProvider {

    private final Project project;

    public ImportedImageProvider(DaoSession daoSession, long projectId) {
        project = daoSession.getProjectDao().load(projectId);
    }

    /**
     * Matches by pool image id across every image on every page. For the digital prints product
     * the page scan is skipped.
     */
    private boolean isUsedInProject(PoolImage pi, int ifoProductId) {
        // for this product every image counts as used
        if (ifoProductId == ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            return true;
        }

        for (ProjectPage page : project.getProjectPages()) {
            for (ProjectImage projectImage : page.getProjectImages()) {
                if (projectImage.getPoolImageId() != null && projectImage.getPoolImageId().equals(pi.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts pool images, skipping any that have an origImageId.
     */
    public int getImageCount() {
        int imageCount = 0;

        for (PoolImage pi : project.getPoolImages()) {
            if (pi.getOrigImageId() != null) {
                continue;
            }
            imageCount++;
        }

        return imageCount;
    }

    public ArrayList<ImportedThumbnail> getThumbnails() {
        ArrayList<ImportedThumbnail> thumbnails = new ArrayList<>();
        // Order ids count down from this total. With 3 counted images, the visible ones get 3, 2,
        // 1; with more visible images than counted ones, the ids reach 0 and below.
        int backupOrderId = getImageCount();
        List<PoolImage> visiblePoolImages = project.getVisiblePoolImages();

        int ifoProductId = project.getProduct().getIfoProductId();

        for (PoolImage pi : visiblePoolImages) {
            ImportedThumbnail thumbnail = new ImportedThumbnail(pi, backupOrderId--);
            thumbnail.setImported(true);
            thumbnail.setUsedInProject(isUsedInProject(pi, ifoProductId));

            if (!thumbnail.isUsedInProject()) {
                pi.resetCroppedPoolImages();

                // Each cropped version overwrites the flag, and the loop stops at the first used
                // one. The result is true if any crop is used, and stays false when there are no
                // crops.
                for (PoolImage croppedPi : pi.getCroppedPoolImages()) {
                    boolean isUsedInProject = isUsedInProject(croppedPi, ifoProductId);
                    thumbnail.setUsedInProject(isUsedInProject);

                    if (isUsedInProject)
                        break;
                }
            }

            thumbnail.setImageIdInSource(pi.getImage().getImageIdInSource());
            thumbnails.add(thumbnail);
        }

        return thumbnails;
    }

    public static String getImportedImageDirectory(Context context, Long imageId) {
        return context.getFilesDir() + "/images/" + imageId;
    }

    public static String getImportedImagePath(Context context, Long imageId) {
        return getImportedImageDirectory(context, imageId) + "/original.jpg";
    }
}
