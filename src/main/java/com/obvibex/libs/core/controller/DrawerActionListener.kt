/*
 * Callback through which AppDrawer delivers each DrawerAction to its owner.
 */
package com.obvibex.libs.core.controller

interface DrawerActionListener {
    fun onAction(action: DrawerAction)
}
