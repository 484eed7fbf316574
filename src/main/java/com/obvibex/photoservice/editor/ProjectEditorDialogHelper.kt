/*
 * Shows Material alert dialogs for the project editor, returning silently when the context or view
 * is null. The full-cart dialog only informs. The warning dialog offers two choices, ordering
 * anyway or going back, when canOrderAnyways is true, and a single closing button otherwise.
 */
package com.obvibex.photoservice.editor

import android.content.Context
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvibex.photoservices.roomforproducts.R

object ProjectEditorDialogHelper {
    @JvmStatic
    fun showShoppingBasketIsFullDialog(context: Context?) {
        if(context == null) {
            return
        }
        // Formats the full-cart message with the literal 9 as its format argument.
        val message:String = context.getResources().getString(R.string.IfoIPhoneMainViewController_shoppingCartFullMessage, 9)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.IfoIPhoneMainViewController_shoppingCartFullTitle)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
    }

    @JvmStatic
    fun showWarningDialog(context: Context?, view: View?, canOrderAnyways: Boolean, negativeButtonRunnable: Runnable, positiveButtonRunnable: Runnable?) {
        if (context == null || view == null) {
            return
        }
        val uiText:CheckProjectUiText = CheckProjectUiText
        val titleResId:Int = uiText.title.resourceId
        val actionPrimaryResId:Int = uiText.action.primary.resourceId
        val actionSecondaryResId:Int = uiText.action.secondary.resourceId
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
            .setTitle(titleResId)
            .setView(view)
        if (canOrderAnyways) {
            // A null positiveButtonRunnable makes the safe call yield null, so the elvis operator
            // dismisses the dialog instead.
            builder.setPositiveButton(actionPrimaryResId) { dialog, _ -> positiveButtonRunnable?.run() ?: dialog.dismiss() }
                .setNegativeButton(actionSecondaryResId) { _, _ ->
                    negativeButtonRunnable.run()
                }
        } else {
            // The lone button uses the primary action label but sits in the negative slot, and it
            // only closes the dialog.
            builder.setNegativeButton(actionPrimaryResId) { _, _ -> }
        }
        builder.show()
    }
}
