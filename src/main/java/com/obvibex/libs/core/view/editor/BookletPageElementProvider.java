package com.obvibex.libs.core.view.editor;

import android.graphics.Color;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 'PageElementProvider' for the booklet Every photo must be centered.
 *
 */
public class BookletPageElementProvider extends BookletProjectPageManager.PageElementProvider {

    /**
     * For IMAGE_FULL_SIZE the template images pass through unchanged, and the two flags below have
     * no effect.
     */
    private final BookletOverviewViewModel.BookletStyle bookletStyle;

    /**
     * Both flags persist between calls, so they must be set before every getProjectImages call,
     * including being reset to false for ordinary pages.
     */
    private boolean isLeftPageWithEmptyRight = false;
    private boolean isRightPageAndEmpty = false;

    //region Constructor(s)
    public BookletPageElementProvider(BookletOverviewViewModel.BookletStyle bookletStyle) {
        this.bookletStyle = bookletStyle;
    }

    // endregion

    //region BookletProjectPageManager.PageElementProvider override(s)
    @Override
    public List<ProjectImage> getProjectImages(final ProjectPage projectPage) {

        if (bookletStyle == BookletOverviewViewModel.BookletStyle.IMAGE_FULL_SIZE) {
            return super.getProjectImages(projectPage);
        } else {
            /*
                Get the (potentially cropped) 'photo'
            */
            ProjectImage photo = super.getProjectImages(projectPage).get(0).clone();

            List<ProjectImage> images = new ArrayList<>();

            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {

                // Unlike the cover, positions here are absolute and the photo is always square.
                photo.setLeft(130);
                photo.setTop(130);

                // NOTE: This assumes that the match is 1:1
                photo.setWidth(1240);
                photo.setHeight(1240);
            }

            else {

                photo.setLeft(100);
                photo.setTop(100);

                // NOTE: This assumes that the match is 1:1
                photo.setWidth(1300);
                photo.setHeight(1300);
            }

            // List order is photo, background, border. Stacking comes from the z index, so the
            // background (-2) and border (-1) stay behind the photo.
            images.add(photo);

            // Add the *solid-colored* full-bleed background ProjectImage
            ProjectImage background = new ProjectImage();
            background.setXmlId("_bg");

            background.setPage(projectPage);

            if ((bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) && (isRightPageAndEmpty)) {

                /* If we are blurring, and we are rendering a "right-side empty page," then
                   we must position the background at the left side (off-stage) so the blur
                   has enough pixels...
                 */
                background.setLeft(- projectPage.getTemplate().getWidth());
            }
            else {

                background.setLeft(0);
            }

            background.setTop(0);

            if ((bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) && (isLeftPageWithEmptyRight || isRightPageAndEmpty)) {

                // For a template width W, the background spans 2W. On an empty right page,
                // together with a left of -W, it covers -W to W. On a left page with an empty
                // right, it covers 0 to 2W.
                background.setWidth(projectPage.getTemplate().getWidth() * 2);
            }
            else {

                background.setWidth(projectPage.getTemplate().getWidth());
            }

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

                // This is expected to be a blurred version of the photo, but we insert a white
                // background so the preview is understandable if rendering takes time.
                case BACKGROUND_BLURRED_WHITE_BORDER:
                    background.setBackgroundColor(Color.WHITE);
                    break;
            }

            images.add(background);


            if (bookletStyle == BookletOverviewViewModel.BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER) {
                // Add a *transparent* background with border for the photo...
                ProjectImage border = new ProjectImage();
                border.setXmlId("_border");

                border.setPage(projectPage);
                // The border extends 30 px beyond the photo on every side: a 1240 square at 130
                // gives a 1300 square at 100.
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

    //region Accessors
    public void setIsLeftPageWithEmptyRight(boolean isLeftPageWithEmptyRight) {
        // The flags only change the background, and only for BACKGROUND_BLURRED_WHITE_BORDER.
        this.isLeftPageWithEmptyRight = isLeftPageWithEmptyRight;
    }

    public void setIsRightPageAndEmpty(boolean isRightPageAndEmpty) {
        this.isRightPageAndEmpty = isRightPageAndEmpty;
    }
    // endregion

}
