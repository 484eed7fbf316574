/*
 * Supplies the editor tabs for a digital prints project: four TabParams in the order size, format,
 * back text and options, each paired with its icon drawable. Any other Project type is rejected
 * with an IllegalArgumentException, so callers must pass a DigitalPrintsProject or handle the
 * exception.
 */
package com.obvibex.photoservice.editor.digitalprints

import com.obvibex.photoservice.R
import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.editor.tabs.TabDestination
import com.obvibex.photoservice.editor.tabs.TabParams
import javax.inject.Inject

class TabsProvider @Inject constructor() {

    fun provide(project: Project): List<TabParams> {
        if (project !is DigitalPrintsProject) {
            throw IllegalArgumentException("Project not supported")
        }

        return listOf(
            TabParams(
                TabDestination.Size,
                R.drawable.ic_tab_size
            ),
            TabParams(
                TabDestination.Format,
                R.drawable.ic_tab_format
            ),
            TabParams(
                TabDestination.BackText,
                R.drawable.ic_tab_text
            ),
            TabParams(
                TabDestination.Options,
                R.drawable.ic_tab_options
            )
        )
    }
}
