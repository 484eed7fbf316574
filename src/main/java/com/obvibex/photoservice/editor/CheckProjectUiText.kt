/*
 * Gathers the resource references used by the project check dialog in one singleton: a title and
 * message, plus nested holders for the two actions, the description messages and the per-warning
 * status lines. Status lines that depend on a count are plural resources and need that count when
 * resolved, while fixed texts are plain string resources.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.commonresources.R

object CheckProjectUiText {

    val title = UiText.StringResource(R.string.editor_check_dialog_title)
    val message = UiText.StringResource(R.string.editor_check_dialog_message)

    /**
     * Each holder is created once with the singleton, so callers reach entries as
     * CheckProjectUiText.description.stampEmpty.
     */
    val action = Action()
    val description = Description()
    val messageStatus = MessageStatus()

    class Action {

        val primary = UiText.StringResource(R.string.editor_check_dialog_action_primary)
        val secondary = UiText.StringResource(R.string.editor_check_dialog_action_secondary)

    }

    class Description {

        val imageOrTextEmpty = UiText.StringResource(R.string.editor_check_dialog_status_image_empty_description)
        val stampEmpty = UiText.StringResource(R.string.editor_check_dialog_status_stamp_empty_description)

    }

    /**
     * Only noImages is a plain string; every other status here is a plural that varies with the
     * number of affected items.
     */
    class MessageStatus {

        val noImages = UiText.StringResource(R.string.editor_check_dialog_status_image_no_images)
        val emptyImage = UiText.PluralResource(R.plurals.editor_check_project_status_image_empty)
        val lowResolutionImage = UiText.PluralResource(R.plurals.editor_check_project_status_image_low_resolution)

        val emptyText = UiText.PluralResource(R.plurals.editor_check_project_status_text_empty)
        val tooLongText = UiText.PluralResource(R.plurals.editor_check_project_status_text_too_long)

        val emptyRecipient = UiText.PluralResource(R.plurals.editor_check_project_status_recipient_empty)
        val emptyStamp = UiText.PluralResource(R.plurals.editor_check_project_status_stamp_empty)

    }


}
