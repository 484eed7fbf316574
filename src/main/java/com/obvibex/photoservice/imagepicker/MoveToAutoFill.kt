/*
 * Holds a project and its product configuration and builds the auto-fill screen for them.
 */
package com.obvibex.photoservice.imagepicker

import androidx.fragment.app.Fragment

import com.obvibex.photoservice.book.BookAutoFillFragment
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType

data class MoveToAutoFill(private val metaProject: MetaProject, private val productConfiguration: ProductConfiguration) {

    /**
     * The getter runs on every read, so each access creates a new fragment; only book projects get
     * one, and any other project type yields null.
     */
    val autoFillFragment: Fragment?
        get() {

        return when (metaProject.projectType) {
            ProjectType.BOOK -> BookAutoFillFragment.newInstance(metaProject, productConfiguration)

            else -> null
        }
    }
}
