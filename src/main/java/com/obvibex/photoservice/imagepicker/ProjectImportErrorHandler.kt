/*
 * Passes any error to the view model together with the project captured at construction.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.model.MetaProject

class ProjectImportErrorHandler(
    private val viewModel: ImagePickerViewModel,
    private val metaProject: MetaProject
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        viewModel.handleErrorForNewProjects(throwable, metaProject)
    }
}
