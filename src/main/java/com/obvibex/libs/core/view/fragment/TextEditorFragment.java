/*
 * Edits the text and style of one ProjectText loaded by id from the DAO session, previewing
 * changes live in an EditText. Each style menu (alignment, size, color, font) is built on demand
 * into the bottom menu and calls back through the select methods. Each callback writes into
 * mProjectText and runs update(), which re-checks fit through TextEditorItem and reapplies
 * typeface, size, colors and alignment. The host activity, when it implements
 * ActionListenerInterface, is told when the styles panel toggles and whether the done item should
 * be enabled. Edits are compared against a style snapshot taken when the view is first created.
 */
package com.obvibex.libs.core.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.ObvibexConfig;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.themeeditor.TextEditorItem;
import com.obvibex.libs.core.view.custom.bottommenu.TextEditorMenuAlignment;
import com.obvibex.libs.core.view.custom.bottommenu.TextEditorMenuColor;
import com.obvibex.libs.core.view.custom.bottommenu.TextEditorMenuFont;
import com.obvibex.libs.core.view.custom.bottommenu.TextEditorMenuSize;
import com.obvibex.photoservice.font.FontManager;
import com.obvibex.photoservice.view.BottomMenuView;

import java.util.Locale;

public class TextEditorFragment extends Fragment implements
        View.OnClickListener,
        TextEditorMenuAlignment.ActionListenerInterface,
        TextEditorMenuFont.ActionListenerInterface,
        TextEditorMenuColor.ActionListenerInterface,
        TextEditorMenuSize.ActionListenerInterface {

    /**
     * Bundle key for the ProjectText id; onCreateView reads it back with a default of 0.
     */
    public static final String ARG_PROJECT_TEXT_ID = "projectTextId";
    private View mBackground;
    private EditText mEditText;
    private BottomMenuView mBottomMenuView;
    private TextEditorItem mTextEditorItem;
    private View mStylesLayout;
    /**
     * The currently highlighted bottom bar button and its id; the id is -1 or 0 when nothing is
     * selected, so a second tap on the same button can be detected.
     */
    private ImageView mSelectedButton;
    private int mSelectedButtonId;
    /**
     * Both filters tint with SRC_IN, so the button drawable keeps its shape but takes the solid
     * indicator color.
     */
    private ColorFilter mSelectedColorFilter;
    private PorterDuffColorFilter mDeselectedColorFilter;
    private MenuItem mMenuItemDone;

    /**
     * The object every select callback and update() modify; getProjectText() hands it to the host.
     */
    private ProjectText mProjectText;
    /**
     * Style baseline taken once, on the first view creation; the done item is enabled only while
     * mProjectText differs from it.
     */
    private ProjectText mProjectTextTmp;
    private ActionListenerInterface mListener;
    /**
     * Last known fit result, kept so the overflow toast fires only on the change from fitting to
     * not fitting.
     */
    private boolean mTextFits = true;
    private boolean mIsStylesVisible;
    /**
     * Kept so onDestroyView can cancel a toast still on screen.
     */
    @Nullable
    private Toast toast;

    /**
     * Stores the id in the arguments so it is available again when the fragment is recreated.
     */
    public static TextEditorFragment getInstance(long projectTextId) {
        TextEditorFragment fragment = new TextEditorFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PROJECT_TEXT_ID, projectTextId);
        fragment.setArguments(args);
        return fragment;
    }

    static public boolean isBrightColor(int color) {
        if (android.R.color.transparent == color) {
            return true;
        }
        boolean result = false;
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        // Perceived brightness from weighted RGB components
        int brightness = (int) Math.sqrt(rgb[0] * rgb[0] * .241 + rgb[1] * rgb[1] * .691 + rgb[2] * rgb[2] * .068);
        // With the weights summing to 1.0, white (255,255,255) gives 255 and counts as bright,
        // while pure red (255,0,0) gives sqrt(65025*0.241) ≈ 125, below 200, so it is dark.
        int threshold = 200;
        if (brightness < threshold) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    private static void hideSoftKeyboard(Activity activity, TextView editText) {
        // Sets the window's soft input mode as well as hiding the current keyboard, so it stays
        // down when focus changes.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    private static void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard state, so it shows it only when the keyboard is
            // currently hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private View createAlignmentButtons() {
        return new TextEditorMenuAlignment(
                getContext(),
                mProjectText.getAlign(),
                mProjectText.getValign(),
                this
        );
    }

    private View createColorsMenu() {
        final int selectedColor = Color.parseColor(mProjectText.getColor());
        return new TextEditorMenuColor(getContext(), selectedColor, this);
    }

    private View createFontsMenu() {
        return new TextEditorMenuFont(getContext(), mProjectText.getName(), this);
    }

    /**
     * Bold is offered only when the font has a bold face in the current italic state, and italic
     * only when it has an italic face in the current bold state; underline is always offered.
     */
    private View createSizeMenu() {
        final FontManager fontManager = FontManager.getInstance(getContext());
        final boolean boldAvailable = fontManager.hasFontInVariation(mProjectText.getName(), true, mProjectText.getItalic());
        final boolean italicAvailable = fontManager.hasFontInVariation(mProjectText.getName(), mProjectText.getBold(), true);
        final boolean underline = mProjectText.getUnderline() != null && mProjectText.getUnderline();
        // The template width is read from the stored record, not the edited copy, and drives the
        // responsive minimum and maximum sizes passed to the size menu.
        final int templateWidth = ((ObvibexApplication) getActivity().getApplication()).getDaoSession()
                .getProjectTextDao().load(mProjectText.getId())
                .getPage().getTemplate().getWidth();
        final int sizeMax = ObvibexConfig.getResponsiveMaxFontSize(templateWidth);
        final int sizeMin = ObvibexConfig.getResponsiveMinFontSize(templateWidth);

        return new TextEditorMenuSize(getContext(),
                mProjectText.getBold(),
                mProjectText.getItalic(),
                underline,
                boldAvailable,
                italicAvailable,
                true,
                mProjectText.getSize(),
                sizeMin,
                sizeMax,
                this
        );
    }

    /**
     * Used by both onClick and the host; mListener must be set, i.e. the activity must implement
     * ActionListenerInterface.
     */
    public void hideStyles(boolean showSoftKeyboard) {
        mIsStylesVisible = false;
        mListener.onStylesToggle(false);
        mStylesLayout.setVisibility(View.GONE);
        // Only the background tap requests the keyboard; tapping the EditText leaves its own focus
        // handling to raise it.
        if (showSoftKeyboard) {
            mEditText.requestFocus();
            showSoftKeyboard(getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBackground || view == mEditText) {
            hideStyles(view == mBackground);
            return;
        }
        // Clears the old highlight before deciding anything, so both the toggle-off and the
        // switch-button paths leave at most one tinted button.
        if (mSelectedButton != null) {
            mSelectedButton.getDrawable().setColorFilter(mDeselectedColorFilter);
        }
        // A second tap on the already selected button closes the bottom menu instead of rebuilding
        // it.
        if (view.getId() == mSelectedButtonId) {
            mBottomMenuView.hide();
            mSelectedButtonId = -1;
            mSelectedButton = null;
            return;
        }
        mSelectedButton = (ImageView) view;
        mSelectedButtonId = view.getId();
        mSelectedButton.getDrawable().setColorFilter(mSelectedColorFilter);
        // Each tap builds a fresh menu from mProjectText, so it reflects the latest edits; an id
        // matching no case passes null to setContent.
        View bottomMenuContent = null;
        if (mSelectedButtonId == R.id.textEditorBottomItemAlignment) {
            bottomMenuContent = createAlignmentButtons();
        } else if (mSelectedButtonId == R.id.textEditorBottomItemSize) {
            bottomMenuContent = createSizeMenu();
        } else if (mSelectedButtonId == R.id.textEditorBottomItemColor) {
            bottomMenuContent = createColorsMenu();
        } else if (mSelectedButtonId == R.id.textEditorBottomItemFont) {
            bottomMenuContent = createFontsMenu();
        }
        mBottomMenuView.setContent(bottomMenuContent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_text, container, false);
        final Bundle args = getArguments();
        // Without arguments the inflated layout is returned unwired: no listeners, no project
        // text.
        if (args == null) {
            return view;
        }
        mStylesLayout = view.findViewById(R.id.textEditorStylesLayout);
        mSelectedColorFilter = new PorterDuffColorFilter(
                ContextCompat.getColor(getContext(), R.color.selectedIndicator), PorterDuff.Mode.SRC_IN
        );
        mDeselectedColorFilter = new PorterDuffColorFilter(
                ContextCompat.getColor(getContext(), R.color.unselectedIndicator), PorterDuff.Mode.SRC_IN
        );
        mBackground = view.findViewById(R.id.textEditorBackground);
        mEditText = view.findViewById(R.id.textEditorInput);
        mBottomMenuView = view.findViewById(R.id.textEditorBottomMenu);

        view.findViewById(R.id.textEditorBottomItemAlignment).setOnClickListener(this);
        view.findViewById(R.id.textEditorBottomItemSize).setOnClickListener(this);
        view.findViewById(R.id.textEditorBottomItemColor).setOnClickListener(this);
        view.findViewById(R.id.textEditorBottomItemFont).setOnClickListener(this);

        final long projectTextId = args.getLong(ARG_PROJECT_TEXT_ID, 0);
        ProjectText pt = ((ObvibexApplication) getActivity().getApplication()).getDaoSession().getProjectTextDao()
                .load(projectTextId);
        // From here on, edits go to the clone; pt itself is used only for the template lookup and
        // to construct the TextEditorItem.
        mProjectText = pt.clone();

        float templateDpi = pt.getPage().getTemplate().getDpi();
        mTextEditorItem = new TextEditorItem(getContext(), pt);
        mTextEditorItem.dstRect = new RectF(0, 0, mProjectText.getWidth(), mProjectText.getHeight());
        // Converts point sizes to template pixels: a 300 dpi template gives 300 / 72 ≈ 4.17 pixels
        // per point.
        mTextEditorItem.fontScaleFactor = templateDpi / 72.0f;
        mTextEditorItem.isCustomisable = true;

        mTextEditorItem.setProjectText(mProjectText);
        // Seeds mTextFits with the starting state, so text that already overflows on open does not
        // raise the toast until it fits and overflows again.
        mTextFits = mTextEditorItem.textFits();

        mEditText.setText(mProjectText.getText());
        // Runs once before the watcher is attached so the EditText shows the loaded style;
        // mMenuItemDone is normally still null here, so the done check is skipped.
        update();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke reapplies the full style and rechecks fit.
                update();
            }
        });

        mBackground.setOnClickListener(this);
        mEditText.setOnClickListener(this);

        mEditText.requestFocus();
        showSoftKeyboard(getContext());
        setHasOptionsMenu(true);

        // The null check keeps the first snapshot as baseline when the view is recreated while the
        // fragment instance survives.
        if (mProjectTextTmp == null) {
            mProjectTextTmp = new ProjectText();
            mProjectTextTmp.copyStyle(mProjectText);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mEditText stays null when onCreateView returned early without arguments.
        if (mEditText != null) {
            hideSoftKeyboard(getActivity(), mEditText);
        }
    }

    @Override
    public void selectAlign(String align) {
        mProjectText.setAlign(align);
        update();
    }

    @Override
    public void selectBold(boolean bold) {
        mProjectText.setBold(bold);
        update();
    }

    @Override
    public void selectColor(int color) {
        // Masking drops the alpha byte: 0xFF3366CC becomes "#3366CC".
        mProjectText.setColor(String.format("#%06X", 0xFFFFFF & color));
        update();
    }

    @Override
    public void selectFont(String fontName) {
        mProjectText.setName(fontName);
        update();
    }

    @Override
    public void selectItalic(boolean italic) {
        mProjectText.setItalic(italic);
        update();
    }

    @Override
    public void selectSize(int size) {
        mProjectText.setSize(size);
        update();
    }

    @Override
    public void selectUnderlined(boolean underlined) {
        mProjectText.setUnderline(underlined);
        update();
    }

    @Override
    public void selectVerticalAlign(String verticalAlign) {
        mProjectText.setValign(verticalAlign);
        update();
    }

    public void showStyles() {
        mIsStylesVisible = true;
        mStylesLayout.setAlpha(0);
        // The fade starts after one animation duration and runs for another, so the panel appears
        // once the bottom menu has had time to move.
        int duration = getContext().getResources().getInteger(R.integer.bottomMenuAnimationDuration);
        mStylesLayout.animate().alpha(1).setDuration(duration).setStartDelay(duration).start();
        mStylesLayout.setVisibility(View.VISIBLE);
        mBottomMenuView.requestFocus();
        mListener.onStylesToggle(mIsStylesVisible);
        hideSoftKeyboard(getActivity(), mEditText);
    }

    private void update() {
        // The text is trimmed before storing, so leading or trailing spaces never change the saved
        // text or enable the done item.
        mProjectText.setText(mEditText.getText().toString().trim());
        if (mMenuItemDone != null) {
            // Enables done only when the edited text or style differs from the snapshot taken on
            // open.
            this.mListener.setMenuItemEnabled(mMenuItemDone, !mProjectTextTmp.equals(mProjectText));
        }
        mTextEditorItem.setProjectText(mProjectText);
        boolean textFits = mTextEditorItem.textFits();
        // The toast appears only on the change from fitting to overflowing, not on each keystroke
        // while the text stays too long.
        if (mTextFits != textFits) {
            mTextFits = textFits;
            if (!textFits) {
                toast = Toast.makeText(getActivity(), R.string.IfoTextEditorViewController_textTooLongMessage, Toast.LENGTH_LONG);
                toast.show();
            }
        }
        // updateColors must run after mTextFits is refreshed above, since it paints the overflow
        // background from it.
        updateFont();
        updateFontSize();
        updateColors();
        updateAlignment();
    }

    private void updateAlignment() {
        // Locale.ROOT makes the match case-insensitive regardless of device locale; "center" and
        // any unrecognized value fall through to centered.
        switch (mProjectText.getAlign().toLowerCase(Locale.ROOT)) {
            case "left":
                mEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                mEditText.setGravity(Gravity.START);
                break;
            case "right":
                mEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                mEditText.setGravity(Gravity.END);
                break;
            case "center":
            default:
                mEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                mEditText.setGravity(Gravity.CENTER_HORIZONTAL);
        }

    }

    private void updateColors() {
        final int color = Color.parseColor(mProjectText.getColor());
        // Bright text gets a dark grey background to stay readable, and dark text gets white; the
        // hint color follows the same split.
        if (isBrightColor(color)) {
            mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
            mEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.lightest_grey));
        } else {
            mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
        }
        // Applied after the brightness choice so the light red overflow background overrides it.
        if (!mTextFits) {
            mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_red));
        }
        mEditText.setTextColor(color);
    }

    private void updateFont() {
        final FontManager fontManager = FontManager.getInstance(getContext());
        mEditText.setTypeface(
                fontManager.getFont(
                        mProjectText.getName(),
                        mProjectText.getBold(),
                        mProjectText.getItalic()
                )
        );
        // A null underline counts as off; the OR and AND-NOT keep all other paint flags unchanged.
        if (mProjectText.getUnderline() != null && mProjectText.getUnderline()) {
            mEditText.setPaintFlags(mEditText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            mEditText.setPaintFlags(mEditText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private void updateFontSize() {
        // The stored size is shown directly as sp in the editor; fontScaleFactor applies only
        // inside TextEditorItem.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mProjectText.getSize());
    }

    public ProjectText getProjectText() {
        return mProjectText;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Captured so update() can enable or disable done; until then the done-state update is
        // skipped.
        mMenuItemDone = menu.findItem(R.id.menu_item_done);
    }

    /**
     * Implemented by the host activity, which onAttach picks up; it drives the styles toggle and
     * the done item's enabled state.
     */
    public interface ActionListenerInterface {

        void onStylesToggle(boolean isStylesVisible);

        void setMenuItemEnabled(MenuItem menuItem, boolean state);
    }
}
