/*
 * Builds the editor view model for a single project by picking the concrete editor class from the
 * project's product id and handing it the shared services this factory was constructed with.
 * create() tests a fixed chain of product checks in order and returns the first match, so the
 * order of the branches decides the result when an id satisfies more than one check. The requested
 * class and the creation extras play no part in the choice. Calendar, book and wall decoration
 * editors also receive repositories that are built or fetched during create().
 */
package com.obvibex.photoservice.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.book.BookEditorViewModel
import com.obvibex.photoservice.book.BookPageCountProvider
import com.obvibex.photoservice.book.BookPagesGenerator
import com.obvibex.photoservice.calendar.CalendarEditorViewModel
import com.obvibex.photoservice.calendar.face.events.providers.CalendarHolidaysEventProvider
import com.obvibex.photoservice.calendar.face.events.providers.CalendarNameDaysEventProvider
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.BookProjectRepository
import com.obvibex.photoservice.db.CalendarPageRepository
import com.obvibex.photoservice.db.CalendarProjectRepository
import com.obvibex.photoservice.db.DoublePageImageEntryRepository
import com.obvibex.photoservice.db.DoublePagePageEntryRepository
import com.obvibex.photoservice.db.DoublePageTextEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.WallDecoProjectRepository
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorViewModel
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.mug.MugEditorViewModel
import com.obvibex.photoservice.photodisplay.PhotoDisplayEditorViewModel
import com.obvibex.photoservice.postcard.PostcardEditorViewModel
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.prints.retroprints.RetroPrintsEditorViewModel
import com.obvibex.photoservice.prints.squareprints.SquarePrintsEditorViewModel
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.siggbottle.SiggBottleEditorViewModel
import com.obvibex.photoservice.sticker.StickerEditorViewModel
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservice.walldeco.WallDecoEditorViewModel

/**
 * Every constructor argument is kept for the factory's whole life and forwarded unchanged into
 * whichever view model create() builds. Because metaProject is fixed per factory, one factory
 * instance always yields the same editor type as long as that project's product id stays the same.
 */
class EditorViewModelFactory(private val application: Application,
                             private val appCenterSdk: AppCenterSdk,
                             private val appLogger: AppLogger,
                             private val appTracker: AppTracker,
                             private val uiDispatchers: UiDispatchers,
                             private val editorRepository: EditorRepository,
                             private val imageRepository: ImageRepository,
                             private val metaProjectRepository: MetaProjectRepository,
                             private val metaProject: MetaProject,
                             private val userPreferences: UserPreferences,
                             private val devPreferences: DevPreferences,
                             private val projectThumbnailRenderer: ProjectThumbnailRenderer,
                             private val bookPagesProvider: BookPagesProvider,
                             private val bookPageCountProvider: BookPageCountProvider,
                             private val bookLayoutProvider: BookLayoutProvider,
                             private val userImageResolutionChecker: UserImageResolutionChecker,
                             private val utilsInterface: UtilsInterface,
                             private val holidaysEventProvider: CalendarHolidaysEventProvider,
                             private val nameDaysEventProvider: CalendarNameDaysEventProvider
) : ViewModelProvider.Factory {

    // A getter rather than a stored copy, so each branch test in create() reads
    // metaProject.productId at the moment of the call.
    private val productId get() = metaProject.productId

    // Built only the first time a book editor is created, then the same generator is handed to
    // every later book editor from this factory. Other product types never trigger its
    // construction.
    private val bookPagesGenerator: BookPagesGenerator by lazy {
        BookPagesGenerator(bookPagesProvider, BookLayoutProvider(), null)
    }

    // The suppression is needed because each branch casts a concrete view model to the erased type
    // parameter T. The compiler cannot check that cast, so a mismatch would only surface where the
    // caller uses the result as its own type.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Branches are evaluated top to bottom. Reordering them can change which editor an id maps
        // to.
        return when {
            // The calendar editor is the only one given the holiday and name-day event providers.
            // It also gets a fresh CalendarProjectRepository, and a fresh CalendarPageRepository
            // that shares the injected resolution checker, on every call.
            ProductProvider.isCalendar(productId) -> CalendarEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository, metaProject, projectThumbnailRenderer, userImageResolutionChecker,
                    utilsInterface, CalendarProjectRepository(application), CalendarPageRepository(application, userImageResolutionChecker), holidaysEventProvider, nameDaysEventProvider
            ) as T
            // userPreferences, devPreferences and the three book providers are passed only on this
            // path, together with the lazily built generator. The four project and double-page
            // repositories come from getInstance(application) instead of being constructed here.
            ProductProvider.isBookOrBooklet(productId) -> BookEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, metaProject, editorRepository, imageRepository, metaProjectRepository,
                    userPreferences, devPreferences, projectThumbnailRenderer, userImageResolutionChecker, bookPagesGenerator,
                    bookPagesProvider, bookPageCountProvider, bookLayoutProvider,
                    BookProjectRepository.getInstance(application),
                    DoublePagePageEntryRepository.getInstance(application),
                    DoublePageImageEntryRepository.getInstance(application),
                    DoublePageTextEntryRepository.getInstance(application)
            ) as T
            // Tested before the plain postcard branch, so an id accepted by both checks opens this
            // editor. Like the calendar editor, it also takes utilsInterface.
            ProductProvider.isDirectPostcard(productId) -> DirectPostcardEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository,
                    metaProject, projectThumbnailRenderer,
                    userImageResolutionChecker, utilsInterface) as T
            // Mug, photo display and postcard editors take metaProject right after uiDispatchers,
            // ahead of the repositories. The other editors take it after metaProjectRepository, so
            // the order must be checked against each constructor when arguments change.
            ProductProvider.isMug(productId) -> MugEditorViewModel(
                    application, appCenterSdk, appLogger, appTracker, uiDispatchers, metaProject, editorRepository, imageRepository, metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            ProductProvider.isPhotoDisplay(productId) -> PhotoDisplayEditorViewModel(
                    application, appCenterSdk, appLogger, appTracker, uiDispatchers, metaProject, editorRepository, imageRepository, metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            ProductProvider.isPostcard(productId) -> PostcardEditorViewModel(
                    application, appCenterSdk, appLogger, appTracker, uiDispatchers, metaProject, editorRepository, imageRepository, metaProjectRepository, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            // Retro prints, Sigg bottle, square prints and sticker editors all receive the same
            // eleven common arguments in the same order, with no product-specific extras.
            ProductProvider.isRetroPrint(productId) -> RetroPrintsEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository, metaProject, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            ProductProvider.isSiggBottle(productId) -> SiggBottleEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository, metaProject, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            ProductProvider.isSquarePrint(productId) -> SquarePrintsEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository, metaProject, projectThumbnailRenderer, userImageResolutionChecker
            ) as T
            ProductProvider.isSticker(productId) -> StickerEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers,
                    editorRepository, imageRepository, metaProjectRepository, metaProject,
                    projectThumbnailRenderer, userImageResolutionChecker) as T
            // The wall decoration editor gets WallDecoProjectRepository.getInstance(application)
            // and a new WallDecorationPageDefinitions on each call. An id that none of the checks
            // accepts falls through to an IllegalArgumentException with no message.
            ProductProvider.isWallDecoration(productId) -> WallDecoEditorViewModel(application, appCenterSdk, appLogger, appTracker, uiDispatchers, editorRepository, imageRepository, metaProjectRepository, metaProject,
                    projectThumbnailRenderer, userImageResolutionChecker,
                    WallDecoProjectRepository.getInstance(application),
                    WallDecorationPageDefinitions()) as T
            else -> throw IllegalArgumentException()
        }
    }
}
