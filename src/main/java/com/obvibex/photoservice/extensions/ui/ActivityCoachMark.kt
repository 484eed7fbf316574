/*
 * Shows TapTargetView coach marks over views, either for one target or as a sequence. Both public
 * functions build each target through createTapTarget, which sizes the highlight circle from the
 * view's dimensions and applies a fixed colour and text style. Because that size needs measured
 * dimensions, each function shows at once when the view is laid out with no pending layout
 * request. Otherwise it waits for the next layout pass through a one-shot OnLayoutChangeListener.
 */
package com.obvibex.photoservice.extensions.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.obvibex.photoservice.extensions.pxToDp
import com.obvibex.photoservices.roomforproducts.R

import kotlin.collections.firstOrNull
import kotlin.math.max

/**
 * The target radius is half the view's larger side, using integer division, plus
 * circleRadiusPadding, then passed through pxToDp; a 200x120 view with padding 16 gives 116 before
 * conversion. The target is cancelable, transparent and untinted, so the view itself shows
 * through.
 */
private fun Activity.createTapTarget(
    view: View,
    @StringRes title: Int,
    @StringRes description: Int,
    circleRadiusPadding: Int,
) = TapTarget.forView(
    view,
    resources.getString(title),
    resources.getString(description),
)
    .targetRadius(((max(view.height, view.width) / 2) + circleRadiusPadding).pxToDp)
    .targetCircleColor(R.color.coachMarkSmallCircle)
    .outerCircleColor(R.color.coachMarkLargeCircle)
    .outerCircleAlpha(0.97f)
    .titleTextColor(android.R.color.white)
    .titleTextDimen(R.dimen.text_larger)
    .descriptionTextAlpha(1.0f)
    .descriptionTextColor(android.R.color.white)
    .descriptionTextDimen(R.dimen.text_medium)
    .textColor(android.R.color.white)
    .dimColor(android.R.color.black)
    .drawShadow(true)
    .cancelable(true)
    .tintTarget(false)
    .transparentTarget(true)

@SuppressLint("CheckResult")
fun Activity.showCoachMark(
    target: CoachMarkTarget,
    onDismiss: () -> Unit,
) {
    val doOnInsufficientWidth = { activity: Activity ->
        TapTargetView.showFor(
            activity,
            activity.createTapTarget(target.view, target.title, target.description, target.circleRadiusPadding),
            DismissListener(onDismiss),
        )
    }
    val view = target.view
    // Only a view that is already laid out and not awaiting layout has usable width and height for
    // the radius.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        doOnInsufficientWidth.invoke(this)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing the listener first makes it fire once, so the coach mark is not shown
                // again on later layouts.
                v.removeOnLayoutChangeListener(this)
                doOnInsufficientWidth.invoke(this@showCoachMark)
            }
        })
    }
}

@SuppressLint("CheckResult")
fun Activity.showCoachMarkSequence(
    targets: List<CoachMarkTarget>,
    onSequenceFinish: () -> Unit,
) {
    // An empty list returns without showing anything; only the first target's view decides whether
    // to wait for layout.
    val view = targets.firstOrNull()?.view ?: return
    val doOnInsufficientWidth = {
        TapTargetSequence(this)
            .targets(
                targets.map {
                    createTapTarget(it.view, it.title, it.description, it.circleRadiusPadding)
                },
            )
            .continueOnCancel(true)
            .considerOuterCircleCanceled(true)
            .listener(SequenceListener(onSequenceFinish))
            .start()
    }
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        doOnInsufficientWidth.invoke()
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                doOnInsufficientWidth.invoke()
            }
        })
    }
}
