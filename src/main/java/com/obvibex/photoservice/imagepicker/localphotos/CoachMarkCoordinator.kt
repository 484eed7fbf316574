/*
 * Shows the curated moments coach mark only after two things have happened: the view model's
 * LiveData reports that it should appear, and a target view has been passed to
 * coachMarkTargetViewLoaded. init launches a coroutine in the lifecycle owner's scope that
 * combines both sources and shows the coach mark on the latest view. Dismissing the coach mark
 * calls back into the view model.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.obvibex.photoservice.extensions.ui.CoachMarkTarget
import com.obvibex.photoservice.extensions.ui.showCoachMark
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel
import com.obvibex.photoservices.roomforproducts.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CoachMarkCoordinator(
    private val activity: Activity,
    private val imagePickerViewModel: ImagePickerViewModel,
    lifecycleOwner: LifecycleOwner
) {

    /**
     * With no replay, a view emitted before the collector in init subscribes is lost. The one-slot
     * extra buffer lets tryEmit return without suspending when the collector is busy.
     */
    private val coachMarkTargetViewFlow = MutableSharedFlow<View>(extraBufferCapacity = 1)

    private fun showCuratedMomentsCoachMark(targetView: View) {
        val coachMarkTarget = CoachMarkTarget(
            targetView,
            R.string.imagePicker_banner_myMoments_new,
            R.string.imagePicker_banner_myMoments_description,
            activity.resources.getDimensionPixelSize(R.dimen.spacing_extreme_huge)
        )
        activity.showCoachMark(coachMarkTarget) {
            imagePickerViewModel.curatedMomentsCoachMarkDismissed()
        }
    }

    init {
        // Defer showing of coach mark until curated moments is displayed
        lifecycleOwner.lifecycleScope.launch {
            // combine emits only once both sources have produced a value, then again on each new
            // value from either, pairing it with the latest from the other.
            combine(
                imagePickerViewModel.showCoachMarkForCuratedMomentsLiveData.asFlow(),
                coachMarkTargetViewFlow
            ) { showCoachMark, coachMarkTargetView ->
                showCoachMark.contentIfNotConsumed to coachMarkTargetView
            }.collect { (showCoachMark, coachMarkTargetView) ->
                if (showCoachMark == true) {
                    showCuratedMomentsCoachMark(coachMarkTargetView)
                }
            }
        }
    }

    fun coachMarkTargetViewLoaded(view: View) {
        coachMarkTargetViewFlow.tryEmit(view)
    }
}
