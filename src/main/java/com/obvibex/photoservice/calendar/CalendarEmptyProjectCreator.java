/*
 * Creates a new calendar project from a list of picked images and saves it. The default design
 * comes from the product id, and the first image becomes the cover, placed centre-cropped in the
 * title page's first image slot. The project row is inserted first. Only when that insert emits a
 * project id are the thirteen page layouts walked: the remaining images are handed out in order to
 * the user-image slots, and one shared text config is written to each text slot. All of these
 * elements are then stored in a single insert, and the whole flow completes when that insert does.
 */
package com.obvibex.photoservice.calendar;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration;
import com.obvibex.photoservice.calendar.model.CalendarRowConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarPageBuilder;
import com.obvibex.photoservice.calendar.rendering.CalendarPageInfoProvider;
import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.db.CalendarPageRepository;
import com.obvibex.photoservice.db.CalendarProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.model.EmptyProjectCreator;
import com.obvibex.photoservice.model.Image;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.model.calendar.CalendarFrontPage;
import com.obvibex.photoservice.model.calendar.CalendarPageImage;
import com.obvibex.photoservice.model.calendar.CalendarPageText;
import com.obvibex.photoservice.model.calendar.CalendarProject;
import com.obvibex.photoservice.providers.CountryProvider;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.CropRotateUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarEmptyProjectCreator implements EmptyProjectCreator {

    /**
     * One builder per creator, reused for the title page config and for each of the thirteen page
     * configs.
     */
    private final CalendarPageBuilder builder = new CalendarPageBuilder();
    private final ImageRepository imageRepository;
    private final UserImageResolutionChecker userImageResolutionChecker;

    public CalendarEmptyProjectCreator(ImageRepository imageRepository, UserImageResolutionChecker userImageResolutionChecker) {
        this.imageRepository = imageRepository;
        this.userImageResolutionChecker = userImageResolutionChecker;
    }

    @Override
    public Completable createEmptyProject(Context context, MetaProject metaProject, List<Image> images, ProductConfiguration configuration, @Nullable Bundle bundle) {
        // The application context must implement InjectorProvider, or this cast throws.
        Injector injector = ((InjectorProvider) context.getApplicationContext()).getInjector();
        CountryProvider countryProvider = injector.getCountryProvider();
        LocaleProvider localeProvider = injector.getLocaleProvider();
        CalendarProductProvider productProvider = new CalendarProductProvider(countryProvider, localeProvider);
        CalendarDesignCreator calendarDesignCreator = new CalendarDesignCreator(productProvider);
        CalendarDesign design = calendarDesignCreator.createDefaultCalendarDesign(metaProject.getProductId());
        // Built with row 0 and an empty row config, only to learn where the cover image slot sits
        // so the crop matrix can be fitted to it.
        final PageConfig titlePageConfig = builder.createTitlePageConfig(metaProject.getProductId(), 0, new CalendarRowConfig(), design);

        // Requires at least one image: with an empty list this throws before anything is saved.
        Image coverImage = images.get(0);
        Matrix coverMatrix = CropRotateUtils.centerCropMatrix(coverImage, titlePageConfig.getImages().get(0));
        // The cover is copied into editor storage right away, at call time; the other images are
        // copied only inside the deferred step once the project insert succeeds.
        imageRepository.getEditorImageFileStorage().copyImage(coverImage);

        ImageConfig coverImageConfig = new ImageConfig(coverImage, coverMatrix);
        // The same text config object is reused for the front page and for every text slot on
        // every page.
        TextConfig textConfig = CalendarPageInfoProvider.toTextConfig(metaProject.getProductId(), -1);
        CalendarFrontPage frontPage = new CalendarFrontPage(coverImageConfig, textConfig);

        // Only the month and year of the default start date are kept on the project.
        Calendar date = CalendarFaceConfiguration.getDefaultStartDate(Calendar.getInstance());
        String languageCode = productProvider.getCalendarLanguageCode(metaProject.getProductId());
        CalendarProject calendarProject = new CalendarProject(metaProject.getId(), 0, frontPage, languageCode, date.get(Calendar.MONTH), date.get(Calendar.YEAR), design);
        CalendarProjectRepository calendarProjectRepository = new CalendarProjectRepository(context);
        CalendarPageRepository calendarPageRepository = new CalendarPageRepository(context, userImageResolutionChecker);
        // The nested page work runs after the project insert emits its generated id, so each
        // stored page element can reference that id.
        return calendarProjectRepository.insertProject(calendarProject)
                .flatMapCompletable(projectID -> {
                    List<CalendarPageImage> images1 = new ArrayList<>();
                    List<CalendarPageText> texts = new ArrayList<>();
                    // the first image is already used on the cover
                    int imageIndex = 1;

                    // cover page plus twelve month pages
                    for (int i = 0; i < 13; i++) {
                        final PageConfig calendarFaceConfig = builder.createCalendarPageConfig(metaProject, calendarProject, i);
                        final List<UserImagePageElement> userImages = calendarFaceConfig.getUserImages();
                        for (int j = 0; j < userImages.size(); j++) {
                            ImageConfig userImageConfig = null;
                            // Slot 0 of page 0 reuses the cover config instead of taking a new
                            // image. Other slots on page 0, if any, consume images like month
                            // pages do.
                            if (i == 0 && j == 0) {
                                userImageConfig = coverImageConfig;
                            } else if (imageIndex < images.size()) {
                                Image image = images.get(imageIndex++);
                                imageRepository.getEditorImageFileStorage().copyImage(image);
                                Matrix matrix = CropRotateUtils.centerCropMatrix(image, userImages.get(j));
                                userImageConfig = new ImageConfig(image, matrix);
                            }
                            images1.add(new CalendarPageImage(0, projectID, i, j, userImageConfig));
                        }
                        final List<TextPageElement> pageTexts = calendarFaceConfig.getTexts();
                        for (int k = 0; k < pageTexts.size(); k++) {
                            texts.add(new CalendarPageText(0, projectID, i, k, textConfig));
                        }
                    }

                    return calendarPageRepository.insertCalendarPageElements(images1, texts);
                });
    }
}
