/*
 * Maps a project type to the minimum number of images the picker needs before continuing: zero for
 * SIGG_BOTTLE, one for every other type.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.model.ProjectType

data class ImagePickerConfiguration(
    val minImagesToContinue: Int
) {

    companion object {

        fun from(projectType: ProjectType): ImagePickerConfiguration {
            return when (projectType) {
                ProjectType.SIGG_BOTTLE -> ImagePickerConfiguration(minImagesToContinue = 0)
                else -> ImagePickerConfiguration(minImagesToContinue = 1)
            }
        }
    }
}
