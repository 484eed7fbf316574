/*
 * Checks that the startup-condition view model turns a dispatched message into screen state, and
 * turns a button click into a navigate-back side effect. Each case builds a fresh view model and
 * dispatches one action. The test then polls through await, because the result is not there when
 * dispatch returns. Side effects are gathered by a collector that is started before the click is
 * dispatched.
 */
package com.obvibex.photoservice.startupcondition

import android.os.Looper
import com.obvibex.photoservice.startupcondition.StartupConditionMessage.SpecialCondition
import com.obvibex.photoservice.startupcondition.StartupConditionMessage.Unsupported
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupConditionViewModelTest {

    /** Orbit reduces off the main thread: runs the main looper until [read] has a value. */
    private fun <T : Any> await(read: () -> T?): T {
        // Polls at most 500 times with a 10 ms sleep between tries. A value that never appears
        // therefore fails the test with "no value" after roughly five seconds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The non-local return leaves await with the first non-null value; null means keep
            // polling.
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("no value")
    }

    private fun shown(message: StartupConditionMessage): StartupConditionScreenState {
        val viewModel = StartupConditionViewModel()
        viewModel.dispatch(StartupConditionAction.ScreenReady(message))
        // A null title counts as not yet shown, so takeIf keeps await polling until the reduced
        // state carries the message.
        return await { viewModel.container.stateFlow.value.takeIf { it.title != null } }
    }

    @Test
    fun onlyASpecialConditionHasAButtonAndTheButtonLeavesTheScreen() {
        assertEquals(
            StartupConditionScreenState("Notice", "Orders ship next week.", "Continue"),
            shown(SpecialCondition("Notice", "Orders ship next week.", "Continue"))
        )
        // An Unsupported message has no button text, and the state built from it must report the
        // button as hidden.
        val unsupported = shown(Unsupported("Not supported", "This version is no longer supported."))
        assertEquals(false, unsupported.isButtonVisible)

        val viewModel = StartupConditionViewModel()
        val sideEffects = mutableListOf<StartupConditionSideEffect>()
        // An unconfined launch starts collecting at once on this thread, so the collector is
        // subscribed before ButtonClicked is dispatched below.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.container.sideEffectFlow.collect { sideEffects += it }
        }
        viewModel.dispatch(StartupConditionAction.ButtonClicked)
        assertEquals(StartupConditionSideEffect.NavigateBack, await { sideEffects.firstOrNull() })
        // Cancelling ends the collector, which would otherwise keep running on a scope that
        // nothing else cancels.
        collecting.cancel()
    }
}
