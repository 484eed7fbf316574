/*
 * A LinearLayout that forwards every size change to registered listeners after the base class
 * handles it. Listeners live in a CopyOnWriteArraySet, so each is held once and callbacks iterate
 * a snapshot. That lets a listener add or remove listeners while it is being notified.
 */
package com.obvibex.photoservice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.concurrent.CopyOnWriteArraySet

class OnSizeChangedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int)
    }

    private val listeners = CopyOnWriteArraySet<OnSizeChangedListener>()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        listeners.forEach { it.onSizeChanged(w, h, oldw, oldh) }
    }

    fun addListener(listener: OnSizeChangedListener) {
        listeners.add(listener)
    }

    fun removeAllListeners() {
        // The set's iterator is a snapshot that does not support its own remove, so each element
        // is removed from the set directly while walking it.
        listeners.iterator().forEachRemaining { listeners.remove(it) }
    }

    fun removeListener(listener: OnSizeChangedListener) {
        listeners.remove(listener)
    }
}
