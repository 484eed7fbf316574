package com.obvibex.photoservice.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.obvibex.libs.core.view.adapter.SimpleExpandableListAdapter
import com.obvibex.photoservice.R

/**
This Fragment requires some data input with the key FaqFragment.ARG_FAQS.
 */
class FaqFragment : Fragment() {

    companion object {
        const val ARG_FAQS = "faqs"
    }

    /**
     * The data to be displayed in this fragment will be stored separately in a list (to maintain the arbitrary order of elements) and in a Map (for hashed access)
     */
    private val expandableListTitles: MutableList<String> = ArrayList()
    private val expandableListDetails: HashMap<String, String> = HashMap()

    /**
     * Updates the ListView's underlying data
     */
    private fun updateExpandableListData() {
        // If the value is missing or not a HashMap, the list stays empty. If the arguments bundle
        // itself is missing, requireArguments throws.
        expandableListTitles.clear()
        expandableListDetails.clear()
        @Suppress("UNCHECKED_CAST")
        (requireArguments().getSerializable(ARG_FAQS) as? HashMap<String, String>)?.forEach { (question, answer) ->
            expandableListTitles.add(question)
            expandableListDetails[question] = answer
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_expandable_list, container, false)
        val faqListView = rootView.findViewById<ExpandableListView>(R.id.expandable_list_view)

        // Must run before the adapter is built, because the adapter takes these two collections.
        updateExpandableListData()
        val faqAdapter = SimpleExpandableListAdapter(activity, expandableListTitles, expandableListDetails)

        faqListView.setAdapter(faqAdapter)

        return rootView
    }

}
