/*
 * Builds the image and text entries of one project page from a page template, filling photo slots
 * from the project's pool images and text slots from earlier texts. Both methods assign z-indexes
 * upward from a caller-given start, so a caller can chain them by passing the next free index from
 * one call into the other. Returned objects are new and not yet persisted.
 */
package com.obvibex.libs.core.controller.logic;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.xml.AutoLayoutTemplate;
import com.obvibex.libs.core.datamodel.xml.ImageTemplate;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;
import com.obvibex.libs.core.model.collage.Bric;

import java.util.ArrayList;
import java.util.List;

public class ProjectControllerUtil
{
    private ProjectControllerUtil()
    {

    }

    /**
     * Fixed image templates are handled first, then at most one auto-layout area. For example,
     * with initialZIndex 5 and templates [background, empty photo slot, slot with its own file]
     * plus an auto layout yielding two images, the z-indexes are -1, 5, 6, then 7 and 8.
     */
    public static List<ProjectImage> createProjectImagesFromTemplate(
            ProjectPage projectPage,
            PageTemplate pageTemplate,
            List<PoolImage> projectPoolImages,
            int initialZIndex)
    {
        List<ProjectImage> result = new ArrayList<>();

        List<ImageTemplate> imageTemplates = pageTemplate.getImageTemplates();
        int zIndex = initialZIndex;
        int userPoolIndex = 0;

        for (int i = 0; i < imageTemplates.size(); i++)
        {
            ImageTemplate imageTemplate = imageTemplates.get(i);
            ProjectImage projectImage = new ProjectImage();
            // Background templates are placed below everything at z-index -1 and take neither a
            // z-index from the counter nor a pool image.
            if (imageTemplate.isBackgroundImageTemplate())
            {
                projectImage.setBackgroundTemplateDefaultValues(
                        imageTemplate.getXmlId(),
                        projectPage.getId(),
                        imageTemplate.getBackgroundColor(),
                        imageTemplate.getWidth(),
                        imageTemplate.getHeight(),
                        imageTemplate.getTop(),
                        imageTemplate.getLeft());

                projectImage.setZIndex(-1);
            }
            else
            {
                projectImage.setPage(projectPage);
                projectImage.setTemplateDefaultValues(imageTemplate);
                projectImage.setZIndex(zIndex++);

                // Only slots without a file of their own take user photos, in pool order; the
                // index advances even past the pool's end, so later empty slots are left without
                // an image rather than reusing one.
                if (imageTemplate.getOrigFilePath() == null)
                {
                    if (userPoolIndex < projectPoolImages.size())
                    {
                        projectImage.setPoolImage(projectPoolImages.get(userPoolIndex));
                    }
                    userPoolIndex++;
                }
            }
            result.add(projectImage);
        }

        List<AutoLayoutTemplate> autoLayoutTemplates = pageTemplate.getAutoLayoutTemplates();
        // Only the first auto-layout template is used, and Bric.layout gets the whole pool,
        // independent of how many pool images the fixed slots above already took.
        if (!autoLayoutTemplates.isEmpty())
        {
            int poolIndex = 0;
            AutoLayoutTemplate autoLayoutTemplate = autoLayoutTemplates.get(0);

            List<Bric.Image> bricImages = Bric.layout(
                    projectPoolImages,
                    autoLayoutTemplate.getWidth(),
                    autoLayoutTemplate.getHeight(),
                    autoLayoutTemplate.getTop(),
                    autoLayoutTemplate.getLeft());

            for (Bric.Image image : bricImages)
            {
                ProjectImage projectImage = new ProjectImage();
                // Each laid-out image is paired with the pool image at the same position, so the
                // layout is expected to return no more images than the pool holds.
                projectImage.setFreeEditableTemplateDefaultValues(
                        autoLayoutTemplate.getXmlId(),
                        projectPage.getId(),
                        projectPoolImages.get(poolIndex++).getId());
                projectImage.setZIndex(zIndex++);
                // Geometry comes from Bric's computed absolute position and scaled size,
                // overriding whatever the defaults set.
                projectImage.setPosition(
                        image.absoluteTop,
                        image.absoluteLeft,
                        image.scaledWidth,
                        image.scaledHeight);
                result.add(projectImage);
            }
        }

        return result;
    }

    /**
     * Existing texts fill the templates in order, one per template. The web-address template gets
     * obviBexWebAddress and uses up no existing text. Once existing texts are null or used up,
     * templates keep their default values.
     */
    public static List<ProjectText> createProjectTextsFromTemplate(
            ProjectPage projectPage,
            PageTemplate pageTemplate,
            String obviBexWebAddress,
            @Nullable List<ProjectText> existingProjectTexts,
            boolean copyExistingStyles,
            int initialZIndex)
    {
        List<ProjectText> result = new ArrayList<>();

        int userTextIndex = 0;
        int zIndex = initialZIndex;
        for (TextTemplate textTemplate : pageTemplate.getTextTemplates())
        {
            ProjectText projectText = new ProjectText();
            projectText.setPage(projectPage);
            // Style and geometry are applied after the template defaults so they always come from
            // the template, even if the defaults set them differently.
            projectText.setTemplateDefaultValues(textTemplate);

            projectText.fill(textTemplate.getStyle());
            projectText.setTop(textTemplate.getTop());
            projectText.setLeft(textTemplate.getLeft());
            projectText.setWidth(textTemplate.getWidth());
            projectText.setHeight(textTemplate.getHeight());
            projectText.setZIndex(zIndex++);

            // For example, templates [A, web address, B] with existing texts [x] give A the text
            // x, the web-address slot the passed address, and B its template default.
            if (textTemplate.getXmlId().equals("#T_OBVIBEX_WEB_ADDRESS#"))
            {
                projectText.setText(obviBexWebAddress);
            }
            else if (existingProjectTexts != null && userTextIndex < existingProjectTexts.size())
            {
                // Styles are copied before the text is set, so a copied style never replaces the
                // text taken over from the existing item.
                if (copyExistingStyles)
                {
                    projectText.copyStyle(existingProjectTexts.get(userTextIndex));
                }
                projectText.setText(existingProjectTexts.get(userTextIndex).getText());
                userTextIndex++;
            }

            result.add(projectText);
        }

        return result;
    }
}
