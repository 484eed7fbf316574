/*
 * Pairs a project with a flag telling whether it is new.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.model.MetaProject

data class MoveToEditor(val metadata: MetaProject, val isNewProject: Boolean)
