/*
 * Events an AppDrawer reports: back button clicks or chosen drawer items.
 */
package com.obvibex.libs.core.controller

sealed class DrawerAction {
    object OnBackButtonClicked : DrawerAction()
    data class ItemClicked(val item: DrawerItem) : DrawerAction()
}
