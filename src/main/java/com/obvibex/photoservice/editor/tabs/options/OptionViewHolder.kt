/*
 * Binds one OnOff option to a switch row: bind sets the label and info text and then the switch,
 * while setOptionSwitch alone serves payload updates.
 */
package com.obvibex.photoservice.editor.tabs.options

import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservice.databinding.ItemOptionsSwitchBinding

class OptionViewHolder(
    private val binding: ItemOptionsSwitchBinding,
    private val optionClicked: (Option.OnOff) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: Option.OnOff) {
        setOptionLabels(option)
        setOptionSwitch(option)
    }

    private fun setOptionLabels(option: Option.OnOff) {
        val ctx = itemView.context
        binding.apply {
            optionLabel.text = ctx.getString(option.label)
            optionInfo.text = ctx.getString(option.info!!)
        }
    }

    fun setOptionSwitch(option: Option.OnOff) {
        binding.option.apply {
            // The listener is removed before setting isChecked so that restoring the state is not
            // reported as a click, then re-attached with the newly bound option.
            setOnCheckedChangeListener(null)
            isChecked = option.on
            setOnCheckedChangeListener { _, _ -> optionClicked.invoke(option) }
        }
        binding.root.setOnClickListener {
            binding.option.isChecked = !binding.option.isChecked
        }
    }
}
