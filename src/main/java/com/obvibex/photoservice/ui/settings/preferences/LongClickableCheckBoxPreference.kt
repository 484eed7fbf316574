/*
 * A checkbox preference whose whole row forwards long presses to a callback and whose title uses a
 * settable text size. Both the listener and the size are applied in onBindViewHolder, so changing
 * them after the row is bound only shows on the next bind.
 */
package com.obvibex.photoservice.ui.settings.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

class LongClickableCheckBoxPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CheckBoxPreference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * By default a long press is consumed with no action, because the listener returns true.
     */
    private var longClickListener: View.OnLongClickListener = View.OnLongClickListener { true }
    var textSize: Float = 16.0F

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnLongClickListener(longClickListener)
        holder.itemView.findViewById<TextView>(android.R.id.title).setTextSize(textSize)
    }

    /**
     * Replaces the default listener. The callback receives this preference, and returning true
     * stops the long press from being treated further as a click.
     */
    fun setOnPreferenceLongClickListener(onLongClick: (LongClickableCheckBoxPreference) -> Unit) {
        longClickListener = View.OnLongClickListener {
            onLongClick(this)
            true
        }
    }
}
