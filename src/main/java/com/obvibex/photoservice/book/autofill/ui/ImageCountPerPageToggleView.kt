package com.obvibex.photoservice.book.autofill.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.obvibex.photoservice.book.autofill.business.ImageCountPerPage
import com.obvibex.photoservice.core.android.extensions.view.setMargin
import com.obvibex.photoservice.core.android.modifier.Margin
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservices.roomforproducts.R

import kotlinx.parcelize.Parcelize

class ImageCountPerPageToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be initialized before init, which fills it. Holds the ONE button, then the MULTIPLE
     * button, and is created only once.
     */
    private val buttons = mutableListOf<OptionButton>()
    private var isOneImagePerPage = false
    /**
     * Declared above init so that initToggleElements reads true here. Buttons therefore start with
     * the filled drawables until bind is called.
     */
    private var isAutomaticPlacement: Boolean = true

    var onImageCountPerPageClickListener: (imageCountPerPage: ImageCountPerPage) -> Unit = {}

    /**
     * Neither button is selected until bind runs.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
        spaceEvenly(this)
        initToggleElements()
    }

    /**
     * Binds the data to the view from the outside
     */
    fun bind(isAutomaticPlacement: Boolean, isOneImagePerPage: Boolean) {
        bindImagePlacement(isAutomaticPlacement)
        bindOneImagePerPage(isOneImagePerPage)
    }

    private fun bindImagePlacement(isAutomaticPlacement: Boolean) {
        this.isAutomaticPlacement = isAutomaticPlacement
        setImagePlacementType()
    }

    private fun bindOneImagePerPage(isOneImagePerPage: Boolean) {
        this.isOneImagePerPage = isOneImagePerPage
        // Uses the Boolean overload, so binding never calls onImageCountPerPageClickListener.
        selectClickedItem(isSingleImage = isOneImagePerPage)
    }

    /**
     * Creates a button with required parameters
     */
    private fun createOptions(params: OptionParams) = OptionButton(context).also {
        // spaceEvenly replaces layoutParams, so it must run before setParams applies the margins,
        // or they would be lost.
        spaceEvenly(it)
        it.setParams(params)
        it.setOnClickListener { _ -> selectClickedItem(it) }
    }

    private fun selectClickedItem(clickedChild: OptionButton) {
        // do nothing if current button is already selected
        if (clickedChild.isSelected) return
        // select new clicked option
        buttons.forEach {
            it.isSelected = it.imageCountPerPage == clickedChild.imageCountPerPage
        }
        // Only reached by a click that changes the selection, never by bind.
        onImageCountPerPageClickListener(clickedChild.imageCountPerPage)
    }

    /**
     * Switches selected states for buttons by selecting required and deselecting other button
     */
    private fun selectClickedItem(isSingleImage: Boolean) {
        buttons.forEach {
            // For example, isSingleImage = true selects ONE and deselects MULTIPLE. False does the
            // opposite.
            val buttonSelected = isSingleImage == (it.imageCountPerPage == ImageCountPerPage.ONE)
            if (it.isSelected != buttonSelected) {
                it.isSelected = buttonSelected
            }
        }
    }

    private fun setImagePlacementType() {
        buttons.forEach {
            val isOneImage = it.imageCountPerPage == ImageCountPerPage.ONE
            it.setDrawableParams(isAutomaticPlacement, isOneImage)
        }
    }

    private fun initToggleElements() {
        val params = listOf(
            OptionParams(isAutomaticPlacement, oneImagePerPage = true),
            OptionParams(isAutomaticPlacement, oneImagePerPage = false)
        )
        setParams(params)
    }

    private fun setParams(optionParams: List<OptionParams>) {
        // Buttons are created only once. Later calls and an empty list add nothing.
        if (buttons.isEmpty().not() || optionParams.isEmpty()) {
            return
        }

        optionParams.forEach { params ->
            createOptions(params).also {
                buttons += it
                addView(it)
            }
        }
    }

    /**
     * Makes all toggle option views have the same size by setting weight to 1.
     */
    private fun spaceEvenly(childView: View) {
        // Width 0 with weight 1 shares the row width equally among the children.
        childView.apply { layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f) }
    }

    enum class OptionDrawableType(@DrawableRes val resourceId: Int) {
        ONE(resourceId = R.drawable.autofill_image_count_per_page_single),
        MULTIPLE(resourceId = R.drawable.autofill_image_count_per_page_multiple),
        ONE_EMPTY(resourceId = R.drawable.autofill_image_count_per_page_single_empty),
        MULTIPLE_EMPTY(resourceId = R.drawable.autofill_image_count_per_page_multiple_empty)
    }

    /**
     * Contains params that define the way of how to render the button on the screen
     */
    @Parcelize
    data class OptionParams(
        val isAutomaticPlacement: Boolean,
        /*indicates whether button has state for 1 image per page (true) or multiple images per page (false)*/
        val oneImagePerPage: Boolean
    ) : Parcelable

    class OptionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

        private val middleMargin = 6.dpToPx
        /**
         * Resource ids are never 0, so the first updateDrawable call always sets an image.
         */
        private var selectedResourceId = 0
        /**
         * Set by setParams before the button is added to buttons. Reading it earlier throws.
         */
        lateinit var imageCountPerPage: ImageCountPerPage

        init {
            // Stretches the drawable to fill the button, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            isSelected = false
            // do not use inside drawable because there'll be a place, that shouldn't
            // be impacted by selected object in the center of the background
            foreground =
                ContextCompat.getDrawable(context, R.drawable.ic_btn_image_count_per_page_overlay)
        }

        /**
         * Sets drawable of this button independent of isSelected state
         */
        fun setDrawableParams(isAutomaticPlacement: Boolean, isOneImagePerPage: Boolean) {
            updateDrawable(getOptionDrawable(isAutomaticPlacement, isOneImagePerPage).resourceId)
        }

        fun setParams(params: OptionParams) {
            imageCountPerPage = getOption(params.oneImagePerPage)
            setMargin(getMargins(imageCountPerPage))
            // set drawable
            setDrawableParams(params.isAutomaticPlacement, params.oneImagePerPage)
        }

        private fun getOptionDrawable(
            isAutomaticPlacement: Boolean,
            isOneImagePerPage: Boolean
        ): OptionDrawableType {
            // Filled drawables for automatic placement, empty ones otherwise. For example, (false,
            // true) gives ONE_EMPTY.
            if (isAutomaticPlacement && isOneImagePerPage) return OptionDrawableType.ONE
            if (isAutomaticPlacement && isOneImagePerPage.not()) return OptionDrawableType.MULTIPLE
            if (isAutomaticPlacement.not() && isOneImagePerPage) return OptionDrawableType.ONE_EMPTY
            return OptionDrawableType.MULTIPLE_EMPTY
        }

        /**
         * a wrapper for "setImageResource" that limits redundant call of this function
         * @param resourceId id of required drawable
         */
        private fun updateDrawable(@DrawableRes resourceId: Int) {
            // update drawable only if required drawable is different from the previous one
            if (selectedResourceId != resourceId) {
                selectedResourceId = resourceId
                setImageResource(selectedResourceId)
            }
        }

        /* the "ONE" button only gets an end margin and the "MULTIPLE" button only a start margin,
         both of size middleMargin, which leaves a gap between the two buttons
         */
        private fun getMargins(option: ImageCountPerPage): Margin {
            return when (option) {
                ImageCountPerPage.ONE -> Margin(0, 0, middleMargin, 0)
                ImageCountPerPage.MULTIPLE -> Margin(middleMargin, 0, 0, 0)
            }
        }

        /**
         * Returns the corresponding option for isOne value
         */
        private fun getOption(isOne: Boolean): ImageCountPerPage {
            return if (isOne) ImageCountPerPage.ONE else ImageCountPerPage.MULTIPLE
        }

    }

}
