/*
 * Side-effect type for the sheet container; no subclasses are declared.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

internal sealed class ImagesBottomSheetSideEffect
