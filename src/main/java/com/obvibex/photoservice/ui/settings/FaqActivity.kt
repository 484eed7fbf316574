package com.obvibex.photoservice.ui.settings

import android.os.Bundle
import androidx.core.os.bundleOf
import com.obvibex.libs.core.controller.activity.AObvibexActivity
import com.obvibex.photoservice.R

class FaqActivity : AObvibexActivity() {

    /**
     * Creates a FaqFragment displaying data provided by a HashMap
     * @return An instance of FaqFragment with associated data
     */
    private fun createFaqFragment(): FaqFragment {
        val result = FaqFragment()
        // HashMap does not keep insertion order, so the questions may not appear in resource
        // order.
        val faqs = hashMapOf(
                getString(R.string.IfoFAQViewController_question1) to getString(R.string.IfoFAQViewController_answer1),
                getString(R.string.IfoFAQViewController_question2) to getString(R.string.IfoFAQViewController_answer2)
        )

        // The HashMap is stored as Serializable, and FaqFragment reads it back under this key as
        // the same type.
        result.arguments = bundleOf(FaqFragment.ARG_FAQS to faqs)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set title
        updateToolbar(R.string.IfoFAQViewController_title)

        // Display FAQ fragment unless one is already displayed
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            // Skipped after recreation, where the restored fragment still has its arguments.
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, createFaqFragment()).commit()
        }
    }

}
