/*
 * Adapts TapTargetSequence.Listener so that finishing the sequence calls onFinish, while step and
 * cancel events do nothing.
 */
package com.obvibex.photoservice.extensions.ui

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class SequenceListener(private val onFinish: () -> Unit) : TapTargetSequence.Listener {
    override fun onSequenceFinish() {
        onFinish.invoke()
    }

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}

    /**
     * A cancel therefore never reaches onFinish.
     */
    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
