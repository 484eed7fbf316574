/*
 * Lets the user toggle bold, italic and underline and pick a text size with a seekbar, reporting
 * each change to a listener. Each style can be marked unavailable, which greys its icon and leaves
 * it untappable. Sizes map to seekbar positions on a nonlinear scale: one size unit per position
 * up to 16, two up to 32, then four, so the bar covers large sizes in few positions. sizeMax
 * becomes a seekbar position at construction, and the thumb starts at the first position whose
 * size reaches the given size.
 */
package com.obvibex.libs.core.view.custom.bottommenu;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;

public class TextEditorMenuSize extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Thresholds at which the size per seekbar position doubles.
     */
    private static final int SIZE_STEP_ONE = 16;
    private static final int SIZE_STEP_TWO = 32;

    public interface ActionListenerInterface {
        void selectBold(boolean bold);
        void selectItalic(boolean italic);
        void selectUnderlined(boolean underlined);
        void selectSize(int size);
    }

    private ActionListenerInterface listener;
    private int size;
    private int sizeMin;
    private int sizeMax;
    private boolean bold;
    private boolean italic;
    private boolean underlined;

    private boolean boldAvailable;
    private boolean italicAvailable;
    private boolean underlinedAvailable;

    private TextView sizeValueTextView;

    public TextEditorMenuSize(Context context, boolean bold, boolean italic, boolean underlined, boolean isBoldAvailable, boolean isItalicAvailable, boolean isUnderlinedAvailable, int size, int sizeMin, int sizeMax, ActionListenerInterface listener) {
        super(context);
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.boldAvailable = isBoldAvailable;
        this.italicAvailable = isItalicAvailable;
        this.underlinedAvailable = isUnderlinedAvailable;
        this.size = size;
        this.sizeMin = sizeMin;
        // sizeMax is kept as a seekbar position, not a size. sizeMin must already be set here,
        // because the conversion depends on it.
        this.sizeMax = sizeToSeekbarProgress(sizeMax);
        this.listener = listener;
        init();
    }

    public TextEditorMenuSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextEditorMenuSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_text_editor_menu_size, this);

        // Tinting runs before unavailable icons are greyed, and updateSelected skips them, so
        // their inactive tint is never overwritten.
        updateSelected();

        if(boldAvailable) {
            findViewById(R.id.menuSizeBold).setOnClickListener(this);
        } else {
            setInactive(R.id.menuSizeBold);
        }
        if(italicAvailable) {
            findViewById(R.id.menuSizeItalic).setOnClickListener(this);
        } else {
            setInactive(R.id.menuSizeItalic);
        }
        if(underlinedAvailable) {
            findViewById(R.id.menuSizeUnterlined).setOnClickListener(this);
        } else {
            setInactive(R.id.menuSizeUnterlined);
        }

        sizeValueTextView = (TextView) findViewById(R.id.menuSizeSeekbarValue);
        SeekBar seekbar = (SeekBar) findViewById(R.id.menuSizeSeekbar);
        seekbar.setMax(sizeMax);
        // This setProgress call does not come from the user, so onProgressChanged ignores it and
        // the listener hears nothing during setup.
        seekbar.setProgress(sizeToSeekbarProgress(size));
        seekbar.setOnSeekBarChangeListener(this);

        // The label shows the size as passed in, which can differ from the size at the thumb's
        // position when that size falls between steps.
        updateSizeText(size);
    }

    /**
     * Unavailable icons get this grey tint and no click listener.
     */
    private void setInactive(int id) {
        int inactiveColor = ContextCompat.getColor(getContext(), R.color.icon_button_inactive);
        ColorFilter cf = new PorterDuffColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(id)).getDrawable().setColorFilter(cf);
    }

    private void updateItem(int id, boolean isActive) {
        int activeInactiveColor = ContextCompat.getColor(getContext(), isActive ? R.color.icon_button_selected: R.color.icon_button);
        ColorFilter cf = new PorterDuffColorFilter(activeInactiveColor, PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(id)).getDrawable().setColorFilter(cf);
    }

    private void updateSelected() {
        if(boldAvailable)
            updateItem(R.id.menuSizeBold, bold);
        if(italicAvailable)
            updateItem(R.id.menuSizeItalic, italic);
        if(underlinedAvailable)
            updateItem(R.id.menuSizeUnterlined, underlined);
    }

    private void updateSizeText(int size) {
        sizeValueTextView.setText(size + " pt");
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps neither toggle state nor re-tint.
        if(listener == null) {
            return;
        }

        if(view.getId() == R.id.menuSizeBold) {
            bold = !bold;
            listener.selectBold(bold);
        } else if(view.getId() == R.id.menuSizeItalic) {
            italic = !italic;
            listener.selectItalic(italic);
        } else if(view.getId() == R.id.menuSizeUnterlined) {
            underlined = !underlined;
            listener.selectUnderlined(underlined);
        }

        updateSelected();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are converted and reported.
        if(fromUser) {
            int chosenSize = seekbarValueToSize(progress);
            updateSizeText(chosenSize);
            listener.selectSize(chosenSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    // Above each step threshold, one seekbar unit counts as two size units.
    private int seekbarValueToSize(int value) {
        // With sizeMin 8: value 9 gives 17, which is over 16, so 1*2+16 = 18. Value 16 gives 24,
        // then 32, which is not over 32. Value 17 gives 25, then 34, which is over 32, so 2*2+32 =
        // 36.
        int tempValue = value + sizeMin;

        if(tempValue > SIZE_STEP_ONE) {
            tempValue -= SIZE_STEP_ONE;
            tempValue = (tempValue * 2) + SIZE_STEP_ONE;
        }

        if(tempValue > SIZE_STEP_TWO) {
            tempValue -= SIZE_STEP_TWO;
            tempValue = (tempValue * 2) + SIZE_STEP_TWO;
        }

        return tempValue;
    }

    private int sizeToSeekbarProgress(int size) {
        // Searches linearly for the smallest position whose size is at least the target, so a size
        // between steps rounds up: with sizeMin 8, a size of 33 gives position 17 (size 36). Sizes
        // at or below sizeMin give 0.
        int progress = 0;

        while(seekbarValueToSize(progress) < size) {
            progress++;
        }

        return progress;
    }
}
