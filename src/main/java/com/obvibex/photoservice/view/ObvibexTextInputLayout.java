/*
 * Wraps a Material TextInputLayout and its edit text in a compound view that adds its own error
 * line, an additional hint, a character counter and a tinted border. init picks one of two layouts
 * from layoutStyle, reads colors and text appearances from two attribute sets, and wires up the
 * counter and focus handling. hasError counts a non-empty error message or text longer than
 * maxCharCount as an error. setError, the counter watcher and focus changes all pass that result
 * to setHintAppearance and setBorderLineColor. The error and the additional hint share one slot,
 * and the error wins; text, error and additional hint survive state saving through SavedState.
 */
package com.obvibex.photoservice.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvibex.photoservice.commonresources.R;

import java.util.ArrayList;

public class ObvibexTextInputLayout extends LinearLayout {

    /**
     * Counter text as typed/max, for example 12/50.
     */
    private static final String COUNTER_FORMAT = "%d/%d";

    private TextInputLayout textInputLayout;
    private TextInputEditText editText;
    private FrameLayout backgroundBorderLayout;
    private TextView errorText;
    private TextView additionalHintText;
    private TextView counterText;
    private ViewGroup errorContainer;
    /**
     * The last message passed to setError; null or empty means there is no message error.
     */
    private String errorMessage;
    private String additionalHint;
    /**
     * 0 or less turns off both the counter and the length check in hasError.
     */
    private int maxCharCount;
    private View rootView;
    private ColorStateList colorHintDefault;
    private ColorStateList colorHintError;

    private int textAppearanceHintDefault;
    private int textAppearanceHintError;

    /**
     * Border line colors are applied to the background frame's foreground with MULTIPLY filters.
     */
    private int colorLineDefault;
    private int colorLineActivated;
    private int colorLineError;

    private int backgroundColor;
    private int backgroundColorDisabled;

    /**
     * Every listener here is called from the single focus listener that init sets on editText; the
     * border-color update is added first.
     */
    private ArrayList<View.OnFocusChangeListener> onFocusChangeListeners = new ArrayList<View.OnFocusChangeListener>();

    public ObvibexTextInputLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ObvibexTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ObvibexTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ObvibexTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Two attribute sets are read: the Material TextInputLayout one for hint and error
        // appearance, and this view's own for everything else. Both are recycled near the end of
        // init.
        TypedArray inputLayoutAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextInputLayout, defStyleAttr, defStyleRes);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObvibexTextInputLayout, defStyleAttr, defStyleRes);

        int layoutStyle = attributes.getInt(R.styleable.ObvibexTextInputLayout_layoutStyle, 0);
        // layoutStyle 1 selects the outlined layout, and any other value selects the default one.
        int layout = layoutStyle == 1 ? R.layout.view_obvibex_textinputlayout_outlined : R.layout.view_obvibex_textinputlayout;

        // View.inflate with a root returns that root, so rootView is this view and the lookups
        // below search its new children.
        rootView = View.inflate(context, layout, this);
        textInputLayout = (TextInputLayout) rootView.findViewById(R.id.text_input_layout);
        editText = (TextInputEditText) rootView.findViewById(R.id.text_input_edit_text);
        backgroundBorderLayout = (FrameLayout) rootView.findViewById(R.id.background);
        errorContainer = (ViewGroup) rootView.findViewById(R.id.container_error);
        errorText = (TextView) rootView.findViewById(R.id.error_text);
        counterText = (TextView) rootView.findViewById(R.id.counter_text);
        additionalHintText = (TextView) rootView.findViewById(R.id.additional_hint);

        int textAppearanceResId = attributes.getResourceId(R.styleable.ObvibexTextInputLayout_textAppearance, -1);
        // An unset attribute (-1) or 0 keeps the edit text's own appearance.
        if (textAppearanceResId > 0) {
            editText.setTextAppearance(getContext(), textAppearanceResId);
        }

        // The same error appearance styles both this view's error line and the Material one.
        textAppearanceHintError = inputLayoutAttrs.getResourceId(R.styleable.TextInputLayout_errorTextAppearance, 0);
        errorText.setTextAppearance(context, textAppearanceHintError);
        textInputLayout.setErrorTextAppearance(textAppearanceHintError);
        textAppearanceHintDefault = inputLayoutAttrs.getResourceId(R.styleable.TextInputLayout_hintTextAppearance, 0);
        textInputLayout.setHintTextAppearance(textAppearanceHintDefault);
        CharSequence hint = inputLayoutAttrs.getText(R.styleable.TextInputLayout_android_hint);
        if (hint != null) {
            setHint(hint.toString());
        }

        // The counter uses the default hint appearance.
        counterText.setTextAppearance(context, textAppearanceHintDefault);

        int additionalHintColor = attributes.getColor(R.styleable.ObvibexTextInputLayout_additionalHintTextColor, Color.BLACK);
        additionalHintText.setTextColor(additionalHintColor);

        int additionalHintSize = attributes.getDimensionPixelSize(R.styleable.ObvibexTextInputLayout_additionalHintTextSize, 0);
        if (additionalHintSize > 0) {
            additionalHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, additionalHintSize);
        }

        int additionalHintResId = attributes.getResourceId(R.styleable.ObvibexTextInputLayout_additionalHint, 0);
        if (additionalHintResId > 0) {
            setAdditionalHint(additionalHintResId);
        }

        backgroundColor = attributes.getColor(R.styleable.ObvibexTextInputLayout_colorBackgroundText, 0);
        backgroundColorDisabled = attributes.getColor(R.styleable.ObvibexTextInputLayout_colorBackgroundTextDisabled, 0);
        // The background tint follows whether the edit text is enabled at inflation time, using
        // the normal or the disabled color.
        backgroundBorderLayout.getBackground().setColorFilter(editText.isEnabled() ? backgroundColor : backgroundColorDisabled, PorterDuff.Mode.MULTIPLY);

        colorHintDefault = attributes.getColorStateList(R.styleable.ObvibexTextInputLayout_colorHintDefault);
        colorHintError = attributes.getColorStateList(R.styleable.ObvibexTextInputLayout_colorHintError);

        colorLineDefault = attributes.getColor(R.styleable.ObvibexTextInputLayout_colorLineNormal, 0);
        backgroundBorderLayout.getForeground().setColorFilter(colorLineDefault, PorterDuff.Mode.MULTIPLY);

        colorLineActivated = attributes.getColor(R.styleable.ObvibexTextInputLayout_colorLineActivated, 0);

        colorLineError = attributes.getColor(R.styleable.ObvibexTextInputLayout_colorLineError, 0);

        maxCharCount = attributes.getInt(R.styleable.ObvibexTextInputLayout_maxCharCount, 0);
        // With a positive limit, the counter shows 0/max at once and updates after each edit;
        // typing past the limit is allowed but marked as an error.
        if (maxCharCount > 0) {
            counterText.setVisibility(VISIBLE);
            counterText.setTextColor(colorHintDefault);
            counterText.setText(String.format(COUNTER_FORMAT, 0, maxCharCount));

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int symbols = s.toString().length();
                    // isError only colors the counter; the hint and border use hasError, which
                    // also counts a set error message.
                    final boolean isError = symbols > maxCharCount;
                    setHintAppearance(hasError());
                    setBorderLineColor(editText.hasFocus(), hasError());
                    counterText.setTextColor(isError ? colorHintError : colorHintDefault);
                    counterText.setText(String.format(COUNTER_FORMAT, symbols, maxCharCount));
                }
            });
        }

        final int inputMaxLines = attributes.getInt(R.styleable.ObvibexTextInputLayout_maxLines, 1);
        editText.setLines(inputMaxLines);
        // More than one line adds the multi-line flag to the text class; otherwise the value is 1,
        // the same as TYPE_CLASS_TEXT. The result is ORed with the inputType attribute, so
        // maxLines 3 with an email type gives multi-line email input.
        int textInputTypeFlags = inputMaxLines > 1 ? (InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT) : 1;
        final int inputType = attributes.getInt(R.styleable.ObvibexTextInputLayout_android_inputType, InputType.TYPE_CLASS_TEXT);
        editText.setInputType(textInputTypeFlags | inputType);
      
        final int imeOptions = attributes.getInt(R.styleable.ObvibexTextInputLayout_imeOptions, 0);
        // An attribute value of 0 (also the default) gives Next and 1 gives Done; any other value
        // leaves the IME action as it is.
        if (imeOptions == 0) {
            textInputLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (imeOptions == 1) {
            textInputLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        inputLayoutAttrs.recycle();
        attributes.recycle();

        onFocusChangeListeners.add((v, hasFocus) -> setBorderLineColor(hasFocus, hasError()));

        // One platform listener passes each focus change to the whole list, so setting editText's
        // focus listener elsewhere would drop all of them.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            for (OnFocusChangeListener listener : onFocusChangeListeners) {
                listener.onFocusChange(v, hasFocus);
            }
        });
    }

    /**
     * In error only the hint color changes; the normal branch also restores the default hint text
     * appearance.
     */
    private void setHintAppearance(final boolean isError) {
        if (isError) {
            textInputLayout.setDefaultHintTextColor(colorHintError);
        } else {
            textInputLayout.setDefaultHintTextColor(colorHintDefault);
            textInputLayout.setHintTextAppearance(textAppearanceHintDefault);
        }
    }

    /**
     * Error takes precedence over focus, and focus over the default. The default branch clears the
     * filter and uses a tint instead.
     */
    private void setBorderLineColor(final boolean hasFocus, final boolean isError) {
        if (isError) {
            backgroundBorderLayout.getForeground().setColorFilter(colorLineError, PorterDuff.Mode.MULTIPLY);
        } else if (hasFocus) {
            backgroundBorderLayout.getForeground().setColorFilter(colorLineActivated, PorterDuff.Mode.MULTIPLY);
        } else {
            backgroundBorderLayout.getForeground().clearColorFilter();
            backgroundBorderLayout.getForeground().setTint(colorLineDefault);
        }
    }

    /**
     * Goes through setError(null), which briefly shows the error container, then puts the
     * additional hint back in the shared slot.
     */
    public void clearError() {
        setError((String) null);
        if (additionalHint != null) {
            additionalHintText.setVisibility(VISIBLE);
            errorContainer.setVisibility(GONE);
        }
    }

    /**
     * The error container replaces the additional hint only when an additional hint exists;
     * otherwise their visibility is left unchanged.
     */
    public void setError(String message) {
        this.errorMessage = message;
        errorText.setText(message);
        final boolean isError = hasError();
        setHintAppearance(isError);
        setBorderLineColor(editText.hasFocus(), isError);
        if (additionalHint != null) {
            errorContainer.setVisibility(VISIBLE);
            additionalHintText.setVisibility(GONE);
        }
    }

    /**
     * Reads the displayed error text, not errorMessage, so after clearError it returns an empty
     * string rather than null.
     */
    public String getError() {
        CharSequence text = errorText.getText();
        return text != null ? text.toString() : null;
    }

    public String getText() {
        CharSequence text = editText.getText();
        return text != null ? text.toString() : null;
    }

    /**
     * For example, maxCharCount 10 with 11 characters typed counts as an error even when no
     * message is set.
     */
    public boolean hasError() {
        return (errorMessage != null && !errorMessage.isEmpty()) ||
                (maxCharCount > 0 && editText.getText() != null && editText.getText().length() > maxCharCount);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a click listener set, this view takes every touch, so taps reach its listener
        // instead of the edit text.
        if (hasOnClickListeners()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        // The text is restored first, which runs the counter watcher; the error and additional
        // hint are then applied on top.
        SavedState ss = (SavedState) state;
        setText(ss.text);
        setError(ss.error);
        setAdditionalHint(ss.additionalHint);
        super.onRestoreInstanceState(ss);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.text = getText();
        ss.error = getError();
        // The error is saved from the displayed text, so a cleared error is saved as an empty
        // string and restored as no message error.
        ss.additionalHint = additionalHint;
        return ss;
    }

    public void setAdditionalHint(@StringRes int additionalHintResId) {
        setAdditionalHint(getContext().getString(additionalHintResId));
    }

    /**
     * The hint text is always stored, but it is only shown when there is no error; otherwise
     * clearError shows it later.
     */
    public void setAdditionalHint(String additionalHint) {
        this.additionalHint = additionalHint;
        this.additionalHintText.setText(additionalHint);
        if (hasError()) {
            return;
        }
        additionalHintText.setVisibility(VISIBLE);
        errorContainer.setVisibility(GONE);
    }

    /**
     * Appends AllCaps to the existing filters instead of replacing them, so filters added earlier
     * stay active.
     */
    public void setAllCaps() {
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }

    /**
     * Unlike setEnabled, this leaves the background color unchanged.
     */
    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        // Only the edit text and the TextInputLayout background change; this container's own
        // enabled flag is not set.
        textInputLayout.setBackgroundColor(enabled ? backgroundColor : backgroundColorDisabled);
    }

    public void setError(@StringRes int error) {
        setError(getContext().getString(error));
    }

    public void setHint(String hint) {
        textInputLayout.setHint(hint);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Replaces the whole input type, including any multi-line flag that init added.
     */
    public void setTextInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void addTextChangedListener (TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener (TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    /**
     * Listeners run after the border-color update, in the order they were added; nothing here
     * removes them.
     */
    public void addOnFocusChangeListener (OnFocusChangeListener listener) { onFocusChangeListeners.add(listener); }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus requests go straight to the edit text, so focusing this view focuses the input.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * writeToParcel and the Parcel constructor use the same order (text, error, additional hint);
     * a change to one must be matched in the other.
     */
    public static class SavedState extends BaseSavedState {

        public String text;
        public String error;
        public String additionalHint;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.text);
            out.writeString(this.error);
            out.writeString(this.additionalHint);
        }

        private SavedState(Parcel in) {
            super(in);
            this.text = in.readString();
            this.error = in.readString();
            this.additionalHint = in.readString();
        }

        /**
         * The Parcelable creator rebuilds the state through the private Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
