package com.obvibex.photoservice.editor.layouts.migration

/**
 * Migrates page design ids to their current form.
 */
interface PageDesignMigrator {

    /** Returns the migrated page design id for the given original page design id. */
    fun migrate(originalPageId: String): String
}
