/*
 * Builds the content view for a dialog that lists a project's content warnings. bind must run
 * first: it inflates a fresh binding, keeps only warnings with a positive count sorted by
 * priority, then fills the top message, one row per warning and the closing description messages.
 * getRoot reads the lateinit binding, so calling it before bind throws, while hasRecipientAddress
 * reads the warning map, which is empty until bind.
 */
package com.obvibex.photoservice.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.obvibex.photoservice.commonresources.databinding.DialogProjectContentWarningsBinding
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservices.roomforproducts.R

class CheckProjectDialogBinder(
    private val layoutInflater: LayoutInflater,
    private val parent: ViewGroup
) {

    private val context: Context
        get() = layoutInflater.context

    private lateinit var binding: DialogProjectContentWarningsBinding
    private var warnings: Map<ProjectContentWarning, Long> = emptyMap()

    private fun bindBottomMessages() {
        val bottomMessageDescriptions = getBottomMessageDescriptions()
        // The last-item flag lets only the gaps between messages get extra spacing, not the space
        // after the final one.
        bottomMessageDescriptions.forEachIndexed { position, bottomMessage ->
            val isLastItem = position == bottomMessageDescriptions.size - 1
            addBottomMessage(bottomMessage, isLastItem)
        }
    }

    private fun addBottomMessage(
        bottomMessage: UiText.StringResource,
        isLastItem: Boolean
    ) {
        // Inflated against the container without attaching, so the view gets layout params
        // generated by that container before it is added.
        layoutInflater.inflate(
            R.layout.dialog_project_content_warnings_message,
            binding.checkProjectContent,
            false
        ).let { it as TextView }
            .also { currentBottomMessage ->
                currentBottomMessage.setText(bottomMessage.resourceId)
                binding.checkProjectContent.addView(currentBottomMessage)

                if (!isLastItem) {
                    currentBottomMessage
                        .layoutParams
                        .let { it as ViewGroup.MarginLayoutParams }
                        .apply {
                            // Adds an 8 dp bottom gap, converted to pixels, and keeps the other
                            // three margins from the layout.
                            setMargins(leftMargin, topMargin, rightMargin, 8.dpToPx)
                        }
                }
            }
    }

    private fun bindWarnings(){

        val warningsContainer = binding.checkProjectContentWarnings

        // Clearing first means the container holds only the rows built from the current map.
        warningsContainer.removeAllViews()
        warnings.map { (key, value) ->
            val label = key.label.asString(context, value.toInt())
            val icon = key.icon.resourceId

            val warningView = layoutInflater.inflate(
                R.layout.item_project_content_warning,
                warningsContainer,
                false
            )

            warningView
                .findViewById<TextView>(R.id.project_content_warning_label)
                .also {
                    it.text = label
                    // Puts the warning icon on the start side at its intrinsic size; zeros leave
                    // the other sides without a drawable.
                    it.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                }


            warningView
        }
            .forEach {
                warningsContainer.addView(it)
            }
    }

    private fun getBottomMessageDescriptions(): List<UiText.StringResource> {
        val descriptions = mutableListOf<UiText.StringResource>()
        // Three warning kinds share one description, so it is added once even when several are
        // present; EMPTY_IMAGE plus NO_IMAGES plus EMPTY_STAMP_IMAGE yields two entries.
        if (hasWarning(ProjectContentWarning.EMPTY_IMAGE)
            || hasWarning(ProjectContentWarning.EMPTY_TEXT)
            || hasWarning(ProjectContentWarning.NO_IMAGES)
        ) {
            descriptions.add(CheckProjectUiText.description.imageOrTextEmpty)
        }
        if (hasWarning(ProjectContentWarning.EMPTY_STAMP_IMAGE)) {
            descriptions.add(CheckProjectUiText.description.stampEmpty)
        }
        return descriptions
    }

    fun bind(warnings: Map<ProjectContentWarning, Long>) {
        binding = DialogProjectContentWarningsBinding.inflate(layoutInflater, parent, false)

        // Counts of zero or below are dropped, and the sorted map makes the warning rows appear in
        // priority order.
        this.warnings = warnings
            .filterNot { entry ->
                entry.value <= 0
            }
            .toSortedMap(
                compareBy(ProjectContentWarning::priority)
            )

        bindTopMessage()
        bindWarnings()
        bindBottomMessages()
    }


    private fun bindTopMessage() {
        binding.checkProjectContentMessageTop.apply {
            setText(CheckProjectUiText.message.resourceId)
        }
    }

    /**
     * Before bind the map is empty, so this returns false for every key.
     */
    private fun hasWarning(warningKey: ProjectContentWarning): Boolean =
        warnings.containsKey(warningKey) && warnings[warningKey]!! > 0

    fun getRoot(): ViewGroup = binding.root

    /**
     * True unless a positive EMPTY_RECIPIENT_ADDRESS count was bound, so it also returns true
     * before bind.
     */
    fun hasRecipientAddress() = !hasWarning(ProjectContentWarning.EMPTY_RECIPIENT_ADDRESS)
}
