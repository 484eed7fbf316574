/*
 * Opens the UCrop crop-and-rotate screen for a user image element, seeded with the element's
 * current image matrix so that cropping starts from its existing placement. The short overload
 * fixes isCircle to false and forwards every other argument. The full overload builds
 * UCrop.Options from app colors, strings, masks and dpi values. It then starts UCrop from the
 * fragment, so the result comes back to that fragment under requestCode.
 */
package com.obvibex.photoservice.util

import android.content.Context
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservices.roomforproducts.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.ParcelableDrawable
import com.yalantis.ucrop.model.SerializableMatrix
import com.yalantis.ucrop.model.UCropMaskParcelableDrawable

import java.io.File

import kotlin.jvm.JvmStatic

object UCropUtils {

    @JvmStatic
    fun startUcrop(
        fragment: Fragment,
        requestCode: Int,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
        maskDrawables: List<ParcelableDrawable>,
        pageConfigDpi: Int,
        minPrintDpi: Float,
    ) {
        startUcrop(
            fragment = fragment,
            requestCode = requestCode,
            imagePageElement = imagePageElement,
            pageIndex = pageIndex,
            positionIndex = positionIndex,
            maskDrawables = maskDrawables,
            pageConfigDpi = pageConfigDpi,
            minPrintDpi = minPrintDpi,
            isCircle = false
        )
    }

    @JvmStatic
    fun startUcrop(
        fragment: Fragment,
        requestCode: Int,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
        maskDrawables: List<ParcelableDrawable>,
        pageConfigDpi: Int,
        minPrintDpi: Float,
        isCircle: Boolean,
    ) {
        // A fragment with no context has nothing to launch from, so the call returns without
        // opening the crop screen.
        val context = fragment.context ?: return
        val options = UCrop.Options().apply {
            setActiveControlsWidgetColor(ContextCompat.getColor(context, R.color.white))
            setCropGridCornerColor(ContextCompat.getColor(context, R.color.white))
            setDimmedLayerColor(ContextCompat.getColor(context, R.color.crop_editor_dimmed_color))
            setRootViewBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.editorBackgroundColor
                )
            )
            setStatusBarColor(ContextCompat.getColor(context, R.color.black))
            setToolbarColor(ContextCompat.getColor(context, R.color.black))
            setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))
            // Draws the dimmed overlay as a circle only when isCircle is set.
            setCircleDimmedLayer(isCircle)
            // Keeps the crop frame locked to the aspect ratio given by withAspectRatio below.
            setFreeStyleCropEnabled(false)
            setHideBottomControls(true)
            setImageMatrix(SerializableMatrix(imagePageElement.imageConfig.matrix))
            setReturnMatrixOnly(true)
            setUseRotationBottomControlsOnly(true)
            // Only UCropMaskParcelableDrawable masks are passed on; other ParcelableDrawable types
            // in the list are dropped without notice.
            setMaskDrawables(
                maskDrawables.filterIsInstance<UCropMaskParcelableDrawable>().toTypedArray()
            )
            setMinPrintDpi(minPrintDpi)
            setPageConfigDpi(pageConfigDpi)
            setElementIndex(positionIndex)
            setPageIndex(pageIndex)
            // The title joins the crop title and the rotate title with a slash.
            setToolbarTitle(
                "${context.getString(R.string.IfoImageEditorViewController_cropTitle)}/${context.getString(
                    R.string.IfoImageEditorViewController_rotateTitle
                )}"
            )
            setLowResolutionBannerText(context.getString(R.string.banner_lowres_warning_crop_rotate))
            setResetButtonText(context.getString(R.string.booklet_crop_reset))
            // The cancel confirmation uses the title, message and button texts set below.
            setShowCancelDialog(true)
            setCancelDialogTitleText(context.getString(R.string.editor_backpress_popup_title))
            setCancelDialogMessageText(context.getString(R.string.editor_backpress_popup_message))
            setCancelDialogPositiveButtonText(context.getString(R.string.editor_backpress_popup_positive_button))
            setCancelDialogNegativeButtonText(context.getString(R.string.editor_backpress_popup_negative_button))
        }
        // The source is the element's cached image file, and the aspect ratio is its width to
        // height, so 300 by 200 gives a 3:2 frame.
        UCrop
            .of(Uri.fromFile(File(imagePageElement.imageConfig.image.pathInCache)))
            .withAspectRatio(imagePageElement.width, imagePageElement.height)
            .withOptions(options)
            .start(context, fragment, requestCode)
    }
}
