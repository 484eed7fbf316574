/*
 * Supplies the editor view model that matches a project's product type, scoped to the hosting
 * activity. getViewModel first builds a factory with createViewModelFactory, then tests the
 * product id against a fixed sequence of product checks and asks ViewModelProvider for the class
 * of the first match. The factory pulls shared services from the application's injector and
 * creates the per-project repositories and providers. The caller picks the returned type T, and no
 * check ties it to the class that is actually chosen.
 */
package com.obvibex.photoservice.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.obvibex.photoservice.book.BookEditorViewModel
import com.obvibex.photoservice.book.BookPageCountProvider
import com.obvibex.photoservice.calendar.CalendarEditorViewModel
import com.obvibex.photoservice.calendar.face.events.providers.CalendarHolidaysEventProvider
import com.obvibex.photoservice.calendar.face.events.providers.CalendarNameDaysEventProvider
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorViewModel
import com.obvibex.photoservice.editor.ProjectEditorViewModel
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.mug.MugEditorViewModel
import com.obvibex.photoservice.photodisplay.PhotoDisplayEditorViewModel
import com.obvibex.photoservice.postcard.PostcardEditorViewModel
import com.obvibex.photoservice.prints.retroprints.RetroPrintsEditorViewModel
import com.obvibex.photoservice.prints.squareprints.SquarePrintsEditorViewModel
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.siggbottle.SiggBottleEditorViewModel
import com.obvibex.photoservice.sticker.StickerEditorViewModel
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservice.walldeco.WallDecoEditorViewModel

object EditorViewModelProviderUtil {

    /**
     * Because the activity is the ViewModelStoreOwner, repeated calls for the same activity return
     * the stored instance of a class, and it survives configuration changes. The factory is only
     * used when no instance of that class exists yet.
     */
    @JvmStatic
    fun <T : ProjectEditorViewModel> getViewModel(activity: FragmentActivity,
                                                  metaProject: MetaProject): T {
        val productId = metaProject.productId
        // The factory and all its dependencies are built on every call, even when the store
        // already holds the view model and the factory goes unused.
        val viewModelFactory = createViewModelFactory(activity, metaProject)
        // Checks run top to bottom, and the first true one wins, so an id matching two checks gets
        // the earlier class. For example, an id that is both a calendar and a book yields
        // CalendarEditorViewModel. An id matching none throws IllegalArgumentException with no
        // message. The closing cast to T is unchecked because of erasure, so a wrong T fails only
        // where the caller uses the result.
        return when {
            ProductProvider.isCalendar(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(CalendarEditorViewModel::class.java)
            }
            ProductProvider.isBookOrBooklet(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(BookEditorViewModel::class.java)
            }
            ProductProvider.isDirectPostcard(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(DirectPostcardEditorViewModel::class.java)
            }
            ProductProvider.isMug(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(MugEditorViewModel::class.java)
            }
            ProductProvider.isPhotoDisplay(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(PhotoDisplayEditorViewModel::class.java)
            }
            ProductProvider.isPostcard(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(PostcardEditorViewModel::class.java)
            }
            ProductProvider.isRetroPrint(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(RetroPrintsEditorViewModel::class.java)
            }
            ProductProvider.isSiggBottle(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(SiggBottleEditorViewModel::class.java)
            }
            ProductProvider.isSquarePrint(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(SquarePrintsEditorViewModel::class.java)
            }
            ProductProvider.isSticker(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(StickerEditorViewModel::class.java)
            }
            ProductProvider.isWallDecoration(productId) -> {
                ViewModelProvider(activity, viewModelFactory).get(WallDecoEditorViewModel::class.java)
            }
            else -> throw IllegalArgumentException()
        } as T
    }

    /**
     * Gathers every dependency any editor might need, whatever the product, and bundles them into
     * one EditorViewModelFactory bound to this metaProject.
     */
    private fun createViewModelFactory(activity: FragmentActivity,
                                       metaProject: MetaProject): EditorViewModelFactory {
        val application = activity.application
        // The application must implement InjectorProvider. Otherwise this cast throws
        // ClassCastException before any view model is created.
        val injector = (application as InjectorProvider).injector
        // Each factory gets its own checker that wraps a fresh ImageResolutionChecker.
        val imageResolutionChecker = UserImageResolutionChecker(ImageResolutionChecker())
        val appLogger = injector.appLogger
        val devPreferences = injector.devPreferences
        val utilsInterface = injector.utilsInterface
        // The business unit type is computed once and passed to both EditorRepository and
        // BookConfigProvider, so the two use the same value.
        val businessUnitType = utilsInterface.getBusinessUnitTypeFromBundleBasedProductWorld(application)
        val editorRepository = EditorRepository(businessUnitType,
                injector.finishProvider,
                BookConfigProvider(businessUnitType),
                injector.productCatalogProvider, injector.devPreferences)
        // Arguments are positional, so their order must match EditorViewModelFactory's
        // constructor. Both calendar event providers are created here even when the project is not
        // a calendar.
        return EditorViewModelFactory(
            application,
            injector.appCenterSdk,
            appLogger,
            injector.appTracker,
            injector.dispatchers,
            editorRepository,
            ImageRepository.getInstance(application),
                MetaProjectRepository.getInstance(application),
            metaProject,
            injector.userPreferences,
            devPreferences,
            ProjectThumbnailRenderer(appLogger),
                BookPagesProvider(),
                BookPageCountProvider(devPreferences),
            BookLayoutProvider(),
            imageResolutionChecker,
            utilsInterface,
                CalendarHolidaysEventProvider.create(application),
                CalendarNameDaysEventProvider.create(application)
        )
    }

}
