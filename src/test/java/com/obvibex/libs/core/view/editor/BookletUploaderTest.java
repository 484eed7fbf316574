/*
 * Builds a 13x13 photo booklet with the blurred-background style and three pool photos written as
 * JPEG files, initialises it with BookletProjectController, and gives the cover a title. It then
 * renders the cover and the first inner page through BookletUploader, sharing one
 * UploadImageCounter between both calls. The checks require three things. The counter must be
 * valid afterwards. Each rendered page must hold as many elements as getPageElementCount reports.
 * Every cover element's file must have the pixel size of the bounds the page manager places it at,
 * with the empty spine text left unrendered and the background as wide as the page.
 */
package com.obvibex.libs.core.view.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import com.obvibex.libs.core.CoreTestData;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.BookletProjectController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.ProductThemeDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel.BookletStyle;
import com.obvibex.photoservice.domain.provider.UploadImageCounter;
import com.obvibex.photoservice.model.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A photo booklet's cover and inner pages render element by element to files for the upload, at
 * the places and sizes the project XML gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookletUploaderTest {

    @Test
    public void coverAndPageRenderTheirElementsForTheUpload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The booklet product bundle and its generic theme; the product and theme lookups below
        // need both.
        DaoSession session = CoreTestData.importBundles(context, Arrays.asList("PhotoBooklet13x13", "Template.PhotoBooklet13x13_Generic"));

        // A booklet with the blurred style and three photos: the cover and one spread
        Project project = new Project();
        project.setProductId(session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.IfoProductId.eq(ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID)).unique().getId());
        project.setThemeId(session.getProductThemeDao().queryBuilder()
                .where(ProductThemeDao.Properties.TemplateName.eq("Template.PhotoBooklet13x13_Generic")).unique().getId());
        // The style's id is stored in the project's type field.
        project.setType(BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER.getId());
        session.getProjectDao().insert(project);
        List<PoolImage> photos = new ArrayList<>();
        // Each of the three photos gets an Image row, a JPEG at the imported image path for that
        // row's id, and a PoolImage linking it to the project.
        for (int i = 0; i < 3; i++) {
            Image image = new Image(null, Provider.LOCAL.value(), "photo" + i, "hash" + i, 400, 600);
            session.getImageDao().insert(image);
            // The path depends on the id that insert just assigned; mkdirs creates the folder,
            // which a fresh test environment may lack.
            File file = new File(ImportedImageProvider.getImportedImagePath(context, image.getId()));
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
            // The red channel is 40 * i, so the three photos are filled with red 0, 40 and 80 and
            // otherwise the same colour.
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Timestamps of 0, 1000 and 2000 ms give the three pool images distinct dates.
            PoolImage poolImage = new PoolImage(null, project.getId(), image.getId(), null, null, null, new Date(i * 1000L), false);
            session.getPoolImageDao().insert(poolImage);
            photos.add(poolImage);
        }
        BookletProjectController.initPhotoBookletProject(session, project, session.getLanguageDao().loadAll().get(0),
                session.getBusinessUnitDao().loadAll().get(0), photos);
        // The pages are copied and sorted by position rather than relying on getProjectPages
        // order, so index 0 is the cover and 1 and 2 are the inner pages.
        List<ProjectPage> pages = new ArrayList<>(project.getProjectPages());
        pages.sort(Comparator.comparingInt(ProjectPage::getPosition));
        assertEquals(3, pages.size());
        // get() throws if the cover has no text with xml id T01.
        ProjectText title = pages.get(0).getProjectTexts().stream().filter(text -> "T01".equals(text.getXmlId())).findFirst().get();
        title.setText("Summer");
        title.update();

        // One counter is shared by both render calls, so isCountValid below checks their combined
        // count.
        UploadImageCounter counter = new UploadImageCounter(2, 0);
        BookletUploader.PageToUpload cover = BookletUploader.renderCoverForUpload(context, pages.get(0), counter);
        // The left inner page is rendered with the right page, pages.get(2), passed as its last
        // argument.
        BookletUploader.PageToUpload left = BookletUploader.renderPageForUpload(context, pages.get(1), counter, true, null, pages.get(2));

        // Both photos counted, and every element the upload steps were counted for is there
        assertTrue(counter.isCountValid());
        // The rendered element maps must match getPageElementCount exactly, so the test fails if
        // the renderer skips an element or adds one.
        assertEquals(BookletUploader.getPageElementCount(pages.get(0)), cover.getPageElements().size());
        assertEquals(BookletUploader.getPageElementCount(pages.get(1)), left.getPageElements().size());

        // The cover: photo, blurred background across the whole cover, border and title as files
        // of the element's size; the empty spine text is left out
        BookletProjectPageManager manager = cover.getBookletProjectPageManager();
        assertEquals(3066, manager.getPageWidth());
        // Each cover element's file is checked against its placed bounds; the xml id is the
        // assertion message, so a failure names the element.
        for (Map.Entry<ProjectPageItemInterface, BookletUploader.PageToUpload.RenderedImage> element : cover.getPageElements().entrySet()) {
            // The spine maps to a null rendering, so it is checked and skipped before any
            // decoding.
            if ("Spine".equals(element.getKey().getXmlId())) {
                assertNull(element.getValue());
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile read only the image size into outWidth and
            // outHeight without decoding pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(element.getValue().getPath(), bounds);
            Rect placed = manager.getViewBoundsForPageElement(element.getKey());
            assertEquals(element.getKey().getXmlId(), placed.width(), bounds.outWidth);
            assertEquals(element.getKey().getXmlId(), placed.height(), bounds.outHeight);
        }
        // get() throws if the cover has no element with xml id _bg; its bounds must span the full
        // page width of 3066 checked above.
        ProjectPageItemInterface background = cover.getPageElements().keySet().stream()
                .filter(element -> "_bg".equals(element.getXmlId())).findFirst().get();
        assertEquals(3066, manager.getViewBoundsForPageElement(background).width());
    }
}
