/*
 * Shows editor settings as a RecyclerView list built from five row layouts, and passes user
 * actions on each row back to listeners. Each item's layoutId serves as both its view type and the
 * layout to inflate, so onCreateViewHolder can map it to a matching holder and onBindViewHolder
 * can cast the item to the type that holder expects. Text and toggle rows call the item's own
 * listener first, then the adapter-wide listener given at construction. Price rows call only the
 * item's listener. setData replaces the whole list and rebinds every row.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.obvibex.photoservice.core.extensions.isNotNullOrBlank
import com.obvibex.photoservices.roomforproducts.R

class SettingsAdapter(private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setData writes to this list, and RecyclerView positions index straight into it.
     */
    private val settingsItems: MutableList<SettingsItem> = mutableListOf()

    fun setData(items: List<SettingsItem>) {
        settingsItems.clear()
        settingsItems.addAll(items)
        // Every row is redrawn with no diffing, and an empty list simply shows no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = settingsItems.size
    override fun getItemViewType(position: Int): Int {
        // Returning the layout resource as the view type lets onCreateViewHolder inflate it
        // directly without a separate lookup table.
        return settingsItems[position].layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(viewType, parent, false)
        // A layoutId outside these five throws IllegalStateException, so a new row type needs a
        // branch here and a matching branch in onBindViewHolder.
        return when (viewType) {
            R.layout.item_editor_settings_text -> TextSettingsViewHolder(view)
            R.layout.item_editor_settings_text_toggle -> TextToggleSettingsViewHolder(view)
            R.layout.item_editor_settings_text_price -> TextPriceSettingsViewHolder(view)
            R.layout.item_editor_settings_toggle_single -> SingleToggleSettingsViewHolder(view)
            R.layout.item_editor_settings_toggle_double -> DoubleToggleSettingsViewHolder(view)

            else -> throw IllegalStateException("Invalid layout resource")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: SettingsItem = settingsItems[position]
        // Each cast assumes the item at this position is the class that goes with its layoutId; if
        // an item reports another class's layout, the cast throws ClassCastException.
        if (viewHolder is TextSettingsViewHolder) {
            viewHolder.bind(item as TextSettingsItem, onClickListener)
        } else if (viewHolder is TextPriceSettingsViewHolder) {
            viewHolder.bind(item as TextPriceSettingsItem)
        } else if (viewHolder is TextToggleSettingsViewHolder) {
            viewHolder.bind(item as TextToggleSettingsItem, onClickListener)
        } else if (viewHolder is SingleToggleSettingsViewHolder) {
            viewHolder.bind(item as SingleToggleSettingsItem, onClickListener)
        } else if (viewHolder is DoubleToggleSettingsViewHolder) {
            viewHolder.bind(item as DoubleToggleSettingsItem, onClickListener)
        }
    }

    inner class TextSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.editor_item_label)
        private val subTitle: TextView = itemView.findViewById(R.id.editor_item_label_detail)

        fun bind(
            settingsItem: TextSettingsItem,
            onClickListener: View.OnClickListener
        ) {
            title.text = settingsItem.title
            subTitle.text = settingsItem.subtitle
            // The item's listener runs before the adapter-wide one, and both receive the tapped
            // row view.
            itemView.setOnClickListener { settingsItem.onClickListener.onClick(it); onClickListener.onClick(it)  }
        }
    }

    inner class TextToggleSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.editor_item_label)
        private val subTitle: TextView = itemView.findViewById(R.id.editor_item_label_detail)
        private val toggleButton: SwitchMaterial = itemView.findViewById(R.id.editor_item_switch)

        fun bind(
            settingsItem: TextToggleSettingsItem,
            onClickListener: View.OnClickListener
        ) {
            title.text = settingsItem.title
            subTitle.text = settingsItem.subtitle
            // Tapping anywhere on the row flips the switch, which fires the checked-change
            // listener set below, so a row tap and a switch tap reach the callbacks the same way.
            itemView.setOnClickListener { toggleButton.isChecked = !toggleButton.isChecked }
            // The listener is removed before the saved state is restored, so a recycled holder
            // does not fire the previous item's callbacks during binding.
            toggleButton.setOnCheckedChangeListener(null)
            toggleButton.isChecked = settingsItem.checked
            // The callbacks receive the switch itself, not the row, and the new checked value is
            // dropped, so listeners must read the state from the view they are given.
            toggleButton.setOnCheckedChangeListener { it: CompoundButton, _: Boolean ->
                settingsItem.onClickListener.onClick(it); onClickListener.onClick(it)
            }
        }
    }

    inner class SingleToggleSettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.editor_item_label)
        private val radioGroup: RadioGroup =
            itemView.findViewById(R.id.editor_settings_radio_group)
        private val radioOne: RadioButton = itemView.findViewById(R.id.left_option_radio_button)
        private val radioTwo: RadioButton = itemView.findViewById(R.id.right_option_radio_button)

        /**
         * This flips the selection: if left is checked it selects right, and otherwise it selects
         * left. For example, a group with nothing checked reports -1 and moves to left.
         */
        private fun checkRadioGroup(radioGroup: RadioGroup) {
            if (radioGroup.checkedRadioButtonId == R.id.left_option_radio_button) {
                radioGroup.check(R.id.right_option_radio_button)
            } else {
                radioGroup.check(R.id.left_option_radio_button)
            }
        }

        fun bind(
            settingsItem: SingleToggleSettingsItem,
            onClickListener: View.OnClickListener
        ) {
            title.text = settingsItem.title
            radioOne.text = settingsItem.leftOption
            radioTwo.text = settingsItem.rightOption

            // The listener is cleared here for the same reason as in the text toggle row, so
            // restoring isLeftChecked does not report a change.
            radioGroup.setOnCheckedChangeListener(null)
            if (settingsItem.isLeftChecked) {
                radioGroup.check(R.id.left_option_radio_button)
            } else {
                radioGroup.check(R.id.right_option_radio_button)
            }


            // A row tap changes the group's selection, which triggers the checked-change listener
            // below in the same way a direct tap on a radio button does.
            itemView.setOnClickListener { checkRadioGroup(radioGroup) }
            // The callbacks receive the RadioGroup, not the selected button, and the checked id is
            // ignored, so listeners must look up the selection on the group.
            radioGroup.setOnCheckedChangeListener { radioButton: RadioGroup, _: Int ->
                settingsItem.onClickListener.onClick(radioButton)
                onClickListener.onClick(radioButton)
            }
        }
    }

    inner class DoubleToggleSettingsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val itemOneRow: View = itemView.findViewById(R.id.item_one_row)
        private val itemOneTitle: TextView = itemView.findViewById(R.id.item_one_title)
        private val itemOneToggleRadioGroup: RadioGroup =
            itemView.findViewById(R.id.item_one_radio_group)
        private val itemOneToggleRadioOne: RadioButton =
            itemView.findViewById(R.id.item_one_radio_one)
        private val itemOneToggleRadioTwo: RadioButton =
            itemView.findViewById(R.id.item_one_radio_two)

        private val itemTwoRow: View = itemView.findViewById(R.id.item_two_row)
        private val itemTwoTitle: TextView = itemView.findViewById(R.id.item_two_title)
        private val itemTwoToggleRadioGroup: RadioGroup =
            itemView.findViewById(R.id.item_two_radio_group)
        private val itemTwoToggleRadioOne: RadioButton =
            itemView.findViewById(R.id.item_two_radio_one)
        private val itemTwoToggleRadioTwo: RadioButton =
            itemView.findViewById(R.id.item_two_radio_two)

        /**
         * This uses the same flip rule as checkRadioGroup, applied to the first pair only. The
         * second row's taps go to checkToggleTwo, so each half of the row toggles on its own.
         */
        private fun checkToggleOne() {
            if (itemOneToggleRadioGroup.checkedRadioButtonId == R.id.item_one_radio_one) {
                itemOneToggleRadioGroup.check(R.id.item_one_radio_two)
            } else {
                itemOneToggleRadioGroup.check(R.id.item_one_radio_one)
            }
        }

        private fun checkToggleTwo() {
            if (itemTwoToggleRadioGroup.checkedRadioButtonId == R.id.item_two_radio_one) {
                itemTwoToggleRadioGroup.check(R.id.item_two_radio_two)
            } else {
                itemTwoToggleRadioGroup.check(R.id.item_two_radio_one)
            }
        }

        fun bind(
            settingsItem: DoubleToggleSettingsItem,
            onClickListener: View.OnClickListener
        ) {
            itemOneTitle.text = settingsItem.toggleOne.title
            itemTwoTitle.text = settingsItem.toggleTwo.title

            itemOneToggleRadioOne.text = settingsItem.toggleOne.leftOption
            itemOneToggleRadioTwo.text = settingsItem.toggleOne.rightOption

            itemTwoToggleRadioOne.text = settingsItem.toggleTwo.leftOption
            itemTwoToggleRadioTwo.text = settingsItem.toggleTwo.rightOption

            // Both listeners are removed before either state is restored, so binding never reports
            // changes for either toggle.
            itemOneToggleRadioGroup.setOnCheckedChangeListener(null)
            itemTwoToggleRadioGroup.setOnCheckedChangeListener(null)
            if (settingsItem.toggleOne.isLeftChecked) {
                itemOneToggleRadioGroup.check(R.id.item_one_radio_one)
            } else {
                itemOneToggleRadioGroup.check(R.id.item_one_radio_two)
            }

            if (settingsItem.toggleTwo.isLeftChecked) {
                itemTwoToggleRadioGroup.check(R.id.item_two_radio_one)
            } else {
                itemTwoToggleRadioGroup.check(R.id.item_two_radio_two)
            }

            itemOneRow.setOnClickListener { checkToggleOne() }
            itemTwoRow.setOnClickListener { checkToggleTwo() }

            // Each group reports to its own toggle's listener and then to the shared one, so the
            // shared listener can tell the two apart only by the RadioGroup it receives.
            itemOneToggleRadioGroup.setOnCheckedChangeListener { radioButton: RadioGroup, _: Int ->
                settingsItem.toggleOne.onClickListener.onClick(radioButton)
                onClickListener.onClick(radioButton)
            }
            itemTwoToggleRadioGroup.setOnCheckedChangeListener { radioButton: RadioGroup, _: Int ->
                settingsItem.toggleTwo.onClickListener.onClick(radioButton)
                onClickListener.onClick(radioButton)
            }
        }
    }

    /**
     * This holder shows a priced row in one of three states: loading, network error, or loaded
     * price.
     */
    inner class TextPriceSettingsViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.editor_item_title_label)
        private val subTitle: TextView = itemView.findViewById(R.id.editor_item_label_subtitle_label)
        private val details: TextView = itemView.findViewById(R.id.editor_item_label_detail)
        private val currentPrice: TextView = itemView.findViewById(R.id.editor_item_price_label)
        private val originalPrice: TextView =
            itemView.findViewById(R.id.editor_item_original_price_label)
        private val isLoadingView: LinearLayout = itemView.findViewById(R.id.editor_item_loading_view)
        private val priceInformationContainer: LinearLayout = itemView.findViewById(R.id.editor_item_price_information_container)
        private val networkErrorView: LinearLayout = itemView.findViewById(R.id.editor_item_network_error_view)

        fun bind(settingsItem: TextPriceSettingsItem) {
            title.text = settingsItem.title

            subTitle.text = settingsItem.subtitle
            // The subtitle may be null or blank, and in that case its view is removed from the
            // layout instead of being left empty.
            subTitle.visibility = if(settingsItem.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE

            // Only the item's listener is attached here, so the adapter-wide listener never hears
            // about taps on price rows.
            itemView.setOnClickListener(settingsItem.onClickListener)

            // Loading is checked first, so an item that has both isLoading and networkError set
            // shows the loading state.
            if (settingsItem.isLoading) {
                isLoadingView.visibility = View.VISIBLE
                networkErrorView.visibility = View.GONE
                details.visibility = View.GONE
                // This depends on what the recycled holder showed before. A holder that last
                // displayed a loaded price keeps it visible beside the loading view, while a fresh
                // holder, or one cleared by the error branch, hides the container.
                priceInformationContainer.visibility = if(currentPrice.text.isNotNullOrBlank()) View.VISIBLE else View.GONE
            } else if (settingsItem.networkError) {
                // INVISIBLE keeps the loading view's space in the layout, unlike GONE in the other
                // branches.
                isLoadingView.visibility = View.INVISIBLE
                networkErrorView.visibility = View.VISIBLE
                details.visibility = View.GONE
                priceInformationContainer.visibility = View.GONE
                // Clearing both prices makes a later loading bind on this holder hide the price
                // container, because of the check in the loading branch.
                currentPrice.text = ""
                originalPrice.text = ""
            } else {
                isLoadingView.visibility = View.GONE
                networkErrorView.visibility = View.GONE
                details.visibility = View.VISIBLE
                priceInformationContainer.visibility = View.VISIBLE
                details.text = settingsItem.description
                currentPrice.text = settingsItem.currentPriceFormatted
                originalPrice.text = settingsItem.originalPriceFormatted
                // OR-ing in the strike-through flag keeps the view's other paint flags. Repeated
                // binds leave the flag set once.
                originalPrice.paintFlags = originalPrice.paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }
    }
}
