package com.obvibex.photoservice.rendering

/**
 * Text views whose size is computed against a reference width, height and text size.
 */
interface RelativeTextViewInterface {
    /**
     * Sets reference size.
     *
     * @param width new reference width
     * @param height new reference height
     */
    fun setReferenceSize(width: Int, height: Int)

    /**
     * Sets text size.
     *
     * @param size text size
     */
    fun setReferenceTextSize(size: Float)

    /**
     * Sets typeface for TextView.
     *
     * @param font name of font to be assigned
     */
    fun setTypeface(font: String)
}
