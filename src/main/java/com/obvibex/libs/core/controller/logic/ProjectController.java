/*
 * Static helpers that create, delete and display projects using the DaoSession, the app's files
 * directory and the preview cache. createProject names each project after its product plus a
 * per-product running index. deleteProject hands format cleanup to the theme or photos controller,
 * then removes images no other project uses, the pool images, the project row, its cached preview,
 * its file directory and its cart item. Previews load from the cache through Glide, with the
 * product image as the fallback.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.ProjectDao;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.photoservice.util.FileUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Controller to (mostly static) load and manipulate projects.
 */
public final class ProjectController {

    /**
     * Text xmlId that onServerUrlChange replaces with the server URL.
     */
    public static final String WEB_URL_PLACEHOLDER = "#T_OBVIBEX_WEB_ADDRESS#";
    public static final String VARIATION_LANDSCAPE = "landscape";
    public static final String VARIATION_PANORAMA = "panorama";
    public static final String VARIATION_RIGHT_HAND = "righthand";
    public static final String VARIATION_LEFT_HAND = "lefthand";

    public static final String[] PAGE_VARIATIONS_WIDE = new String[]{
            VARIATION_LANDSCAPE,
            VARIATION_PANORAMA,
            VARIATION_RIGHT_HAND,
            VARIATION_LEFT_HAND
    };
    public static final String[] PAGE_LEFT_OR_RIGHT_HAND = new String[]{
            VARIATION_RIGHT_HAND,
            VARIATION_LEFT_HAND
    };

    /**
     * Creates a project for the selected product and inserts it into the database.
     */
    public static Project createProject(Context context, Long productId, Long themeId, DaoSession daoSession) {
        // The first project of a product is named after the product alone and later ones get the
        // index appended, e.g. "Album", "Album 1", "Album 2". Numbering continues from the highest
        // remaining index, so gaps left by deleted projects are not refilled.
        Product product = daoSession.getProductDao().load(productId);
        String productName = context.getString(product.getTitle().getResourceId());

        Project project = new Project();
        project.setDateCreated(new Date());

        final int nextProjectIndex = getNextAvailableProductProjectIndex(product, daoSession);
        project.setProductProjectIndex(nextProjectIndex);
        if (nextProjectIndex == 0)
            project.setName(productName);
        else
            project.setName(productName + " " + nextProjectIndex);

        project.setProductId(productId);
        project.setThemeId(themeId);

        // The application context has to be the app's application class or the cast throws; a
        // missing language stops creation before anything is inserted.
        Language language = ((ObvibexApplication) context.getApplicationContext()).getLanguageController().getDeliveryCountryLanguage();
        Objects.requireNonNull(language);
        project.setLanguage(language);

        daoSession.getProjectDao().insert(project);

        return project;
    }

    /**
     * Deletes an image from the database if it is not used by any other projects. Also deletes the
     * file if existing.
     */
    public static void deleteImage(Context context, Image image) {
        // Null images are ignored. An image linked to more than one project keeps its row and
        // file, because a count of one means only the project being cleaned up uses it.
        if (image != null && image.getProjects().size() <= 1) {

            String filePath = ImportedImageProvider.getImportedImagePath(context, image.getId());
            File imageFile = new File(filePath);
            if (imageFile.exists())
                imageFile.delete();

            image.delete();
        }
    }

    public static void deleteProject(Context context, DaoSession session, Project project) {
        // A project with a theme has its data removed by ThemeProjectController, any other by
        // PhotosProjectController.
        if(project.getTheme() != null) {
            ThemeProjectController.deleteProject(session, project);
        } else {
            PhotosProjectController.deleteProject(session, project);
        }

        // Image rows and files are handled before the pool-image rows that reference them are
        // deleted.
        for (PoolImage poolImage : project.getPoolImages()) {
            deleteImage(context, poolImage.getImage());
        }

        session.getPoolImageDao().deleteInTx(project.getPoolImages());
        session.getProjectDao().delete(project);

        PreviewCache.remove(context, "Projects", project.getId());

        deleteProjectFileDirectory(context, project.getId());

        ShoppingCartController.deleteCartItemByProject(project);
    }

    private static void deleteProjectFileDirectory(Context context, Long projectId) {
        File projectFileDirectory = getProjectFileDirectory(context, projectId);
        FileUtils.deleteRecursive(projectFileDirectory);
    }

    /**
     * Returns the next free project index for the given product.
     * @return 0 if no project has been created yet.
     */
    private static int getNextAvailableProductProjectIndex(Product product, DaoSession daoSession) {
        // Sorting this product's projects by index in descending order with limit 1 yields the
        // current maximum, e.g. 2, which makes the next index 3.
        QueryBuilder<Project> queryBuilderHighestProjectIndex = daoSession.getProjectDao().queryBuilder();
        queryBuilderHighestProjectIndex.where(ProjectDao.Properties.ProductId.eq(product.getId()));
        queryBuilderHighestProjectIndex.limit(1);
        queryBuilderHighestProjectIndex.orderDesc(ProjectDao.Properties.ProductProjectIndex);
        List<Project> maxIndexProjects = queryBuilderHighestProjectIndex.list();

        if (maxIndexProjects != null && maxIndexProjects.size() > 0) {
            Project maxIndexProject = maxIndexProjects.get(0);

            // increase max index by 1 starting from zero
            return (maxIndexProject.getProductProjectIndex() + 1);
        }

        return 0;
    }

    /**
     * Returns the base directory for all files related to a project.
     */
    public static File getProjectFileDirectory(Context context, Long projectId) {
        // Resolves to <filesDir>/projects/<projectId>.
        File projects = new File(context.getFilesDir(), "projects");
        return new File(projects, projectId.toString());
    }

    /**
     * Sets the current website URL in all project texts that hold the web address placeholder.
     */
    public static void onServerUrlChange(DaoSession daoSession, String serverUrl) {
        // Every project's text whose xmlId is the placeholder is overwritten and saved one row at
        // a time.
        for (ProjectText projectText : daoSession.getProjectTextDao().loadAll()) {
            if (projectText.getXmlId().equals(WEB_URL_PLACEHOLDER)) {
                projectText.setText(serverUrl);
                projectText.update();
            }
        }
    }

    public static void setProjectPreviewImageWithBackgroundShadow(Context context, Project project,
                                                           ImageView previewImageView,
                                                           final FrameLayout previewLayout) {
        // Clears the image and background first so a previous preview or shadow does not stay
        // visible while the new one loads.
        previewImageView.setImageResource(android.R.color.transparent);
        previewLayout.setBackgroundResource(android.R.color.transparent);

        String previewImagePath = PreviewCache.getProjectPreviewImagePath(context, project);
        Drawable defaultPreviewImageDrawable = AssetUtils.getDrawable(context, project.getProduct().getProductImagePath());

        // The file's last-modified time serves as the Glide cache signature, so a rewritten
        // preview is loaded again. A missing or failing preview shows the product image instead.
        RequestOptions imageLoadingOptions = new RequestOptions()
                .error(defaultPreviewImageDrawable)
                .signature(new MediaStoreSignature(null, FileUtils.getLastModified(previewImagePath), 0));
        Glide.with(context)
                .load(previewImagePath)
                .apply(imageLoadingOptions)
                .into(previewImageView);

        // The background shadow is added only when a cached preview path exists.
        if (previewImagePath != null)
            DesignUtils.setProjectPreviewBackgroundShadow(project, previewLayout);
    }

    /**
     * Yields 1 when image optimization is enabled and 0 otherwise.
     */
    public static int getImageOptimizationAsInteger(Project project) {
        return Integer.parseInt(getImageOptimizationAsString(project));
    }

    public static String getImageOptimizationAsString(Project project) {
        return project.getImageOptimizationEnabled() ? "1" : "0";
    }
}
