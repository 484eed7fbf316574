/*
 * Builds the navigation graph for the editor's tab area from an ordered list of destinations. The
 * first destination in the list becomes the start destination. Each destination's route is
 * registered as a fragment of the matching tab class, so only the tabs in the list are reachable.
 */
package com.obvibex.photoservice.editor.tabs

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import com.obvibex.photoservice.core.extensions.any.exhaustive
import com.obvibex.photoservice.editor.tabs.options.OptionsTabFragment
import javax.inject.Inject

class TabsRouter @Inject constructor() {

    fun createNavGraph(navController: NavController, tabs: List<TabDestination>): NavGraph {
        // An empty list is rejected because the graph needs a start route.
        if (tabs.isEmpty()) {
            throw IllegalArgumentException("Tabs list is empty. Can't create a navigation graph")
        }

        val firstTab = tabs.first().route
        return navController.createGraph(startDestination = firstTab) {
            // List order only decides which tab is the start destination.
            tabs.forEach { tab ->
                when (tab) {
                    TabDestination.Size -> {
                        fragment<SizeTabFragment>(tab.route)
                    }
                    TabDestination.BackText -> {
                        fragment<BackTextTabFragment>(tab.route)
                    }
                    TabDestination.Format -> {
                        fragment<FormatTabFragment>(tab.route)
                    }
                    TabDestination.Options -> {
                        fragment<OptionsTabFragment>(tab.route)
                    }
                }.exhaustive
            }
        }
    }
}
