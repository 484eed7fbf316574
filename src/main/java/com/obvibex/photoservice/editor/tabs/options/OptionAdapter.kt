/*
 * Shows options as switch rows and diffs list updates so that only changed parts are rebound.
 * Items match by key and compare by data-class equality. When a matched OnOff changes, the diff
 * returns a Bundle flagged with PAYLOAD_OPTION_ON_STATE_CHANGED, and the payload bind then
 * refreshes just the switch. Every item is cast to OnOff, and toggles go to optionClicked.
 */
package com.obvibex.photoservice.editor.tabs.options

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvibex.photoservice.core.android.extensions.viewgroup.layoutInflater
import com.obvibex.photoservice.databinding.ItemOptionsSwitchBinding

class OptionAdapter(
    private val optionClicked: (Option.OnOff) -> Unit
) : ListAdapter<Option, OptionViewHolder>(object : DiffUtil.ItemCallback<Option>() {
    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean =
        oldItem == newItem

    /**
     * DiffUtil asks for a payload only for same-key items whose contents differ; returning null
     * makes the adapter fall back to a full rebind.
     */
    override fun getChangePayload(oldItem: Option, newItem: Option): Any? {
        Bundle().apply {
            if (oldItem is Option.OnOff && newItem is Option.OnOff) {
                putBoolean(PAYLOAD_OPTION_ON_STATE_CHANGED, true)
            }
        }.let { return if (it.isEmpty) null else it }
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        ItemOptionsSwitchBinding
            .inflate(parent.layoutInflater, parent, false)
            .let { OptionViewHolder(it, optionClicked) }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        holder.bind(option as Option.OnOff)
    }

    override fun onBindViewHolder(
        holder: OptionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the base call reaches the full bind above; otherwise only the first
        // payload Bundle is read.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle = payloads.first() as Bundle
            if (bundle.containsKey(PAYLOAD_OPTION_ON_STATE_CHANGED)) {
                val option = getItem(position)
                holder.setOptionSwitch(option as Option.OnOff)
            }
        }
    }
}

const val PAYLOAD_OPTION_ON_STATE_CHANGED = "on_state_changed"
