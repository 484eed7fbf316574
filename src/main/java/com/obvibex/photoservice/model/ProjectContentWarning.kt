/*
 * Lists the content problems a project can be flagged with, each pairing a numeric priority, a
 * severity icon, a display label and a tracking id. Priorities rise by one in declaration order,
 * so each entry's priority equals its ordinal plus one; only the first entry uses the ERROR icon.
 */
package com.obvibex.photoservice.model

import com.obvibex.photoservice.editor.CheckProjectUiText
import com.obvibex.photoservice.editor.ProjectContentWarningIcon
import com.obvibex.photoservice.editor.UiText

enum class ProjectContentWarning(
    val priority: Int,
    val icon: ProjectContentWarningIcon,
    val label: UiText,
    val trackId : String
) {
    EMPTY_RECIPIENT_ADDRESS(
        1,
        ProjectContentWarningIcon.ERROR,
        CheckProjectUiText.messageStatus.emptyRecipient,
        "emptyRecipient"
    ),
    LOW_RESOLUTION(
        2,
        ProjectContentWarningIcon.WARNING,
        CheckProjectUiText.messageStatus.lowResolutionImage,
        "resolution"
    ),
    TEXT_TOO_LONG_OR_TOO_LARGE(
        3,
        ProjectContentWarningIcon.WARNING,
        CheckProjectUiText.messageStatus.tooLongText,
        "textTooLong"
    ),
    NO_IMAGES(
        4,
        ProjectContentWarningIcon.INFO,
        CheckProjectUiText.messageStatus.noImages,
        "emptyPhoto"
    ),
    /**
     * Shares trackId "emptyPhoto" with NO_IMAGES, so trackId alone cannot tell these two warnings
     * apart.
     */
    EMPTY_IMAGE(
        5,
        ProjectContentWarningIcon.INFO,
        CheckProjectUiText.messageStatus.emptyImage,
        "emptyPhoto"
    ),
    EMPTY_TEXT(
        6,
        ProjectContentWarningIcon.INFO,
        CheckProjectUiText.messageStatus.emptyText,
        "emptyText"
    ),
    EMPTY_STAMP_IMAGE(
        7,
        ProjectContentWarningIcon.INFO,
        CheckProjectUiText.messageStatus.emptyStamp,
        "emptyStamp"
    ),

}
