/*
 * Shows a month and year picker in an alert dialog and reports the confirmed pair to an optional
 * callback. createDialog stores locale, initial month, initial year and a maximum year in the
 * fragment arguments; onCreateDialog inflates the layout, bindElements reads those arguments back
 * to configure both pickers, and createAlertDialog wires the confirm button. Years run from the
 * current year to at most three years ahead, capped by the maximum year. When the maximum year is
 * selected only the first month can be chosen, a rule applied at setup and whenever the year wheel
 * crosses into or out of that year.
 */
package com.obvibex.photoservice.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.obvibex.photoservice.commonresources.R
import com.shawnlin.numberpicker.NumberPicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.min

class CalendarMonthYearPickerDialog : DialogFragment() {
    /**
     * Called with the picker values only when the confirm button is pressed; it is held in a
     * field, not in the arguments.
     */
    var monthYearChangeListener: ((MonthYearChange) -> Void?)? = null

    private fun bindElements(yearPicker: NumberPicker, monthPicker: NumberPicker) {
        val arguments = requireArguments()

        // The arguments must come from createDialog; a missing locale makes this cast throw.
        val locale = arguments.getSerializable(ARG_LOCALE) as Locale
        val month = arguments.getInt(ARG_MONTH)
        val year = arguments.getInt(ARG_YEAR)
        val maxYear = arguments.getInt(ARG_MAX_YEAR)

        val calendar = Calendar.getInstance()
        // LLL gives the standalone abbreviated month name in the chosen locale.
        val dateFormatter = SimpleDateFormat("LLL", locale)

        // The clamped year, not the requested one, decides the month restriction, since an
        // out-of-range year has already become the current year.
        val safeYear = setupYear(calendar, yearPicker, year, maxYear)
        val isMaxYear = safeYear == maxYear
        val months = createMonths(
            calendar,
            dateFormatter,
            safeYear
        )
        setupMonths(monthPicker, months, isMaxYear, month)
        setupYearListener(yearPicker, monthPicker, maxYear)
    }

    private fun createAlertDialog(contentView: View, monthPicker: NumberPicker, yearPicker: NumberPicker): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        dialogBuilder.setView(contentView)
        dialogBuilder.setTitle(R.string.editor_label_set_starting_month)
        dialogBuilder.setPositiveButton(R.string.editor_label_set_confirm) {
            _: DialogInterface?, _: Int ->
            onStartingMonthSelected(monthPicker, yearPicker)
        }
        // Cancelling closes the dialog without calling the listener.
        dialogBuilder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        return dialogBuilder.create()
    }

    /**
     * Builds twelve labels indexed 0..11, matching Calendar's zero-based month numbers.
     */
    private fun createMonths(calendar: Calendar, dateFormatter: SimpleDateFormat, year: Int): Array<String?> {
        val monthsData = arrayOfNulls<String>(12)
        for (month in 0..11) {
            // Day 1 exists in every month; a late day such as 31 would roll February forward into
            // March.
            calendar.set(year, month, 1)
            val monthName = dateFormatter.format(Date(calendar.timeInMillis))
            monthsData[month] = monthName
        }
        return monthsData
    }

    private fun onStartingMonthSelected(monthPicker: NumberPicker, yearPicker: NumberPicker) {
        // The month value is the zero-based label index and the year value is the literal year,
        // because the year picker's range is the year numbers themselves.
        val monthYearChange = MonthYearChange(monthPicker.value, yearPicker.value)
        monthYearChangeListener?.invoke(monthYearChange)
    }

    private fun setMonth(monthPicker: NumberPicker, isMaxYear: Boolean, defaultMonth: Int) {
        if (isMaxYear) {
            // In the maximum year only index 0 stays selectable.
            monthPicker.value = 0
            monthPicker.maxValue = 0
        } else {
            // The range is widened before the value is assigned so defaultMonth lies inside it.
            monthPicker.maxValue = 11
            monthPicker.value = defaultMonth
        }
    }

    private fun setupMonths(
        monthPicker: NumberPicker,
        months: Array<String?>,
        isMaxYear: Boolean,
        month: Int
    ) {
        // The full 0..11 range is set before the labels so the twelve names match the range.
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.displayedValues = months
        setMonth(
            monthPicker,
            isMaxYear,
            month
        )
    }

    /**
     * Example: with current year Y and maximumYear Y+2, lastYear is Y+2; a requested Y+1 is kept,
     * while Y-1 or Y+5 becomes Y.
     */
    private fun setupYear(calendar: Calendar, yearPicker: NumberPicker, year: Int, maximumYear: Int): Int {
        val currentYear = calendar[Calendar.YEAR]
        val lastYear = min(currentYear + 3, maximumYear)
        val safeYear = if (year < currentYear || year > lastYear) {
            currentYear
        } else {
            year
        }
        // Wrapping is off so the wheel stops at both ends instead of looping from the last year
        // back to the current one.
        yearPicker.setFormatter("%d")
        yearPicker.wrapSelectorWheel = false
        yearPicker.minValue = currentYear
        yearPicker.maxValue = lastYear
        yearPicker.value = safeYear
        return safeYear
    }

    /**
     * Inflating with a null parent is accepted here because the dialog supplies the container; the
     * suppression silences that lint check.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = requireActivity().layoutInflater.inflate(R.layout.calendar_monthyear_picker_dialog, null)
        val monthPicker = contentView.findViewById<NumberPicker>(R.id.picker_month)
        val yearPicker = contentView.findViewById<NumberPicker>(R.id.picker_year)
        bindElements(yearPicker, monthPicker)
        return createAlertDialog(contentView, monthPicker, yearPicker)
    }

    /**
     * Months are reconfigured only when the change crosses the maximum-year boundary; on leaving
     * it the current value 0 is passed as the default, so the first month stays selected.
     */
    private fun onYearChanged(monthPicker: NumberPicker, preVal: Int, newVal: Int, maxYear: Int) {
        val wasMaxYear = preVal == maxYear
        val isMaxYear = newVal == maxYear
        if (wasMaxYear != isMaxYear) {
            setMonth(
                monthPicker,
                isMaxYear,
                monthPicker.value
            )
        }
    }

    private fun setupYearListener(
        yearPicker: NumberPicker,
        monthPicker: NumberPicker,
        maxYear: Int
    ) {
        yearPicker.setOnValueChangedListener { _: NumberPicker?, preVal: Int, newVal: Int ->
            onYearChanged(
                monthPicker,
                preVal,
                newVal,
                maxYear
            )
        }
    }

    companion object {
        @JvmField
        val TAG = CalendarMonthYearPickerDialog::class.simpleName
        /**
         * Keys under which createDialog stores the values that bindElements reads back.
         */
        private const val ARG_LOCALE = "key_locale"
        private const val ARG_MONTH = "key_month"
        private const val ARG_YEAR = "key_year"
        private const val ARG_MAX_YEAR = "key_max_year"

        /**
         * The route that fills the arguments bindElements requires; month is a zero-based index,
         * year and maxYear are full year numbers.
         */
        @JvmStatic
        fun createDialog(locale: Locale, month: Int, year: Int, maxYear: Int, monthYearChangeListener: ((MonthYearChange) -> Void?)?): DialogFragment {
            val dialog = CalendarMonthYearPickerDialog()
            dialog.monthYearChangeListener = monthYearChangeListener
            val arguments = Bundle()
            arguments.putSerializable(ARG_LOCALE, locale)
            arguments.putInt(ARG_MONTH, month)
            arguments.putInt(ARG_YEAR, year)
            arguments.putInt(ARG_MAX_YEAR, maxYear)
            dialog.arguments = arguments
            return dialog
        }
    }
}
