/*
 * Builds and edits photo booklet projects made of DAO entities: a cover page at position 0, then
 * pairs of left and right inner pages, each identified by its first image slot. Most public
 * methods sort the project's pages by position and index into that list, so they rely on positions
 * running 0, 1, 2… without gaps. Methods that change pages rewrite positions, persist with insert
 * or update, and call resetProjectPages so the project reloads its page list. Pool image usage
 * counts decide which images are unused, and those fill new pages oldest first.
 */
package com.obvibex.libs.core.controller.logic;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.bookletoverview.BookletFrontAndBackItem;
import com.obvibex.libs.core.model.bookletoverview.BookletOverviewItem;
import com.obvibex.libs.core.model.bookletoverview.BookletPageItem;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.util.JavaUtils;
import com.obvibex.libs.core.view.editor.BookletCoverElementProvider;
import com.obvibex.libs.core.view.editor.BookletPageElementProvider;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public class BookletProjectController {

    /**
     * Upper limit on the total page count, cover included; both add-page methods subtract the
     * current count from it.
     */
    private static final int MAX_PAGE_COUNT = 101;
    /**
     * Returned by getNumberOfPagesCanBeAddedWithUnusedImages when the page limit is already
     * reached.
     */
    public static final int NO_PAGES_LEFT = -1;

    public static void addPagesWithUnusedImages(DaoSession daoSession, Project project) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        int pagesToAdd = MAX_PAGE_COUNT - orderedPages.size();

        if (pagesToAdd <= 0) {
            return;
        }

        // Unused images are originals (no origImage), sorted oldest first, with a usage count of
        // zero. They are kept in a LinkedList so pages can take them from the front.
        LinkedList<PoolImage> unusedImages = Stream.of(Stream.of(project.getPoolImages())
                .sorted((image1, image2) -> image1.getDateTaken().compareTo(image2.getDateTaken()))
                .collect(Collectors.toList()))
                .map(image -> Pair.create(image, getHowOftenImageIsUsedInProject(orderedPages, image)))
                .filter(image -> image.second == 0)
                .map(image -> image.first)
                .filter(image -> image.getOrigImage() == null)
                .collect(Collectors.toCollection(LinkedList::new));

        int pageNumber = orderedPages.size();
        PageTemplate coverPage = getLeftPageTemplate(project);
        PageTemplate backPageTemplate = getRightPageTemplate(project);

        // Before any page is added, the last page's first slot takes the oldest unused image if
        // that slot is empty and an unused image exists.
        List<ProjectImage> projectImages = orderedPages.get(orderedPages.size() - 1).getProjectImages();
        ProjectImage projectImage = projectImages.get(0);
        if (projectImage.getPoolImage() == null && !unusedImages.isEmpty()) {
            pageNumber++;
            projectImage.setPoolImage(unusedImages.remove());
            projectImage.update();
        }

        // Pairs are limited by half the remaining room and by the unused images rounded up to
        // whole pairs. For example, 21 pages and 5 unused images give min(80 / 2, ceil(2.5)) =
        // min(40, 3) = 3 pairs, so six new pages.
        pagesToAdd = Math.min(pagesToAdd / 2, (int)Math.ceil(unusedImages.size() / 2F));
        for (int i = 0; i < pagesToAdd; i++) {
            // Each iteration adds a left-template page and then a right-template page, so the
            // positions after the existing pages advance by two per pair.
            createBookletPage(daoSession, project, coverPage, pageNumber + 1 + (i * 2), unusedImages);
            createBookletPage(daoSession, project, backPageTemplate, pageNumber  + 2 + (i * 2), unusedImages);
        }

        // Clears the cached page list so later reads include the inserted pages.
        project.resetProjectPages();
    }

    /**
     * pageIndex counts double pages from 1: index k covers sorted positions 2k-1 and 2k, so k = 3
     * removes positions 5 and 6.
     */
    public static boolean deleteDoublePage(Project project, int pageIndex) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        // Deletion is refused with false unless the booklet currently has more than 22 pages.
        if (orderedPages.size() > 22) {
            int currentPage = 2 * pageIndex;
            // The higher index is removed first so that the lower index still points at its page.
            orderedPages.remove(currentPage).delete();
            orderedPages.remove(currentPage - 1).delete();

            // Pages after the gap are renumbered from the gap onward, so each position equals its
            // list index again.
            for (int i = currentPage - 1; i < orderedPages.size(); i++) {
                ProjectPage projectPage = orderedPages.get(i);
                projectPage.setPosition(i);
                projectPage.update();
            }
            project.resetProjectPages();
            return true;
        }
        return false;
    }

    /**
     * Pairs each original pool image, oldest first, with the number of pages using it. Pages are
     * not sorted here, which does not change the counts.
     */
    public static List<Pair<PoolImage, Integer>> getAllImagesWithUsedCounter(Project project) {
        List<ProjectPage> orderedPages = project.getProjectPages();
        return Stream.of(Stream.of(project.getPoolImages())
                .sorted((image1, image2) -> image1.getDateTaken().compareTo(image2.getDateTaken()))
                .collect(Collectors.toList()))
                .filter(image -> image.getOrigImage() == null)
                .map(image -> Pair.create(image, getHowOftenImageIsUsedInProject(orderedPages, image)))
                .collect(Collectors.toList());
    }

    /**
     * Produces one front-and-back item for the cover, followed by one item per double page, in
     * position order.
     */
    public static List<BookletOverviewItem> getBookletOverviewItems(Project project, Context context) {
        List<BookletOverviewItem> bookletPagesWithImages = new ArrayList<>();

        List<ProjectPage> projectPages = Stream.of(project.getProjectPages())
                .sorted(Comparator.comparingInt(ProjectPage::getPosition))
                .collect(Collectors.toList());
        if (projectPages != null && !projectPages.isEmpty()) {
            ProjectPage coverPage = projectPages.get(0);
            String leftImageFilename = null;

            List<ProjectImage> projectImages = coverPage.getProjectImages();
            // The cover item gets an image path only when its first slot holds a pool image;
            // otherwise the path stays null.
            if (!projectImages.isEmpty()) {
                ProjectImage projectImage = projectImages.get(0);
                if (projectImage != null) {
                    PoolImage poolImage = projectImage.getPoolImage();
                    if (poolImage != null) {
                        Long filename = poolImage.getImage().getId();
                        leftImageFilename = ImportedImageProvider.getImportedImagePath(context, filename);
                    }
                }
            }
            // The cover title is the text with XML id T01, or null if the cover has none.
            ProjectText firstProjectText = CollectionsKt.firstOrNull(coverPage.getProjectTexts(), projectText -> projectText.getXmlId().equals("T01"));
            BookletOverviewViewModel.BookletStyle style = BookletOverviewViewModel.BookletStyle.byId(project.getType());
            String imagePath = leftImageFilename;
            BookletOverviewItem bookletFrontAndBackItem = new BookletFrontAndBackItem(coverPage.getId().intValue(), 0, imagePath, project, coverPage, style, firstProjectText);
            bookletPagesWithImages.add(bookletFrontAndBackItem);

            // Inner pages are read two at a time from position 1, pairing i with i + 1. This
            // expects complete left/right pairs, as createProjectPages makes them. pageNumber is
            // the left page's position: 1, 3, 5 and so on.
            for (int i = 1; i < projectPages.size(); i += 2) {
                int pageNumber = i;
                ProjectPage leftPage = projectPages.get(i);
                ProjectPage rightPage = projectPages.get(i + 1);

                Pair<String, String> leftAndRightImagePath = getLeftAndRightImagePath(context, leftPage, rightPage);
                imagePath = leftAndRightImagePath.first;
                String imagePath2 = leftAndRightImagePath.second;
                int id = leftPage.getId().intValue();
                BookletOverviewViewModel.BookletStyle style2 = style;
                BookletOverviewItem bookletLeftAndRightItem = new BookletPageItem(id, pageNumber, imagePath, imagePath2, leftPage, rightPage, style2);
                bookletPagesWithImages.add(bookletLeftAndRightItem);
            }
        }
        return bookletPagesWithImages;
    }

    /**
     * Counts pages whose imported image file is smaller than the I01 element in either dimension.
     * Only the file's bounds are decoded, and the element size comes from the cover or page
     * element provider for the project's style.
     */
    public static long getLowResImagesCount(Project project, Context context) {
        long count = 0L;
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        BookletOverviewViewModel.BookletStyle style = BookletOverviewViewModel.BookletStyle.byId(project.getType());
        // The cover is checked without a condition, while inner pages are checked only when their
        // first slot has a pool image.
        Long filename = orderedPages.get(0).getProjectImages().get(0).getPoolImage().getImage().getId();
        String imagePath = ImportedImageProvider.getImportedImagePath(context, filename);
        ProjectImage projectImage = Stream.of(new BookletCoverElementProvider(style).getProjectImages(orderedPages.get(0)))
                .filter(t -> "I01".equals(t.getXmlId())).findFirst().get();
        BitmapFactory.Options dimensions = BitmapUtilities.getDecodeBoundsFromPath(imagePath);
        // A file must meet or exceed both the width and the height. For example, a 1200×800 file
        // in a 1500×1000 element counts as low-res.
        if (!(dimensions.outWidth >= projectImage.getWidth() && dimensions.outHeight >= projectImage.getHeight())) {
            count = 0L + 1L;
        }

        BookletPageElementProvider bookletPageElementProvider = new BookletPageElementProvider(style);
        for (int i = 1; i < orderedPages.size(); i++) {
            ProjectPage projectPage = orderedPages.get(i);
            PoolImage poolImage = projectPage.getProjectImages().get(0).getPoolImage();
            if (poolImage != null) {
                imagePath = ImportedImageProvider.getImportedImagePath(context, poolImage.getImage().getId());
                List<ProjectImage> pageProjectImages = bookletPageElementProvider.getProjectImages(projectPage);
                projectImage = Stream.of(pageProjectImages)
                        .filter(t -> "I01".equals(t.getXmlId())).findFirst().get();
                dimensions = BitmapUtilities.getDecodeBoundsFromPath(imagePath);
                if (!(dimensions.outWidth >= projectImage.getWidth() && dimensions.outHeight >= projectImage.getHeight())) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Computes, without changing anything, how many double pages unused images could fill, or
     * NO_PAGES_LEFT when the limit is reached.
     */
    public static int getNumberOfPagesCanBeAddedWithUnusedImages(Project project) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        int pagesToAdd = MAX_PAGE_COUNT - orderedPages.size();

        if (pagesToAdd <= 0) {
            return NO_PAGES_LEFT;
        }

        long count = Stream.of(Stream.of(project.getPoolImages())
                .sorted((image1, image2) -> image1.getDateTaken().compareTo(image2.getDateTaken()))
                .collect(Collectors.toList()))
                .filter(image -> image.getOrigImage() == null)
                .map(image -> Pair.create(image, getHowOftenImageIsUsedInProject(orderedPages, image)))
                .filter(image -> image.second == 0)
                .count();

        // When the last page's first slot already has an image, every unused image goes to new
        // pairs. Otherwise one image is set aside for that slot: 5 unused give ceil(4 / 2) = 2
        // instead of 3, and 0 unused give ceil(-0.5), which casts to 0.
        if (orderedPages.get(orderedPages.size() - 1).getProjectImages().get(0) != null
                && orderedPages.get(orderedPages.size() - 1).getProjectImages().get(0).getPoolImage() != null) {
            pagesToAdd = Math.min(pagesToAdd / 2, (int) Math.ceil(count/ 2F));
        } else {
            pagesToAdd = Math.min(pagesToAdd / 2, (int) Math.ceil((count - 1)  / 2F));
        }
        return pagesToAdd;
    }

    /**
     * pageNumber is a sorted position, with 0 being the cover; the method returns that page's
     * first image slot.
     */
    public static ProjectImage getProjectImage(Project project, int pageNumber) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        return orderedPages.get(pageNumber).getProjectImages().get(0);
    }

    /**
     * Stores the language and business unit on the project, then rebuilds all pages from the given
     * images.
     */
    public static void initPhotoBookletProject(DaoSession daoSession, Project project, Language language, BusinessUnit businessUnit, List<PoolImage> images) {
        project.setLanguage(language);
        project.setBusinessUnit(businessUnit);
        project.update();
        createProjectPages(project, daoSession, images);
    }

    public static void moveDoublePage(Project project, int oldPageIndex, int newPageIndex) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());
        // Double page k occupies sorted positions 2k-1 and 2k, the same scheme deleteDoublePage
        // uses.
        int oldCurrentPage = 2 * oldPageIndex;

        ProjectPage removedPage = orderedPages.remove(oldCurrentPage);
        ProjectPage removedPage2 = orderedPages.remove(oldCurrentPage - 1);

        int newCurrentPage = 2 * newPageIndex;
        // Inserting the right page first and then the left page at the same index leaves them in
        // left-right order.
        orderedPages.add(newCurrentPage - 1, removedPage);
        orderedPages.add(newCurrentPage - 1, removedPage2);

        // Only positions between the old and new slots change. For example, moving double page 2
        // to 4 renumbers indices 3 through 8.
        int startMovePosition = oldPageIndex > newPageIndex ? newCurrentPage - 1 : oldCurrentPage - 1;
        int endMovePosition = oldPageIndex > newPageIndex ? oldCurrentPage : newCurrentPage;

        for (int i = startMovePosition; i <= endMovePosition; i++) {
            ProjectPage projectPage = orderedPages.get(i);
            projectPage.setPosition(i);
            projectPage.update();
        }
        project.resetProjectPages();
    }

    /**
     * pageIndex is used directly as a sorted position (0 = cover), not doubled as in the
     * double-page methods. The method sets that page's first image slot.
     */
    public static void replaceImageInDoublePage(Project project, int pageIndex, PoolImage image) {
        List<ProjectPage> orderedPages = Stream.of(project.getProjectPages())
                .sorted((p1, p2) -> p1.getPosition() - p2.getPosition())
                .collect(Collectors.toList());

        ProjectImage projectImage = orderedPages.get(pageIndex).getProjectImages().get(0);
        projectImage.setPoolImage(image);
        projectImage.update();
    }

    /**
     * Saves the edited title text, then copies its colour, style flags, font name and text onto
     * the cover's Spine text so the spine matches the title.
     */
    public static void changeProjectTitle(DaoSession daoSession, Project currentProject, ProjectText projectText) {
        daoSession.getProjectTextDao().update(projectText);
        List<ProjectPage> projectPages = Stream.of(currentProject.getProjectPages()).sorted((s1, s2) -> s1.getPosition() - s2.getPosition()).collect(Collectors.toList());
        ProjectPage coverPage = projectPages.get(0);
        // The cover must contain a text with XML id Spine, since get() fails on an empty result.
        ProjectText fullProjectText = Stream.of(coverPage.getProjectTexts()).filter(txt -> txt.getXmlId().equals("Spine")).findFirst().get();
        fullProjectText.setColor(projectText.getColor());
        fullProjectText.setBold(projectText.getBold());
        fullProjectText.setItalic(projectText.getItalic());
        fullProjectText.setUnderline(projectText.getUnderline());
        fullProjectText.setName(projectText.getName());
        fullProjectText.setText(projectText.getText());
        fullProjectText.update();
        // Both caches are reset so the changed texts and pages are reloaded on next access.
        projectText.getPage().resetProjectTexts();
        currentProject.resetProjectPages();
    }

    /**
     * Inserts one page at the given position with the template, then stores its image slots built
     * from the front of unusedImages. Finally it drops the list's head so the next page takes the
     * next image; pollFirst just returns null if the list is already empty.
     */
    private static ProjectPage createBookletPage(DaoSession daoSession, Project project, PageTemplate pageTemplate, int pageNumber, LinkedList<PoolImage> unusedImages) {
        ProjectPage projectPage = new ProjectPage();
        projectPage.setPosition(pageNumber);
        projectPage.setTemplate(pageTemplate);
        projectPage.setProject(project);
        daoSession.getProjectPageDao().insert(projectPage);
        int imgPos = 0;

        List<ProjectImage> projectImages = ProjectControllerUtil.createProjectImagesFromTemplate(projectPage, pageTemplate, unusedImages, imgPos);
        daoSession.getProjectImageDao().insertInTx(projectImages);
        unusedImages.pollFirst();

        return projectPage;
    }

    public static void createProjectPages(@NonNull Project project, @NonNull DaoSession daoSession, @Nullable List<PoolImage> images) {
        int imagesPosition = 0;

        // A null list means every original pool image of the project is used.
        if (images == null) {
            images = Stream.of(project.getPoolImages()).filter(image -> image.getOrigImage() == null).collect(Collectors.toList());
        }

        // delete all existing pages of the project
        for (ProjectPage projectPage : project.getProjectPages()) {
            projectPage.delete();
        }
        project.resetProjectPages();

        ///////////////////////////////////////////////
        // determine the cover, left and right page templates
        ///////////////////////////////////////////////
        PageTemplate coverPageTemplate = getCoverPageTemplate(project);
        PageTemplate frontPageTemplate = getLeftPageTemplate(project);
        PageTemplate backPageTemplate = getRightPageTemplate(project);

        ///////////////////////////////////////////////
        // create the cover page and the inner pages
        ///////////////////////////////////////////////

        // cover page
        ProjectPage coverProjectPage = new ProjectPage();
        coverProjectPage.setTemplate(coverPageTemplate);
        coverProjectPage.setProject(project);
        // The cover always gets position 0; the inner pages are numbered from 1 below.
        coverProjectPage.setPosition(imagesPosition++);
        daoSession.getProjectPageDao().insert(coverProjectPage);

        // Sorting reorders the caller's list in place; the oldest image then goes to the cover.
        Collections.sort(images, (p1, p2) -> p1.getDateTaken().compareTo(p2.getDateTaken()));

        // project image
        List<ProjectImage> pimgs = ProjectControllerUtil.createProjectImagesFromTemplate(coverProjectPage, coverPageTemplate, Collections.singletonList(images.get(0)), 0);
        daoSession.getProjectImageDao().insertInTx(pimgs);
        // All images after the first form the queue that the inner pages consume in order.
        LinkedList<PoolImage> unusedImages = new LinkedList<>(JavaUtils.subListOf(images, 1));

        // cover texts
        List<ProjectText> projectTexts = ProjectControllerUtil.createProjectTextsFromTemplate(coverProjectPage, coverPageTemplate, null, null, false, pimgs.size());
        daoSession.getProjectTextDao().insertInTx(projectTexts);
        // There is one double page per two remaining images, rounded up: 7 remaining images give 4
        // pairs, so 8 inner pages at positions 1 to 8.
        int nbrPageTwoSided = (int)Math.ceil(unusedImages.size() / 2F);
        for (int i = 0; i < nbrPageTwoSided; i++) {
            createBookletPage(daoSession, project, frontPageTemplate, i * 2 + 1, unusedImages);
            createBookletPage(daoSession, project, backPageTemplate, i * 2 + 2, unusedImages);
        }

        project.resetProjectPages();
    }

    /**
     * Returns the theme's first template flagged as a cover, or throws IllegalStateException if
     * there is none.
     */
    private static PageTemplate getCoverPageTemplate(Project project) {
        List<PageTemplate> pageTemplates = new ArrayList<>(project.getTheme().getPageTemplates());
        for (PageTemplate template : pageTemplates) {
            if (template.getCover()) {
                return template;
            }
        }
        throw new IllegalStateException("Page template not found");
    }

    /**
     * The first theme template whose XML id ends in P00_L; it throws if none is found.
     */
    private static PageTemplate getLeftPageTemplate(Project project) {
        List<PageTemplate> pageTemplates = new ArrayList<>(project.getTheme().getPageTemplates());
        for (PageTemplate template : pageTemplates) {
            if (template.getXmlId().endsWith("P00_L")) {
                return template;
            }
        }
        throw new IllegalStateException("Page template not found");
    }

    /**
     * The first theme template whose XML id ends in P00_R; it throws if none is found.
     */
    private static PageTemplate getRightPageTemplate(Project project) {
        List<PageTemplate> pageTemplates = new ArrayList<>(project.getTheme().getPageTemplates());
        for (PageTemplate template : pageTemplates) {
            if (template.getXmlId().endsWith("P00_R")) {
                return template;
            }
        }
        throw new IllegalStateException("Page template not found");
    }

    /**
     * A path is null for a page whose first slot has no pool image, and the right path is also
     * null when rightPage is null.
     */
    private static Pair<String, String> getLeftAndRightImagePath(Context context, @NonNull ProjectPage leftPage, @Nullable ProjectPage rightPage) {
        String leftImageFilename = null;

        List<ProjectImage> projectImages = leftPage.getProjectImages();
        ProjectImage projectImage = projectImages.get(0);
        PoolImage poolImage = projectImage.getPoolImage();
        if (poolImage != null) {
            leftImageFilename = ImportedImageProvider.getImportedImagePath(context, poolImage.getImage().getId());
        }

        String rightImageFilename = null;
        if (rightPage != null) {
            projectImages = rightPage.getProjectImages();
            PoolImage poolImage1 = projectImages.get(0).getPoolImage();
            if (poolImage1 != null) {
                rightImageFilename = ImportedImageProvider.getImportedImagePath(context, poolImage1.getImage().getId());
            }
        }

        return Pair.create(leftImageFilename, rightImageFilename);
    }

    /**
     * Counts pages whose first slot shows this image, matched either by the same image id or as a
     * copy whose origImageId equals this pool image's id. So the image used on one page and a copy
     * of it on another gives 2.
     */
    private static int getHowOftenImageIsUsedInProject(List<ProjectPage> orderedPages, PoolImage image) {
        int counter = 0;
        for (int i = 0; i < orderedPages.size(); i++) {
            PoolImage pi = orderedPages.get(i).getProjectImages().get(0).getPoolImage();
            if (pi != null) {
                if (Objects.equals(pi.getImageId(), image.getImageId()) || Objects.equals(pi.getOrigImageId(), image.getId())) {
                    counter++;
                }
            }
        }
        return counter;
    }

    /**
     * Only static methods are meant to be used, so instances cannot be created.
     */
    private BookletProjectController() {}

}
