/*
 * A list row that shows a country's flag and name next to a radio button. The country may be set
 * before or after inflation: setCountry only fills the child views once initViews has found them,
 * and initViews reapplies a country that was stored earlier. Selection is shown only by checking
 * the radio button, which cannot be clicked or focused, so it does not take clicks or focus from
 * the row.
 */
package com.obvibex.photoservice.ui.countryselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.photoservice.R;

public class CountryRelativeLayout extends RelativeLayout {
	private Country country;
	private ImageView ivFlag;
	private TextView tvCountryName;
	private RadioButton radioButton;

	public CountryRelativeLayout(Context context) {
		super(context);
	}

	public CountryRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountryRelativeLayout(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		ivFlag = (ImageView) findViewById(R.id.countryFlag);
		tvCountryName = (TextView) findViewById(R.id.countryName);
		radioButton = (RadioButton) findViewById(R.id.countryRadioButton);
		radioButton.setClickable(false);
		radioButton.setFocusable(false);

		// A country set before inflation finished was stored but not shown, so it is applied again
		// now that the views exist.
		if (null != getCountry())
			setCountry(getCountry());
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
		// update views
		if (null != ivFlag && null != tvCountryName) {
			// Once the views exist, country must be non-null, because its name and flag resource
			// ids are read directly.
			tvCountryName.setText(country.getName().getResourceId());
			ivFlag.setImageResource(country.getFlag().getResourceId());
		}
	}

	@Override
	public void setSelected(boolean isSelected) {
		// Needs onFinishInflate to have run, since radioButton is looked up there;
		// super.setSelected is not called, so only the radio button changes.
		radioButton.setChecked(isSelected);
	}
}
