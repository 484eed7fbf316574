/*
 * Adapts TapTargetView callbacks: tapping the outer circle dismisses the view, and onDismiss runs
 * whenever the target is dismissed.
 */
package com.obvibex.photoservice.extensions.ui

import com.getkeepsafe.taptargetview.TapTargetView

class DismissListener(private val onDismiss: () -> Unit) : TapTargetView.Listener() {
    override fun onOuterCircleClick(view: TapTargetView?) {
        view?.dismiss(false)
    }

    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        onDismiss.invoke()
    }
}
