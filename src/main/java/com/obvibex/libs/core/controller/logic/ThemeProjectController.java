/*
 * Static helpers that build, edit, delete, preview and validate a photo project's pages, images
 * and texts. Pages come from one template list: the theme's page templates plus the product's
 * second page template if it has one, filtered by camera-model variation and capped at
 * maxPagesToLoad. initProject writes new pages straight through the DaoSession, while updateTheme
 * collects delete and add commands in a MacroCommand and hands them to the CommandManager in one
 * execute call. New free-editable items get their size and position from
 * setSmartPositionForProjectPageItem. validateProjectInput turns each user image and text into an
 * integer warning code and gathers the codes in EditorWarnings.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.EditorWarnings;
import com.obvibex.libs.core.model.themeeditor.PreviewCache;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.themeeditor.TextEditorItem;
import com.obvibex.libs.core.model.themeeditor.events.ProjectPreviewChangedEvent;
import com.obvibex.libs.core.model.undo.CommandManager;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;
import com.obvibex.libs.core.model.undo.command.AddProjectImageCommand;
import com.obvibex.libs.core.model.undo.command.AddProjectPageCommand;
import com.obvibex.libs.core.model.undo.command.AddProjectTextCommand;
import com.obvibex.libs.core.model.undo.command.DeleteProjectImageCommand;
import com.obvibex.libs.core.model.undo.command.DeleteProjectPageCommand;
import com.obvibex.libs.core.model.undo.command.DeleteProjectTextCommand;
import com.obvibex.libs.core.model.undo.command.MacroCommand;
import com.obvibex.libs.core.model.undo.command.RefreshEditorCommand;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ThemeProjectController {

    /**
     * Comparator-style ordering where overlay items always sort after non-overlay items whatever
     * their z-index, and items of the same kind sort by z-index difference; for example an overlay
     * with z-index 1 against a normal item with z-index 9 returns 1, while two normal items with 4
     * and 9 return -5.
     */
    public static int compareZIndex(ProjectPageItemInterface lhs, ProjectPageItemInterface rhs) {
        if (lhs.isOverlay() && !rhs.isOverlay()) {
            return 1;
        }
        else if (!lhs.isOverlay() && rhs.isOverlay()) {
            return -1;
        }
        else {
            return lhs.getZIndex() - rhs.getZIndex();
        }
    }

    /**
     * The position is computed while the new image is not yet on the page, so the centre-blocking
     * check looks only at existing images; taking the page's next highest z-index puts the new
     * image above every current item.
     */
    public static ProjectImage createFreeEditableProjectImage(ProjectPage projectPage)
    {
        ProjectImage projectImage = new ProjectImage();
        setSmartPositionForProjectPageItem(projectImage, projectPage);
        projectImage.setFreeEditableTemplateDefaultValues("", projectPage.getId(), null);
        projectImage.setZIndex(projectPage.findNextHighestZIndex());
        return projectImage;
    }

    /**
     * The style comes from the first source found, in this order: an existing text on the page,
     * then the page template's text templates, then the theme's style templates. Web-address
     * entries are skipped at every level. If all three are empty, the plain new ProjectText keeps
     * its default style.
     */
    public static ProjectText createFreeEditableProjectText(ProjectPage projectPage)
    {
        ProjectText projectText = new ProjectText();
        boolean projectTextCreated = false;
        for (ProjectText content : projectPage.getProjectTexts()) {
            if (content.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#")) {
                continue;
            }

            projectText = content.clone();
            // The clone keeps the source text's style, but its id and text are cleared so it acts
            // as a new empty item; its position is replaced further down by the smart positioning.
            projectText.setId(null);
            projectText.setText("");
            projectTextCreated = true;
            break;
        }

        // if no text exists on the page, try to take style of the page's text templates
        if (!projectTextCreated) {
            for (TextTemplate textTemplate : projectPage.getTemplate().getTextTemplates()) {
                if (textTemplate.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#")) {
                    continue;
                }

                projectText.setStyleId(textTemplate.getStyleId());
                projectText.fill(textTemplate.getStyle());
                projectTextCreated = true;
                break;
            }
        }

        // if no templateText exists, try to take style of project theme
        if (!projectTextCreated) {
            // Last fallback, so no flag is set here: if this loop finds nothing, the item keeps
            // the defaults of a new ProjectText.
            for (StyleTemplate styleTemplate : projectPage.getProject().getTheme().getStyleTemplates()) {
                if (styleTemplate.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#")) {
                    continue;
                }

                projectText.setStyleId(styleTemplate.getId());
                projectText.fill(styleTemplate);
                break;
            }
        }

        setSmartPositionForProjectPageItem(projectText, projectPage);
        projectText.setFreeEditableTemplateDefaultValues("", projectPage.getId());
        projectText.setZIndex(projectPage.findNextHighestZIndex());
        return projectText;
    }

    /**
     * Every project image that points at the pool image is detached first, then the image file is
     * deleted, then the database row, and last the entry is removed from the project's in-memory
     * list. Because of that removal, callers must not iterate over project.getPoolImages()
     * directly while calling this.
     */
    private static void deletePoolImage(DaoSession session, Context context, PoolImage poolImage, Project project)
    {
        for (ProjectPage projectPage : project.getProjectPages()) {
            for (ProjectImage projectImage : projectPage.getProjectImages()) {
                if (poolImage.getId().equals(projectImage.getPoolImageId())) {
                    projectImage.setPoolImage(null);
                }
            }
        }

        ProjectController.deleteImage(context, poolImage.getImage());

        session.getPoolImageDao().deleteInTx(poolImage);
        project.getPoolImages().remove(poolImage);
    }

    public static void deletePoolImages(DaoSession session, Context context, Project project, HashMap<Long, PoolImage> imagesToDelete)
    {
        // iterate over a copy, deletePoolImage removes from the project's list
        List<PoolImage> poolImages = new ArrayList<>();
        poolImages.addAll(project.getPoolImages());

        for (PoolImage poolImage : poolImages) {
            // A pool image is deleted when either its own id or its original image's id is a key
            // in the map, so images derived from a listed original are removed along with it.
            if (imagesToDelete.containsKey(poolImage.getId()) ||
                    imagesToDelete.containsKey(poolImage.getOrigImageId())) {
                deletePoolImage(session, context, poolImage, project);
            }
        }

        // Called once, after all deletions have finished.
        project.resetProjectPages();
    }

    /**
     * Deletes each page's images and texts and then the pages themselves; the Project row is not
     * deleted here.
     */
    public static void deleteProject(DaoSession session, Project project)
    {
        for (ProjectPage projectPage : project.getProjectPages()){
            session.getProjectImageDao().deleteInTx(projectPage.getProjectImages());
            session.getProjectTextDao().deleteInTx(projectPage.getProjectTexts());
        }

        session.getProjectPageDao().deleteInTx(project.getProjectPages());
    }

    /**
     * Language and business unit are saved with update() before any page is built. Each accepted
     * template yields one page, which is inserted before its images and texts are created from it.
     * Images are filled from the given pool images starting at index 0, and the text builder gets
     * the web address and the number of images created.
     */
    public static void initProject(AppLogger appLogger, DaoSession session, Project project, Language language, BusinessUnit businessUnit, List<PoolImage> poolImages, String cameraModelId, int maxPagesToLoad, String webAddress)
    {
        project.setLanguage(language);
        project.setBusinessUnit(businessUnit);
        project.update();
        List<PageTemplate> themePageTemplates = project.getTheme().getPageTemplates();
        List<PageTemplate> productPageTemplates = project.getProduct().getPageTemplates();


        appLogger.logMessage(TAG, "initProject maxPages: %d", maxPagesToLoad);

        appLogger.logMessage(TAG, "initProject themePageTemplates: %d", themePageTemplates.size());
        for (PageTemplate pageTemplate : themePageTemplates) {
            appLogger.logMessage(TAG, "initProject themePageTemplate: %s", pageTemplate.getXmlId());
        }

        appLogger.logMessage(TAG, "initProject productPageTemplates: %d", productPageTemplates.size());
        for (PageTemplate pageTemplate : productPageTemplates) {
            appLogger.logMessage(TAG, "initProject productPageTemplate: %s", pageTemplate.getXmlId());
        }

        List<PageTemplate> pageTemplates = new ArrayList<>();
        pageTemplates.addAll(themePageTemplates);
        // Only index 1 of the product templates is appended; the first product template is never
        // added here. maxPagesToLoad grows by one so this extra page does not push out a theme
        // page: with 3 theme templates, maxPagesToLoad 2 and two product templates, the list has 4
        // entries and the cap becomes 3.
        if (productPageTemplates.size() > 1) {
            pageTemplates.add(productPageTemplates.get(1));
            maxPagesToLoad += 1; // one more page for the second product page template
        }

        appLogger.logMessage(TAG, "initProject maxPages: %d", maxPagesToLoad);

        appLogger.logMessage(TAG, "initProject pageTemplates: %d", pageTemplates.size());

        int pageCount = 0;
        for (PageTemplate pageTemplate : pageTemplates) {
            // skip templates of a different variation
            if (isDifferentVariation(pageTemplate, cameraModelId)) {
                appLogger.logMessage(TAG, "initProject isDifferentVariation");
                continue;
            }

            // Post-increment compares the count before raising it, so with maxPagesToLoad 3 pages
            // are built for counts 0, 1 and 2, and the loop stops at the fourth accepted template.
            // Templates skipped for variation never reach this check, so they do not count.
            if (pageCount++ == maxPagesToLoad) {
                appLogger.logMessage(TAG, "initProject pageCount++ == maxPages");
                break;
            }

            ProjectPage projectPage = new ProjectPage();
            projectPage.setTemplate(pageTemplate);
            projectPage.setProject(project);
            session.getProjectPageDao().insert(projectPage);
            appLogger.logMessage(TAG, "initProject projectPageDao.insert");

            List<ProjectImage> projectImages = ProjectControllerUtil.createProjectImagesFromTemplate(projectPage, pageTemplate, poolImages, 0);
            session.getProjectImageDao().insertInTx(projectImages);
            appLogger.logMessage(TAG, "initProject projectImageDao.insert %d images", projectImages.size());


            List<ProjectText> projectTexts = ProjectControllerUtil.createProjectTextsFromTemplate(projectPage, pageTemplate, webAddress, null, false, projectImages.size());
            session.getProjectTextDao().insertInTx(projectTexts);
            appLogger.logMessage(TAG, "initProject projectTextDao.insert %d texts", projectTexts.size());
        }

        project.resetProjectPages();
    }

    /**
     * True only when both the camera model id and the template variation are non-null and differ
     * ignoring case. A null camera model, or a template without a variation, matches everything,
     * and "X1" matches "x1".
     */
    private static boolean isDifferentVariation(PageTemplate pageTemplate, String cameraModelId) {
        return (cameraModelId != null && pageTemplate.getVariation() != null) && !cameraModelId.equalsIgnoreCase(pageTemplate.getVariation());
    }

    /**
     * Only the items from getUserProjectImages and getUserProjectTexts count. The project is not
     * empty as soon as one such image has a pool image or one such text is non-null and non-empty.
     */
    public static boolean isEmpty(Project project) {
        for (ProjectPage projectPage : project.getProjectPages()) {
            for (ProjectImage projectImage : projectPage.getUserProjectImages()) {
                if (projectImage.getPoolImage() != null) {
                    return false;
                }
            }

            for (ProjectText projectText : projectPage.getUserProjectTexts()) {
                if (projectText.getText() != null && !projectText.getText().isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Images wider than the cache width are scaled to that width with integer height math:
     * 2000x1500 with a cache width of 500 gives 500 * 1500 / 2000 = 375. The caller's bitmap is
     * then recycled, so the caller must not use it after a resize. If the product mask asset
     * exists the preview is cached with alpha. ProjectPreviewChangedEvent is posted on the default
     * EventBus after caching either way.
     */
    public static void savePreview(Context context, Project project, Bitmap image)
    {
        int projectPreviewCacheWidth = context.getResources().getDimensionPixelSize(R.dimen.projectPreviewCacheWidth);
        if (image.getWidth() > projectPreviewCacheWidth) {
            Bitmap resizedImage = Bitmap.createScaledBitmap(image, projectPreviewCacheWidth, projectPreviewCacheWidth * image.getHeight() / image.getWidth(), false);
            image.recycle();
            image = resizedImage;
        }

        if (AssetUtils.assetFileExists(context, project.getProduct().getProductMaskImagePath())) {
            PreviewCache.cacheWithAlpha(image, context, "Projects", project.getId(), projectPreviewCacheWidth);
        }
        else {
            PreviewCache.cache(image, context, "Projects", project.getId(), projectPreviewCacheWidth);
        }

        EventBus.getDefault().post(new ProjectPreviewChangedEvent());
    }

    /**
     * Sizes are worked out inside the page minus the cover insets. For a 1000x800 template with
     * left and right insets of 20 and top and bottom insets of 10, the inner area is 960x780 and
     * the default size is 480x390. The last user item of the same type gives its size instead, but
     * only if it fits within that default in both dimensions.
     */
    private static void setSmartPositionForProjectPageItem(ProjectPageItemInterface projectPageItem, ProjectPage projectPage)
    {
        int left;
        int top;

        PageTemplate pageTemplate = projectPage.getTemplate();
        Product product = projectPage.getProject().getProduct();
        int edgeInsetLeftRight = product.getCoverEdgeInsetLeft() + product.getCoverEdgeInsetRight();
        int edgeInsetTopBottom = product.getCoverEdgeInsetTop() + product.getCoverEdgeInsetBottom();
        int pageWidth = pageTemplate.getWidth() - edgeInsetLeftRight;
        int pageHeight = pageTemplate.getHeight() - edgeInsetTopBottom;

        int width = (int)(pageWidth * 0.5f);
        int height = (int)(pageHeight * 0.5f);

        // look for other elements on this page, in order to apply same width/height
        if (projectPageItem instanceof ProjectImage) {
            if (!projectPage.getUserProjectImages().isEmpty()) {
                ProjectImage projectImage = projectPage.getUserProjectImages().get(projectPage.getUserProjectImages().size() - 1);
                if (projectImage.getWidth() <= width && projectImage.getHeight() <= height) {
                    width = projectImage.getWidth();
                    height = projectImage.getHeight();
                }
            }
        }
        else if (projectPageItem instanceof ProjectText) {
            if (!projectPage.getUserProjectTexts().isEmpty()) {
                ProjectText projectText = projectPage.getUserProjectTexts().get(projectPage.getUserProjectTexts().size() - 1);
                if (projectText.getWidth() <= width && projectText.getHeight() <= height) {
                    width = projectText.getWidth();
                    height = projectText.getHeight();
                }
            }
        }

        // The item is centred in the inner area and then shifted by the top and left insets. For
        // the example above, top = (780 - 390) / 2 + 10 = 205 and left = (960 - 480) / 2 + 20 =
        // 260.
        top = (int) ((pageHeight - height) * 0.5f) + product.getCoverEdgeInsetTop();
        left = (int) ((pageWidth - width) * 0.5f) + product.getCoverEdgeInsetLeft();

        boolean doCorrection = false;

        // check whether the center spot is already taken
        if (projectPageItem instanceof ProjectImage) {
            // check if there is an image already at the calculated position
            for (ProjectImage projectImage : projectPage.getUserProjectImages()) {
                // Images block the centre only on an exact match of top, left, width and height,
                // so an existing image offset by one unit does not trigger the correction.
                if (projectImage.getTop() == top && projectImage.getLeft() == left
                        && projectImage.getWidth() == width && projectImage.getHeight() == height) {
                    // center spot is blocked

                    doCorrection = true;
                    break;
                }
            }
        }
        else if (projectPageItem instanceof ProjectText) {
            // for free text items, we need to be more complex
            // we need to look for any text that is in the center of the page
            int dstCenterY = pageHeight / 2;
            // The centre and margin are measured in inner-page units, and the margin is 1% of each
            // inner dimension: an inner height of 780 gives a vertical margin of 7. Any text whose
            // centre lies within the margin in both axes blocks the spot.
            int dstCenterX = pageWidth / 2;
            int dstMarginY = pageHeight / 100;
            int dstMarginX = pageWidth / 100;

            for (ProjectText projectText : projectPage.getUserProjectTexts()) {
                int textCenterY = projectText.getTop() + projectText.getHeight() / 2;
                int textCenterX = projectText.getLeft() + projectText.getWidth() / 2;

                if (Math.abs(dstCenterY - textCenterY) <= dstMarginY
                        && Math.abs(dstCenterX - textCenterX) <= dstMarginX) {
                    // center spot is blocked

                    doCorrection = true;
                    break;
                }
            }
        }

        if (doCorrection) {
            // place the item at a random position within the page insets
            Random random = new Random();
            int minTop = product.getCoverEdgeInsetTop();
            // The +1 makes the upper bound inclusive, so the item stays within the insets. For an
            // 800-high template with height 390 and insets of 10, nextInt(391) + 10 gives a top
            // between 10 and 400.
            top = random.nextInt(pageTemplate.getHeight() - height - product.getCoverEdgeInsetBottom() - minTop + 1) + minTop;
            int minLeft = product.getCoverEdgeInsetLeft();
            left = random.nextInt(pageTemplate.getWidth() - width - product.getCoverEdgeInsetRight() - minLeft + 1) + minLeft;
        }

        projectPageItem.setPosition(top, left, width, height);
    }

    /**
     * Does nothing when the source is null. A null destination gets an aspect ratio of -1, which
     * never equals a real ratio, so the source crop rect is reset in that case. Otherwise the
     * ratios are compared as exact floats: 400x300 (1.333) against 300x400 (0.75) clears and saves
     * the crop rects of both pool images before swapping.
     */
    public static void swapProjectImages(ProjectImage srcProjectImage, ProjectImage dstProjectImage)
    {
        if (srcProjectImage != null) {
            float srcAspectRatio = srcProjectImage.getWidth() / (float)srcProjectImage.getHeight();
            float dstAspectRatio = dstProjectImage != null ? (dstProjectImage.getWidth() / (float)dstProjectImage.getHeight()) : -1;
            if (srcAspectRatio != dstAspectRatio) {
                // reset crop region on both images (if available), when aspect ratio does not match
                if (srcProjectImage.getPoolImage() != null) {
                    srcProjectImage.getPoolImage().setCropRect(null);
                    srcProjectImage.getPoolImage().update();
                }

                if (dstProjectImage != null && dstProjectImage.getPoolImage() != null) {
                    dstProjectImage.getPoolImage().setCropRect(null);
                    dstProjectImage.getPoolImage().update();
                }
            }
            srcProjectImage.swap(dstProjectImage);
        }
    }

    /**
     * Every image, text and page of the current project gets a delete command in the macro,
     * followed by add commands for the pages built from the new theme. Nothing is handed to the
     * CommandManager until the final execute call. Inside the loop, project.getProjectPages() is
     * read by index to carry texts from the old page at the same position over to the new one.
     */
    public static void updateTheme(Project project, ProductTheme theme, String cameraModelId, int maxPagesToLoad, boolean isSupportingPortrait, MacroCommand<ThemeCommandReceiverInterface> command, CommandManager<ThemeCommandReceiverInterface> commandManager)
    {
        // delete content of project
        for (int i = 0; i < project.getProjectPages().size(); i++) {
            ProjectPage projectPage = project.getProjectPages().get(i);

            for (int j = 0; j < projectPage.getProjectImages().size(); j++) {
                command.add(new DeleteProjectImageCommand(projectPage.getProjectImages().get(j)));
            }

            for (int k = 0; k < projectPage.getProjectTexts().size(); k++) {
                command.add(new DeleteProjectTextCommand(projectPage.getProjectTexts().get(k)));
            }

            command.add(new DeleteProjectPageCommand(project.getProjectPages().get(i)));
        }

        List<PageTemplate> pageTemplates = new ArrayList<>();
        // Page templates come from the new theme passed in, while the extra second template still
        // comes from the project's product, with the same page-limit bump as in initProject.
        pageTemplates.addAll(theme.getPageTemplates());
        List<PageTemplate> productPageTemplates = project.getProduct().getPageTemplates();
        if (productPageTemplates.size() > 1) {
            pageTemplates.add(productPageTemplates.get(1));
            maxPagesToLoad += 1; // one more page for the second product page template
        }

        int pageCount = 0;
        // Counts only pages that were actually built. It pairs each new page with the old page at
        // the same index and is passed as the page position to the add commands.
        int pageIndex = 0;
        for (PageTemplate pageTemplate : pageTemplates) {
            // skip templates of a different variation
            if (isDifferentVariation(pageTemplate, cameraModelId)) {
                continue;
            }
            if (pageCount++ == maxPagesToLoad) {
                break;
            }

            ProjectPage projectPage = new ProjectPage();
            projectPage.setTemplate(pageTemplate);
            projectPage.setProject(project);
            command.add(new AddProjectPageCommand(projectPage));

            List<ProjectImage> projectImages = ProjectControllerUtil.createProjectImagesFromTemplate(projectPage, pageTemplate, project.getVisiblePoolImages(), 0);
            for (ProjectImage projectImage : projectImages) {
                command.add(new AddProjectImageCommand(projectImage, pageIndex));
            }

            List<ProjectText> projectTexts = new ArrayList<>();
            String webAddress = "";
            // When an old page exists at this index, its texts other than the web-address text are
            // collected for the text builder, and the web-address text only supplies its string.
            // With no old page at this index the list is empty and webAddress stays "".
            for (ProjectText projectText : pageIndex < project.getProjectPages().size() ? project.getProjectPages().get(pageIndex).getProjectTexts() : new ArrayList<ProjectText>()) {
                if (!projectText.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#")) {
                    ProjectText newProjectText = new ProjectText();
                    newProjectText.copyStyle(projectText);
                    newProjectText.setText(projectText.getText());
                    projectTexts.add(projectText);
                }
                else {
                    webAddress = projectText.getText();
                }
            }

            // From the second built page on, portrait support is forced on and stays on, because
            // the parameter itself is reassigned. The first page uses the caller's value.
            if (pageIndex == 1) {
                isSupportingPortrait = true;
            }

            projectTexts = ProjectControllerUtil.createProjectTextsFromTemplate(projectPage, pageTemplate, webAddress, projectTexts, isSupportingPortrait, projectImages.size());
            for (ProjectText projectText : projectTexts) {
                command.add(new AddProjectTextCommand(projectText, pageIndex));
            }

            pageIndex++;
        }

        // Placed after every delete and add command, so it is the last entry in the macro.
        command.add(new RefreshEditorCommand(false, true));

        commandManager.execute(command, null);
    }

    /**
     * Reads only the bounds of the imported file, crops them to the item's aspect ratio, and
     * scales the template dpi by cropped source width over item width. With dpi 300, an item width
     * of 1000 and a cropped source width of 2000, printDpi is 600. Codes: 1 means no pool image, 3
     * means below the medium threshold, 2 means below the good threshold, 0 means no warning.
     */
    private static int validateProjectImage(Context context, int dpi, ProjectImage userProjectImage)
    {
        // 1: image missing
        if (userProjectImage.getPoolImage() == null) {
            return 1;
        }

        BitmapFactory.Options options = BitmapUtilities.getDecodeBoundsFromPath(ImportedImageProvider.getImportedImagePath(context, userProjectImage.getPoolImage().getImageId()));

        Rect srcRect = new Rect(0, 0, options.outWidth, options.outHeight);
        srcRect = ScaleUtils.cropToDstRatioRounded(srcRect, new RectF(0, 0, userProjectImage.getWidth(), userProjectImage.getHeight()));
        float printDpi = dpi * srcRect.width() / (float) userProjectImage.getWidth();

        // 3: low dpi, 2: medium dpi, 0: no warning
        if (printDpi < ProjectImage.QUALITY_MEDIUM_DPI) {
            return 3;
        }
        else if (printDpi < ProjectImage.QUALITY_GOOD_DPI) {
            return 2;
        }
        else {
            return 0;
        }
    }

    /**
     * Every user image and text adds one code, including 0 for no warning, and each page uses its
     * own template's dpi. The parameter named theme is a Project.
     */
    public  static EditorWarnings validateProjectInput(Context context, Project theme)
    {
        EditorWarnings editorWarnings = new EditorWarnings();

        for (ProjectPage projectPage : theme.getProjectPages()) {
            int dpi = projectPage.getTemplate().getDpi();

            for (ProjectImage userProjectImage : projectPage.getUserProjectImages()) {
                int warning = validateProjectImage(context, dpi, userProjectImage);
                editorWarnings.add(warning);
            }

            for (ProjectText userProjectText : projectPage.getUserProjectTexts()) {
                int warning = validateProjectText(context, dpi, userProjectText);
                editorWarnings.add(warning);
            }
        }

        return editorWarnings;
    }

    /**
     * The text is measured in calculations-only mode inside a box of the item's size, with point
     * sizes scaled by dpi/72; a 300-dpi template gives a factor of about 4.17. Returns 5 when the
     * text does not fit and 0 otherwise.
     */
    private static int validateProjectText(Context context, int dpi, ProjectText userProjectText) {
        TextEditorItem textEditorItem = new TextEditorItem(context, userProjectText);
        textEditorItem.dstRect = new RectF(0, 0, userProjectText.getWidth(), userProjectText.getHeight());
        textEditorItem.fontScaleFactor = dpi / 72.0f;
        textEditorItem.calculationsOnly = true;
        textEditorItem.setProjectText(userProjectText);
        // 5: text does not fit
        if (!textEditorItem.textFits()) {
            return 5;
        }

        return 0;
    }

    /**
     * Log tag passed to AppLogger in initProject.
     */
    private static final String TAG = "ThemeProjectController";
}
