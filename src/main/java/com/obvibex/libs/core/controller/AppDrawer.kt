/*
 * Builds the navigation drawer's menu and turns selections into DrawerAction events for one
 * DrawerActionListener. Construction does all the wiring: it fills the NavigationView menu,
 * installs the selection handler, registers the toggle with the DrawerLayout and routes the
 * toolbar up button to OnBackButtonClicked. Each menu item's id is the ordinal of its DrawerItem,
 * so a selection is mapped back by indexing DrawerItem.values(). disableDrawer and enableDrawer
 * switch between the up arrow with a drawer locked closed and the hamburger indicator with a free
 * drawer.
 */
package com.obvibex.libs.core.controller

import android.view.Menu
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.obvibex.libs.core.R

class AppDrawer(
    private val navigationView: NavigationView,
    private val drawerLayout: DrawerLayout,
    private val drawerToggle: ActionBarDrawerToggle,
    private val actionBar: ActionBar,
    private val listener: DrawerActionListener,
) {

    /**
     * The menu is filled before the selection handler and toggle are attached, so the drawer is
     * fully set up once the constructor returns.
     */
    init {
        createMenuList()
        handleItemSelection()

        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.setToolbarNavigationClickListener { listener.onAction(DrawerAction.OnBackButtonClicked) }
    }

    /**
     * Group and item ids are stored as enum ordinals, so reordering MenuGroup or DrawerItem
     * changes the ids that handleItemSelection decodes.
     */
    private fun addItem(menu: Menu, groupId: MenuGroup, itemId: DrawerItem, order: Int, title: String, @DrawableRes iconRes: Int) {
        menu.add(groupId.ordinal, itemId.ordinal, order, title).setIcon(iconRes)
    }

    /**
     * Same as the String overload, but the title is resolved from a string resource by the menu.
     */
    private fun addItem(menu: Menu, groupId: MenuGroup, itemId: DrawerItem, order: Int, @StringRes titleRes: Int, @DrawableRes iconRes: Int) {
        menu.add(groupId.ordinal, itemId.ordinal, order, titleRes).setIcon(iconRes)
    }

    private fun createMenuList() {
        val menu = navigationView.menu

        addItem(menu, MenuGroup.SETTINGS, DrawerItem.SETTINGS, 0, R.string.IfoSettings, R.drawable.ic_settings_black_24dp)

        // The remaining entries go under a titled submenu, ordered 0 to 4 within it.
        val submenu = menu.addSubMenu(R.string.IfoSidebarMenuViewController_sectionHeader_1)
        addItem(submenu, MenuGroup.INFORMATION, DrawerItem.FAQ, 0, R.string.IfoFAQViewController_title, R.drawable.ic_chat_black_24dp)
        // The rate title is built at runtime, so it uses the String overload rather than a
        // resource id.
        addItem(submenu, MenuGroup.INFORMATION, DrawerItem.RATE, 1, rateString(), R.drawable.ic_star_black_24dp)
        addItem(submenu, MenuGroup.INFORMATION, DrawerItem.SHARE, 2, R.string.IfoSidebarMenuViewController_share, R.drawable.ic_share_black_24dp)
        addItem(submenu, MenuGroup.INFORMATION, DrawerItem.BUGREPORT, 3, R.string.IfoSidebarMenuViewController_problemReport, R.drawable.ic_email_black_24dp)
        addItem(submenu, MenuGroup.INFORMATION, DrawerItem.ABOUT, 4, R.string.IfoAboutViewController_title, R.drawable.ic_copyright_black_24dp)
    }

    private fun rateString(): String {
        val res = navigationView.resources
        // The app name resource is formatted into the please-rate string as its argument.
        val core = res.getString(R.string.IfoAboutViewController_pleaseRate, res.getString(R.string.obvibex_app_name_about))
        return core
    }

    fun disableDrawer() {
        // Hides the hamburger and shows the up arrow, whose clicks the toggle sends to
        // OnBackButtonClicked; syncState then redraws the indicator.
        drawerToggle.isDrawerIndicatorEnabled = false
        actionBar.setDisplayHomeAsUpEnabled(true)
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerToggle.syncState()
    }

    fun enableDrawer() {
        actionBar.setDisplayHomeAsUpEnabled(false)
        drawerToggle.isDrawerIndicatorEnabled = true
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerToggle.syncState()
    }

    private fun handleItemSelection() {
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerLayout.close()
            // Relies on itemId being a DrawerItem ordinal; an id outside 0 to 5 would throw
            // ArrayIndexOutOfBoundsException.
            val item = DrawerItem.values()[menuItem.itemId]
            listener.onAction(DrawerAction.ItemClicked(item))
            // Returning true marks the selection as handled so NavigationView shows it as
            // selected.
            true
        }
    }

    fun close() {
        drawerLayout.close()
    }

    fun isOpened(): Boolean {
        return drawerLayout.isOpen
    }

    enum class MenuGroup {
        SETTINGS, INFORMATION
    }
}
