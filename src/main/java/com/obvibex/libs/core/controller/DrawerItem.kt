/*
 * Drawer entries, whose ordinals double as menu item ids in AppDrawer.
 */
package com.obvibex.libs.core.controller

enum class DrawerItem {
    SETTINGS,
    FAQ,
    RATE,
    SHARE,
    BUGREPORT,
    ABOUT,
}
