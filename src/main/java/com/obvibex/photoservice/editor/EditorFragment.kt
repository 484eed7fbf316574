/*
 * Chooses and builds the editor fragment for a project based on its ProjectType. Some editors also
 * receive the new-project flag. Digital prints get no fragment, so callers must handle a null
 * result.
 */
package com.obvibex.photoservice.editor

import androidx.fragment.app.Fragment
import com.obvibex.photoservice.book.BookEditorFragment
import com.obvibex.photoservice.calendar.CalendarEditorFragment
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.mug.MugEditorFragment
import com.obvibex.photoservice.photodisplay.PhotoDisplayEditorFragment
import com.obvibex.photoservice.postcard.PostcardEditorFragment
import com.obvibex.photoservice.prints.retroprints.RetroPrintsEditorFragment
import com.obvibex.photoservice.prints.squareprints.SquarePrintsEditorFragment
import com.obvibex.photoservice.siggbottle.SiggBottleEditorFragment
import com.obvibex.photoservice.sticker.StickerEditorFragment
import com.obvibex.photoservice.walldeco.WallDecoEditorFragment

object EditorFragment {
    /**
     * This when expression has no else branch, so it must cover every ProjectType constant. Adding
     * a constant stops compilation until a branch is added here.
     */
    fun newInstance(metaProject: MetaProject, isNewProject: Boolean): Fragment? {
        return when (metaProject.projectType) {
            // Book, mug, photo display, postcard, bottle and wall deco editors receive
            // isNewProject.
            ProjectType.BOOK -> BookEditorFragment.newInstance(
                metaProject,
                isNewProject
            )

            // The calendar, direct postcard, retro prints, square prints and sticker editors take
            // only the project, so isNewProject is dropped for them.
            ProjectType.CALENDAR -> CalendarEditorFragment.newInstance(metaProject)
            // Digital prints have no project editor fragment
            ProjectType.DIGITAL_PRINTS -> null
            ProjectType.DIRECT_POSTCARD -> DirectPostcardEditorFragment.newInstance(metaProject)
            ProjectType.MUG -> MugEditorFragment.newInstance(metaProject, isNewProject)
            ProjectType.PHOTO_DISPLAY -> PhotoDisplayEditorFragment.newInstance(
                metaProject,
                isNewProject
            )

            ProjectType.POST_CARD -> PostcardEditorFragment.newInstance(
                metaProject,
                isNewProject
            )

            ProjectType.RETRO_PRINTS -> RetroPrintsEditorFragment.newInstance(metaProject)
            ProjectType.SIGG_BOTTLE -> SiggBottleEditorFragment.newInstance(
                metaProject,
                isNewProject
            )

            ProjectType.SQUARE_PRINTS -> SquarePrintsEditorFragment.newInstance(metaProject)
            ProjectType.STICKER -> StickerEditorFragment.newInstance(
                metaProject)

            ProjectType.WALL_DECO -> WallDecoEditorFragment.newInstance(
                metaProject,
                isNewProject
            )
        }
    }
}
