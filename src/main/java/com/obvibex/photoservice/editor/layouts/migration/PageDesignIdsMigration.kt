/*
 * Passes a page design id through each listed migration in order, each step getting the previous
 * step's output, and returns the last output.
 */
package com.obvibex.photoservice.editor.layouts.migration

object PageDesignIdsMigration : PageDesignMigrator {

    /** Повинен зберігатися в хронологічному порядку */
    private val migrations: List<PageDesignIdsMigrationV1V2> = listOf(
        PageDesignIdsMigrationV1V2
    )

    override fun migrate(originalPageId: String): String =
        migrations.fold(originalPageId) { accumulator, value -> value.migrate(accumulator) }

}
