/*
 * Copies vararg Long ids into a List<Long>.
 */
package util

/**
 * Builds the id lists of the product catalog (ProductIds).
 */
object ResourceIdLists {
    fun listOf(vararg ids: Long): List<Long> = ids.toList()
}
