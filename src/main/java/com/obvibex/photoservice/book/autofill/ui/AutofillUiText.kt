/*
 * Groups the plurals resource ids for autofill warning texts into one shared Warning instance,
 * with separate ids for the single, multiple and booklet-single cases.
 */
package com.obvibex.photoservice.book.autofill.ui

import androidx.annotation.PluralsRes

import com.obvibex.photoservice.commonresources.R

object AutofillUiText {

    val warning: Warning = Warning()

    class Warning {
        @PluralsRes
        val singleResourceId: Int = R.plurals.editor_autofill_warning_single

        @PluralsRes
        val multipleResourceId: Int = R.plurals.editor_autofill_warning_multiple

        @PluralsRes
        val bookletSingleResourceId: Int = R.plurals.editor_autofill_warning_single_booklet
    }
}
