package com.obvibex.photoservice.model.products.books

data class BookConfigurationVersion(
    val id: Int,
    private val chId: Int? = null,
    private val fiId: Int? = null,
    val pages: Int,

    val totalCoverWidth: Int,
    val coverSpineWidth: Int,

    val type: BookConfigurationType,
) {
    /**
     * Builds a version with totalCoverWidth and coverSpineWidth both left at zero.
     */
    constructor(id: Int, chId: Int?, fiId: Int?, pages: Int, type: BookConfigurationType) :
        this(id, chId, fiId, pages, 0, 0, type)

    // Fall back to the generic id when no specific one is given
    val chkrId = chId ?: id
    val fikaId = fiId ?: id
}
