package com.obvibex.libs.core.view.editor;

import android.graphics.Color;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover element provider. For every style except IMAGE_FULL_SIZE it replaces the template images
 * with a cloned photo, a solid background and, for the blurred style, a border.
 */
public class BookletCoverElementProvider extends BookletProjectPageManager.PageElementProvider {

    private BookletOverviewViewModel.BookletStyle bookletStyle;


    //region Constructor(s)
    public BookletCoverElementProvider(BookletOverviewViewModel.BookletStyle bookletStyle) {
        this.bookletStyle = bookletStyle;
    }

    // endregion

    //region BookletProjectPageManager.PageElementProvider override(s)
    @Override
    public List<ProjectImage> getProjectImages(ProjectPage projectPage) {


        if (bookletStyle == BookletOverviewViewModel.BookletStyle.IMAGE_FULL_SIZE) {
            return super.getProjectImages(projectPage);
        } else {
            // The template must contain at least one image, because get(0) throws on an empty
            // list. The clone keeps the template's own image unchanged.
            ProjectImage photo = super.getProjectImages(projectPage).get(0).clone();

            List<ProjectImage> images = new ArrayList<>();

            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                // TODO: get the actual 'ContentSourceTemplatePart' for "I01" and "T01" instead of hardcoded values
                photo.setLeft(photo.getLeft() + 130);
                photo.setTop(130);
                photo.setWidth(1240);
                photo.setHeight(1060);
            }

            else {

                // TODO: get the actual 'ContentSourceTemplatePart' for "I01" and "T01" instead of hardcoded values
                photo.setLeft(photo.getLeft() + 100);
                photo.setTop(100);

                photo.setWidth(1300);
                photo.setHeight(1120);
            }

            // List order is photo, background, border. Stacking comes from the z index: background
            // -2, border -1, so both stay behind the photo.
            images.add(photo);

            // Add the *solid-colored* background ProjectImage...
            ProjectImage background = new ProjectImage();
            background.setXmlId("_bg");

            background.setPage(projectPage);
            background.setLeft(0);
            background.setTop(0);
            // This uses only the template page width. BookletCoverLayoutInterceptor widens "_bg"
            // to the full cover width.
            background.setWidth(projectPage.getTemplate().getWidth());
            background.setHeight(projectPage.getTemplate().getHeight());
            background.setZIndex(-2);

            // The color fill must be different for the different page types
            switch(bookletStyle) {
                case BACKGROUND_BLACK_NO_BORDER:
                    background.setBackgroundColor(Color.BLACK);
                    break;

                case BACKGROUND_WHITE_NO_BORDER:
                    background.setBackgroundColor(Color.WHITE);
                    break;

                /* FIXME: This should probably actually be a blurred version of the same photo...! */
                case BACKGROUND_BLURRED_WHITE_BORDER:
                    background.setBackgroundColor(Color.RED);
                    break;
            }
            images.add(background);

            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                // Add a *transparent* background with border for the photo...
                ProjectImage border = new ProjectImage();
                border.setXmlId("_border");

                border.setPage(projectPage);
                // The border extends 30 px beyond the photo on every side. A photo of 1240x1060 at
                // top 130 gives a border of 1300x1120 at top 100.
                border.setLeft(photo.getLeft() - 30);
                border.setTop(photo.getTop() - 30);
                border.setWidth(photo.getWidth() + 60);
                border.setHeight(photo.getHeight() + 60);
                border.setZIndex(-1);

                images.add(border);
            }

            return images;
        }
    }

    @Override
    public List<ProjectText> getProjectTexts(ProjectPage projectPage) {
        return super.getProjectTexts(projectPage);
    }

    // endregion

}
