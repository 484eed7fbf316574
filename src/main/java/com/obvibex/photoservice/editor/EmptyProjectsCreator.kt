/*
 * Creates an empty project for a meta project in two steps. First it stamps the meta project's
 * last-edited time and saves it through the repository. Then it hands the same arguments to the
 * product-specific creator chosen by the project type. The class implements the same
 * EmptyProjectCreator interface as the creators it wraps, so callers get one entry point for every
 * product. Both steps are chained into a single Completable, so the product creator's Completable
 * only starts after the save completes.
 */
package com.obvibex.photoservice.editor

import android.content.Context
import android.os.Bundle

import com.obvibex.photoservice.book.BookEmptyProjectCreator
import com.obvibex.photoservice.calendar.CalendarEmptyProjectCreator
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.directpostcard.DirectPostCardEmptyProjectCreator
import com.obvibex.photoservice.model.DigitalPrintsEmptyProjectCreator
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.mug.MugEmptyProjectCreator
import com.obvibex.photoservice.photodisplay.PhotoDisplayEmptyProjectCreator
import com.obvibex.photoservice.postcard.PostcardEmptyProjectCreator
import com.obvibex.photoservice.prints.retroprints.RetroPrintsEmptyProjectCreator
import com.obvibex.photoservice.prints.squareprints.SquarePrintsEmptyProjectCreator
import com.obvibex.photoservice.siggbottle.SiggBottleEmptyProjectCreator
import com.obvibex.photoservice.sticker.StickerEmptyProjectCreator
import com.obvibex.photoservice.walldeco.WallDecoEmptyProjectCreator

import io.reactivex.Completable

import java.util.Date

/**
 * Each injected creator serves exactly one ProjectType branch in the when below, and the
 * repository is used only to save the updated date.
 */
class EmptyProjectsCreator(private val metaProjectRepository: MetaProjectRepository,
						   private val bookEmptyProjectCreator: BookEmptyProjectCreator,
						   private val calendarEmptyProjectCreator: CalendarEmptyProjectCreator,
						   private val digitalPrintsEmptyProjectCreator: DigitalPrintsEmptyProjectCreator,
						   private val directPostCardEmptyProjectCreator: DirectPostCardEmptyProjectCreator,
						   private val mugEmptyProjectCreator: MugEmptyProjectCreator,
						   private val photoDisplayEmptyProjectCreator: PhotoDisplayEmptyProjectCreator,
						   private val postCardEmptyProjectCreator: PostcardEmptyProjectCreator,
						   private val retroPrintsEmptyProjectCreator: RetroPrintsEmptyProjectCreator,
						   private val siggBottleEmptyProjectCreator: SiggBottleEmptyProjectCreator,
						   private val squarePrintsEmptyProjectCreator: SquarePrintsEmptyProjectCreator,
						   private val stickerEmptyProjectCreator: StickerEmptyProjectCreator,
						   private val wallDecoEmptyProjectCreator: WallDecoEmptyProjectCreator) : EmptyProjectCreator {
	/**
	 * The when is an expression over an enum with no else branch, so Kotlin requires every
	 * ProjectType entry to be covered. Adding an entry fails to compile until a matching creator
	 * and branch are added here. The delegates take the context before the meta project, unlike
	 * this method's own parameter order.
	 */
	private fun createEmptyProjectAfterMetaProjectUpdate(metaProject : MetaProject, context : Context, images : List<Image>, productConfiguration : ProductConfiguration, setupArgs : Bundle?) : Completable = when (metaProject.projectType) {
		ProjectType.BOOK -> bookEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.CALENDAR -> calendarEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.DIGITAL_PRINTS -> digitalPrintsEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.DIRECT_POSTCARD -> directPostCardEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.MUG -> mugEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.PHOTO_DISPLAY -> photoDisplayEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.POST_CARD -> postCardEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.RETRO_PRINTS -> retroPrintsEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.SIGG_BOTTLE -> siggBottleEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.SQUARE_PRINTS -> squarePrintsEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.STICKER -> stickerEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)

		ProjectType.WALL_DECO -> wallDecoEmptyProjectCreator.createEmptyProject(context, metaProject, images, productConfiguration, setupArgs)
	}

	/**
	 * The date is set on the passed object as soon as this method runs, before anything
	 * subscribes, and the repository's Completable then saves that changed instance.
	 */
	private fun updateMetaProjectDate(metaProject: MetaProject) : Completable {
		metaProject.lastEdited = Date()
		return metaProjectRepository.updateMetaProject(metaProject)
	}

	override fun createEmptyProject(context : Context, metaProject : MetaProject,
									images : List<Image>,
									productConfiguration : ProductConfiguration, setupArgs : Bundle?) : Completable {
		// The delegate's createEmptyProject is called right away as the argument to andThen, but
		// the Completable it returns is subscribed only after the update completes. If the update
		// fails, the error is passed on and the product creator's Completable is never subscribed.
		return updateMetaProjectDate(metaProject)
				.andThen(createEmptyProjectAfterMetaProjectUpdate(metaProject, context, images, productConfiguration, setupArgs))
	}
}
