/*
 * Assembles the app's EmptyProjectsCreator by wiring the meta project repository together with one
 * empty-project creator per product, all built here from injected repositories. Every product
 * creator receives the same ImageRepository. The calendar, digital prints and wall decoration
 * creators each take one extra dependency. The wall-decoration page definitions come from a second
 * provider in this module.
 */
package com.obvibex.photoservice.di

import com.obvibex.photoservice.book.BookEmptyProjectCreator
import com.obvibex.photoservice.calendar.CalendarEmptyProjectCreator
import com.obvibex.photoservice.db.DigitalPrintsProjectRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.directpostcard.DirectPostCardEmptyProjectCreator
import com.obvibex.photoservice.editor.EmptyProjectsCreator
import com.obvibex.photoservice.model.DigitalPrintsEmptyProjectCreator
import com.obvibex.photoservice.mug.MugEmptyProjectCreator
import com.obvibex.photoservice.photodisplay.PhotoDisplayEmptyProjectCreator
import com.obvibex.photoservice.postcard.PostcardEmptyProjectCreator
import com.obvibex.photoservice.prints.retroprints.RetroPrintsEmptyProjectCreator
import com.obvibex.photoservice.prints.squareprints.SquarePrintsEmptyProjectCreator
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions
import com.obvibex.photoservice.siggbottle.SiggBottleEmptyProjectCreator
import com.obvibex.photoservice.sticker.StickerEmptyProjectCreator
import com.obvibex.photoservice.walldeco.WallDecoEmptyProjectCreator

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object ProjectsModule {

    @Singleton
    @Provides
    @JvmName("provideEmptyProjectsCreator\$roomForProducts_upload")
    internal fun provideEmptyProjectsCreator(
        metaProjectRepository: MetaProjectRepository,
        imageRepository: ImageRepository,
        userImageResolutionChecker: UserImageResolutionChecker,
        digitalPrintsProjectRepository: DigitalPrintsProjectRepository,
        wallDecorationPageDefinitions: WallDecorationPageDefinitions
    ): EmptyProjectsCreator {
        // Arguments are passed by position, so adding or reordering a product creator must follow
        // the EmptyProjectsCreator constructor's parameter order.
        return EmptyProjectsCreator(
            metaProjectRepository,
            BookEmptyProjectCreator(imageRepository),
            CalendarEmptyProjectCreator(imageRepository, userImageResolutionChecker),
            DigitalPrintsEmptyProjectCreator(imageRepository, digitalPrintsProjectRepository),
            DirectPostCardEmptyProjectCreator(imageRepository),
            MugEmptyProjectCreator(imageRepository),
            PhotoDisplayEmptyProjectCreator(imageRepository),
            PostcardEmptyProjectCreator(imageRepository),
            RetroPrintsEmptyProjectCreator(imageRepository),
            SiggBottleEmptyProjectCreator(imageRepository),
            SquarePrintsEmptyProjectCreator(imageRepository),
            StickerEmptyProjectCreator(imageRepository),
            WallDecoEmptyProjectCreator(imageRepository, wallDecorationPageDefinitions)
        )
    }

    /**
     * Unscoped: each request builds a new WallDecorationPageDefinitions. The singleton
     * EmptyProjectsCreator keeps only the one it received when first built.
     */
    @Provides
    @JvmName("provideWallDecorationPageDefinitions\$roomForProducts_upload")
    internal fun provideWallDecorationPageDefinitions(): WallDecorationPageDefinitions {
        return WallDecorationPageDefinitions()
    }
}
