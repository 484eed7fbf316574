/*
 * Horizontal row of selectable orientation cards, one for each ProductFormat. addCard inflates a
 * card with the format's icon and label, stores it in a map keyed by format, and adds it to the
 * row. A click on a card marks it selected through selectedCard and then reports the format to the
 * listener. selectedCard can also be called directly to set the selection without notifying the
 * listener.
 */
package com.obvibex.photoservice.configurator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.data.products.ProductFormat;

import java.util.HashMap;
import java.util.Objects;

public class ProductOrientationRadioButton extends LinearLayout {

	private final LayoutInflater layoutInflater;
	/**
	 * Holds exactly one card per format. Its key set drives both selection and getItemCount.
	 */
	private final HashMap<ProductFormat, View> orientationContainer;
	private OnChangeOrientationListener onChangeOrientationListener;

	public ProductOrientationRadioButton(Context context) {
		this(context, null);
	}

	/**
	 * Dereferences the listener unchecked, so setOnChangeOrientationListener must be called before
	 * any card can be clicked.
	 */
	private void setOrientationSelected(ProductFormat format) {
		selectedCard(format);
		onChangeOrientationListener.onOrientationClicked(format);
	}

	public void addCard(ProductFormat format) {
		// Adding the same format again is ignored, so no duplicate card appears.
		if (orientationContainer.containsKey(format)) {
			return;
		}

		View rootItem = layoutInflater.inflate(R.layout.item_orientation, this, false);
		TextView orientationText = rootItem.findViewById(R.id.orientation_text);
		ImageView orientationImageView = rootItem.findViewById(R.id.orientation_image);

		@DrawableRes final int orientationIconRes = getDrawable(format);

		// getDrawable returns -1 for formats it has no icon for; in that case the image view is
		// hidden instead of left empty.
		if (orientationIconRes != -1) {
			orientationImageView.setImageResource(orientationIconRes);
			orientationImageView.setVisibility(VISIBLE);
		} else {
			orientationImageView.setVisibility(GONE);
		}

		orientationText.setText(getContext().getString(format.getStringRes()));
		rootItem.setOnClickListener(v -> setOrientationSelected(format));

		orientationContainer.put(format, rootItem);

		addView(rootItem);
	}

	/**
	 * Walks every card and sets the selected flag on the card, its text and its icon together:
	 * true only for the matching format. If the format was never added, every card ends up
	 * deselected.
	 */
	public void selectedCard(@NonNull ProductFormat selectedProductFormat) {
		for (final ProductFormat productFormat: orientationContainer.keySet()) {
			final View rootItem = orientationContainer.get(productFormat);
			// Guards the map lookup; a null value here would otherwise fail later inside
			// findViewById.
			Objects.requireNonNull(rootItem);
			final TextView orientationText = rootItem.findViewById(R.id.orientation_text);
			final ImageView orientationImageView = rootItem.findViewById(R.id.orientation_image);

			if (productFormat == selectedProductFormat) {
				rootItem.setSelected(true);
				orientationText.setSelected(true);
				orientationImageView.setSelected(true);
			} else {
				rootItem.setSelected(false);
				orientationText.setSelected(false);
				orientationImageView.setSelected(false);
			}
		}
	}

	public ProductOrientationRadioButton(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductOrientationRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);

		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater = li;

		orientationContainer = new HashMap<>();
	}

	@DrawableRes
	private int getDrawable(ProductFormat productFormat) {
		// RECTANGLE reuses the portrait icon. Any other constant falls through to -1, and a null
		// format throws before the switch runs.
		switch (productFormat) {
			case LANDSCAPE:
				return R.drawable.ic_orientation_landscape_selector;
			case PORTRAIT:
				return R.drawable.ic_orientation_portrait_selector;
			case ROUND:
				return R.drawable.ic_orientation_round_selector;
			case SQUARE:
				return R.drawable.ic_orientation_square_selector;
			case MULTIPART:
				return R.drawable.ic_orientation_multi_selector;
			case RECTANGLE:
				return R.drawable.ic_orientation_portrait_selector;
		}

		return -1;
	}

	/**
	 * Counts the distinct formats added, which equals the number of cards in the row.
	 */
	public int getItemCount() {
		return orientationContainer.size();
	}

	public interface OnChangeOrientationListener {
		void onOrientationClicked(@NonNull ProductFormat productFormat);
	}

	public void setOnChangeOrientationListener(
		OnChangeOrientationListener onChangeOrientationListener
	) {
		this.onChangeOrientationListener = onChangeOrientationListener;
	}


}
