/*
 * Edits one text element of a page inside a full-screen editor and sends the result to the project
 * editor fragment. onCreate reads the page, ids and flags from the arguments. onCreateView builds
 * the font, size, color and alignment panels. onViewCreated builds the page views, picks out the
 * edit view and sets up editableTextConfig; the panel lambdas read that field, so it must exist
 * before any panel action runs. Each change is checked against the view through a canSet… call,
 * then written to both the view and the config, and failures show the error overlay. Exits compare
 * editableTextConfig with initialTextConfig and hide the keyboard before popping the back stack.
 */
package com.obvibex.photoservice.texteditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.BackPressListener;
import com.obvibex.photoservice.editor.ProjectEditorFragment;
import com.obvibex.photoservice.font.FontManager;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.rendering.DoublePagePageConfig;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.RelativeSizeEditTextView;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.texteditor.toolbar.ActionEditorItem;
import com.obvibex.photoservice.texteditor.toolbar.ActionListEditorToolbar;
import com.obvibex.photoservice.texteditor.toolbar.ViewActionEditorItem;
import com.obvibex.photoservice.ui.base.BaseFragment;
import com.obvibex.photoservice.view.OnSizeChangedLinearLayout;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class EditTextFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, BackPressListener, RelativeSizeEditTextView.RelativeSizeEditTextListener {

    /**
     * Argument keys written by newInstance and read back in onCreate. ARG_EDITABLE_TEXT_IDS holds
     * a single element id, which becomes activeViewId.
     */
    private static final String ARG_PAGE_CONFIG = "page_config";
    private static final String ARG_VISIBLE_RECT = "visible_rect";
    private static final String ARG_EDITABLE_TEXT_IDS = "editable_text_ids";
    private static final String ARG_BLACKLISTED_COLORS = "blacklistedColors";
    private static final String ARG_PAGE_INDEX = "pageIndex";
    private static final String ARG_POSITION_INDEX = "positionIndex";
    private static final String ARG_ROTATION = "rotation";
    private static final String ARG_IS_ON_LEFT_PAGE = "isOnLeftPage";

    /**
     * Keys for onSaveInstanceState. onViewCreated reads them back and uses the restored values in
     * place of the ones built from the arguments.
     */
    private static final String STATE_EDIT_VIEW_ID = "key_saved_state_text_view_ids";
    private static final String STATE_TEXT_CONFIG = "key_saved_state_text_configs";
    private static final String STATE_INITIAL_TEXT_CONFIG = "key_saved_state_initial_text_configs";

    /**
     * Fallback handler to make sure the user can exit this fragment.
     * This handler is triggered if hiding the keyboard using {@link InputMethodManager#hideSoftInputFromWindow(IBinder, int)}
     * doesn't result in a size change of the views.
     */
    private final Handler fallbackHandler = new Handler();

    /**
     * Root layout that reports size changes. hideKeyboardAndGoBack listens to it to learn when the
     * keyboard has gone. onDestroyView sets it to null.
     */
    private OnSizeChangedLinearLayout containerView;

    private Drawable defaultStateDrawableEdit;
    private Drawable defaultErrorOverlayDrawable;

    private InputMethodManager inputMethodManager;

    private RelativeSizeEditTextView editableTextView;
    /**
     * Id of the page element being edited. It is used to find both the edit view and the matching
     * TextPageElement in the page config.
     */
    private String activeViewId;
    private int[] blacklistedColors;

    /**
     * Working config that every panel action writes to. It is handed to the parent on done and
     * saved across recreation.
     */
    private TextConfig editableTextConfig;
    /**
     * Config as it was when the editor opened. hasChanges compares the working config against it
     * with equals.
     */
    private TextConfig initialTextConfig;

    private View errorView;
    private Rect visibleRect;
    /**
     * Container height recorded at first layout. A smaller height later is taken to mean the
     * keyboard has shrunk the layout.
     */
    private int initialContainerViewHeight;

    private PageConfig pageConfig;
    /**
     * True only for a DoublePagePageConfig. Only then do showEditMode and onViewCreated give the
     * edit view the edit-state background.
     */
    private boolean isBookLayout;
    private boolean isOnLeftPage;

    @Nullable
    private Toast toast;
    @Nullable
    private AlertDialog alertDialog;

    private int pageIndex;
    private int positionIndex;
    private float rotation;
    @Nullable
    private SeekBar seekBar;
    @Nullable
    private TextView seekBarLabel;

    /**
     * The seek bar works in points offset by this minimum, so progress 0 is 10 pt.
     */
    private static final int textSizeMin = 10;
    /**
     * Static and not final, so the value computed by updateMaxTextSize in one instance carries
     * over to the next. The seek bar's max is always textSizeMax - textSizeMin.
     */
    private static int textSizeMax = 600;

    /**
     * Pixel offset that keeps the selected font slightly in from the left edge when the font list
     * scrolls to it.
     */
    private int leftScrollOffset;

    /**
     * Returns null when there is no activity; showAlertDialog ignores null. The positive button
     * persists the changes before exiting, and the negative button exits without persisting.
     */
    private AlertDialog createBackPressPopupMessageAlertDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.editor_backpress_popup_message)
                .setPositiveButton(R.string.editor_backpress_popup_positive_button, (dialog, which) -> {
                    // persist changes
                    persistTextChanges();

                    // exit
                    goBack();
                })
                .setNegativeButton(R.string.editor_backpress_popup_negative_button, (dialog, which) -> goBack())
                .create();
    }

    /**
     * Informational dialog with an OK button that does nothing extra. It is shown from
     * onTextPastedTooLong.
     */
    private AlertDialog createTextTooLongAlertDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_text_dialog_too_long_title)
                .setMessage(R.string.editor_text_dialog_too_long_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .create();
    }

    /**
     * An unchanged config leaves at once, through the keyboard-aware path. Otherwise the keyboard
     * is hidden first so the dialog is not shown over it; the dialog buttons then call goBack
     * directly.
     */
    private void exitWithDialogIfChanged() {
        if (!hasChanges()) {
            hideKeyboardAndGoBack();
            return;
        }
        // Hide keyboard and open the confirmation dialog
        hideKeyboard();
        showAlertDialog(createBackPressPopupMessageAlertDialog());
    }

    /**
     * Falls back to "" when the view is gone or holds no text. That way onSaveInstanceState and
     * the text watcher always store a non-null string.
     */
    @NonNull
    private String getText() {
        return (this.editableTextView == null
                || this.editableTextView.getText() == null) ? ""
                : this.editableTextView.getText().toString();
    }

    /**
     * Guarded by isAdded because this can run from the delayed fallback or a size-change callback
     * after the fragment has left its manager.
     */
    private void goBack() {
        if (!isAdded()) {
            return;
        }
        getParentFragmentManager().popBackStack();
    }

    /**
     * When the fragment is no longer added, the reference is only dropped and cancel is not
     * called.
     */
    private void hideAlertDialog() {
        if (isAdded()) {
            // Remember to hide any alert dialog that may be shown to avoid window leaks
            if (alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
        } else {
            // we're not added anymore, reset alert dialog
            alertDialog = null;
        }
    }

    /**
     * Hides the keyboard for whatever view currently has focus in the activity. It does nothing
     * when the fragment has no activity.
     */
    private void hideKeyboard() {
        final Activity activity = getActivity();
        if (activity != null) {
            hideKeyboard(activity.getCurrentFocus());
        }
    }

    /**
     * The keyboard-aware exit: it pops the back stack only after the layout has grown back, or
     * after a one-second timeout if it never does.
     */
    private void hideKeyboardAndGoBack() {
        if (!isAdded()) {
            return;
        }

        hideToastOrAlertDialog();

        // no need for container or keyboard if not visible
        if (containerView != null && isContainerViewHeightAdjusted(containerView)) {
            // Add handler to make sure that if hiding keyboard fails, we will go back
            // after 1s
            final OnSizeChangedLinearLayout.OnSizeChangedListener sizeChangedListener = new OnSizeChangedLinearLayout.OnSizeChangedListener() {
                // The first size change after hiding the keyboard ends the wait. The listener
                // removes itself and clears the pending fallback so goBack runs only once.
                @Override
                public void onSizeChanged(final int newWidth, final int newHeight, final int oldWidth, final int oldHeight) {

                    // remove listener again
                    getContainerView(EditTextFragment.this).removeListener(this);

                    // remove fallback handler
                    getFallbackHandler(EditTextFragment.this).removeCallbacksAndMessages(null);

                    // go back now that the keyboard is hidden
                    navigateBack(EditTextFragment.this);
                }
            };
            // Fallback after 1000 ms. It removes every container listener, including the one
            // above, so a late resize cannot trigger a second pop.
            fallbackHandler.postDelayed(() -> {
                removeContainerViewListeners();
                goBack();
            }, 1000);

            // Add listener to wait for size change and only then go back
            containerView.addListener(sizeChangedListener);
            // Hidden after the listener is added, so a resize that happens straight away is not
            // missed.
            hideKeyboard();
        } else {
            // no need to wait or adjust keyboard
            goBack();
        }
    }

    /**
     * Any toast still on screen is cancelled. The reference is cleared in both branches, so toast
     * is null afterwards.
     */
    private void hideToast() {
        if (isAdded()) {
            // Remember to hide any toasts that may be shown to avoid window leaks
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        } else {
            // we're not added anymore, reset toast
            toast = null;
        }
    }

    /**
     * Called before any new toast or dialog is shown. At most one of the two is tracked at a time.
     */
    private void hideToastOrAlertDialog() {
        hideToast();
        hideAlertDialog();
    }

    /**
     * Returns null when not added; showToast(Toast) ignores null.
     */
    @Nullable
    private Toast makeToast(@StringRes final int messageResId) {
        if (isAdded()) {
            return Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_LONG);
        }
        return null;
    }

    /**
     * Convenience overload that always passes false for isOnLeftPage.
     */
    public static EditTextFragment newInstance(@NonNull final PageConfig pageConfig, @NonNull final Rect visibleRect,
                                               final int pageIndex, final int positionIndex, final int[] blacklistedColors,
                                               final float rotation, @NonNull final String editableTextIds) {
        return newInstance(pageConfig, visibleRect, pageIndex, positionIndex, false, blacklistedColors, rotation, editableTextIds);
    }

    /**
     * Looks up the project editor fragment by its tag in the parent manager. If that fragment is
     * missing or does not implement TextChangedCallback, nothing is sent and no error is raised.
     */
    private void persistTextChanges() {
        Fragment fragment = getParentFragmentManager().findFragmentByTag(ProjectEditorFragment.Companion.getTAG());
        // The receiver gets editableTextConfig itself together with the page position values taken
        // from the arguments.
        if (fragment instanceof TextChangedCallback) {
            ((TextChangedCallback) fragment).onTextChanged(editableTextConfig, pageIndex, positionIndex, isOnLeftPage);
        }
    }

    private void removeContainerViewListeners() {
        if (containerView != null) {
            containerView.removeAllListeners();
        }
    }

    /**
     * Detached in onDestroyView so that setProgress calls made during teardown do not reach the
     * listener.
     */
    private void removeSeekBarListener() {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    /**
     * The seek bar setters below do nothing when the panel views are gone (null after
     * onDestroyView).
     */
    private void setSeekBarProgressLabel(final String value) {
        if (seekBarLabel != null) {
            seekBarLabel.setText(value);
        }
    }

    private void setSeekBarProgressValue(int value) {
        if (seekBar != null) {
            seekBar.setProgress(value);
        }
    }

    private void setSeekbarMaxProgressValue(int value) {
        if (seekBar != null) {
            seekBar.setMax(value);
        }
    }

    /**
     * Replaces any toast or dialog currently shown and keeps a reference, so hideAlertDialog can
     * cancel it in onDestroyView or onDetach.
     */
    private void showAlertDialog(@Nullable final AlertDialog alertDialog) {
        if (alertDialog != null) {
            hideToastOrAlertDialog();
            this.alertDialog = alertDialog;
            alertDialog.show();
        }
    }

    /**
     * Compares drawable references. A new drawable fades in through LoadInAnimation with the
     * fade-in animation resource; the same drawable is just set again.
     */
    private void showBackground(final Drawable backgroundDrawable) {
        if (editableTextView == null) {
            return;
        }

        // Only execute animation if new drawable differs from old
        if ((editableTextView.getBackground() != backgroundDrawable)) {
            LoadInAnimation.INSTANCE.loadIn(editableTextView, backgroundDrawable, R.anim.edit_text_state_fade_in);
        } else {
            // same drawable, set it directly without animation
            editableTextView.setBackground(backgroundDrawable);
        }
    }

    /**
     * Only book layouts get the edit-state background, so for other pages this does nothing.
     */
    private void showEditMode() {
        if (isBookLayout) {
            showBackground(defaultStateDrawableEdit);
        }
    }

    /**
     * Plays the error animation on the overlay created in onViewCreated. It does nothing before
     * that view exists or after onDestroyView.
     */
    private void showErrorMode() {
        if (errorView == null) {
            return;
        }

        // A new Animation is loaded on each call. Its listener makes errorView visible at the
        // start and GONE at the end.
        final Animation errorAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_text_error);
        errorAnimation.setAnimationListener(new FadeInOutAnimationListener(errorView));

        // Any animation still running is cancelled first, so repeated failures restart the flash
        // instead of stacking.
        final Animation prevErrorAnimation = errorView.getAnimation();
        if (prevErrorAnimation != null) {
            prevErrorAnimation.cancel();
        }
        errorView.startAnimation(errorAnimation);
    }

    /**
     * Focus is requested first so the input method has a focused view to attach to. SHOW_IMPLICIT
     * is the flag for a show that the user did not explicitly ask for.
     */
    private void showKeyboard(@Nullable final View view) {
        if (view != null) {
            // Make sure the view still has focus (e.g. to remember the view to show the keyboard for)
            view.requestFocus();
        }

        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showToast(final String text) {
        showToast(makeToast(text));
    }

    /**
     * Tries to apply a new text alignment to the edit view.
     *
     * @param newAlignMode The new gravity constant.
     * @return True, if the new text alignment was applied successfully.
     */
    private boolean tryApplyNewAlignment(final int newAlignMode) {
        // Validation is left to the view. Only on success are the view gravity and the config
        // alignment changed; a rejected value leaves both as they were.
        if (canSetGravity(newAlignMode)) {
            editableTextView.setGravity(newAlignMode);
            editableTextConfig.setTextAlignment(newAlignMode);
            showEditMode();
            return true;
        } else {
            // Show error mode
            showErrorMode();
            return false;
        }
    }

    /**
     * Recomputes the largest point size that fits and resets the seek bar range and position. It
     * runs after a font change and at view setup.
     */
    private void updateMaxTextSize() {
        if (editableTextView == null) {
            return;
        }
        // Posted to the view's message queue rather than run now. When it runs, isAdded and the
        // view are checked again because the fragment may already be torn down.
        editableTextView.post(() -> {
            if (isAdded() && editableTextView != null) {
                // The view is asked for a maximum with 600 as its upper limit and the pt-to-px
                // factor passed in. The result is truncated to an int number of points.
                textSizeMax = (int) editableTextView.getMaxTextSize(600, getPtToPxFactor());
                // Converts the stored size to progress. Example: 24 pt gives 24 - 10 = 14, and 5
                // pt gives max(0, -5) = 0. The value is then capped at textSizeMax.
                int currentSize = Math.min(Math.max(0, (int) editableTextConfig.getTextSize() - textSizeMin), (textSizeMax));
                // Example: a maximum of 200 pt gives a max progress of 190, so the bar spans 10 to
                // 200 pt.
                setSeekbarMaxProgressValue(textSizeMax - textSizeMin);
                setSeekBarProgressValue(currentSize);
            }
        });
    }

    @Override
    public int getMinimumTextSizePt() {
        return textSizeMin;
    }

    @Override
    public float getPtToPxFactor() {
        // Points are 1/72 inch, so px = pt * dpi / 72. Example: at 300 dpi the factor is about
        // 4.17, so 12 pt gives 50 px.
        return pageConfig.getDpi() / 72f;
    }

    /**
     * The input method manager is fetched from the attach context and cleared in onDestroyView.
     * Keyboard calls made outside that window do nothing.
     */
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Always returns true, so the activity never handles back itself while this fragment is shown.
     */
    @Override
    public boolean onBackPressed() {
        // Leave fragment
        exitWithDialogIfChanged();
        // We have handled the back press
        return true;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when the fragment was not created through newInstance.
        final Bundle arguments = requireArguments();

        this.pageConfig = arguments.getParcelable(ARG_PAGE_CONFIG);
        this.visibleRect = arguments.getParcelable(ARG_VISIBLE_RECT);
        this.blacklistedColors = arguments.getIntArray(ARG_BLACKLISTED_COLORS);
        this.activeViewId = arguments.getString(ARG_EDITABLE_TEXT_IDS);
        this.pageIndex = arguments.getInt(ARG_PAGE_INDEX);
        this.positionIndex = arguments.getInt(ARG_POSITION_INDEX);
        this.isOnLeftPage = arguments.getBoolean(ARG_IS_ON_LEFT_PAGE);
        this.rotation = arguments.getFloat(ARG_ROTATION);
        // A book layout is detected by the page config's type alone.
        this.isBookLayout = pageConfig instanceof DoublePagePageConfig;

        this.defaultStateDrawableEdit = getDrawable(R.drawable.element_edit_text_overlay_default_edit);
        this.defaultErrorOverlayDrawable = getDrawable(R.drawable.error_overlay);
        // Drawables and the scroll offset are loaded once here, so showBackground can compare
        // drawable references later.
        this.leftScrollOffset = getResources().getDimensionPixelSize(R.dimen.edittext_font_list_left_scroll_offset);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final Context context = requireContext();

        final View view = inflater.inflate(R.layout.fragment_edittext, container, false);
        // The size panel is inflated separately and handed to the base toolbar as the view for the
        // size action.
        final View seekBarView = LayoutInflater.from(getContext()).inflate(R.layout.view_seekbar_textsize, container, false);

        seekBar = seekBarView.findViewById(R.id.text_editor_seekbar);
        seekBarLabel = seekBarView.findViewById(R.id.text_editor_seekbar_label_value);
        final String units = getString(R.string.editor_text_size_points);
        // Uses whatever textSizeMax holds now. updateMaxTextSize corrects the range once the view
        // is laid out.
        setSeekbarMaxProgressValue(textSizeMax - textSizeMin);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress of the last size the view accepted, used to snap the bar back when a move
            // is rejected. It starts at 0, which is textSizeMin.
            public int lastValid = 0;

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Example: progress 14 gives 24 pt, which at 300 dpi is 24 * 300 / 72 = 100 px
                // passed to the view check.
                final int newSize = textSizeMin + progress;
                final float textSizePx = getPtToPxFactor() * newSize;

                // fromUser is not checked, so progress changes made in code (size action,
                // updateMaxTextSize, onTextPasted) are also validated and written to the config.
                if (canSetTextSize(textSizePx)) {
                    editableTextView.setReferenceTextSize(textSizePx);
                    editableTextConfig.setTextSize((float) newSize);

                    lastValid = progress;
                    setSeekBarProgressLabel((String.valueOf(newSize) + units));
                    showEditMode();
                } else {
                    // setProgress(lastValid) calls back into this method with that value when it
                    // differs, so the last accepted size is applied again.
                    setSeekBarProgressValue(lastValid);
                    showErrorMode();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Horizontal font list. Each tap goes to the lambda below, and its boolean result is
        // returned to the adapter.
        final RecyclerView fontRecyclerView = (RecyclerView) inflater.inflate(R.layout.view_recyclerview_text_editor, container, false);
        final LinearLayoutManager fontLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        final FontAdapter fontAdapter = new FontAdapter(
                context,
                FontManager.getInstance(context),
                font -> {
                    // A typeface that does not fit is rejected with a toast and the error flash.
                    // On success the name is stored and updateMaxTextSize recomputes the size
                    // range for the new font.
                    if (canSetTypeface(font)) {
                        // Set the new typeface if it is not clashing with the rest of the view hierarchy
                        editableTextView.setTypeface(font.getOriginalFontName());
                        editableTextConfig.setFont(font.getOriginalFontName());

                        // resize editText after font change
                        updateMaxTextSize();

                        // Set success mode
                        showEditMode();
                        return true;
                    } else {
                        showToast(R.string.editor_text_no_more_space_left);
                        showErrorMode();
                        return false;
                    }
                });
        fontRecyclerView.setAdapter(fontAdapter);
        fontRecyclerView.setHasFixedSize(false);

        fontRecyclerView.setLayoutManager(fontLayoutManager);


        // Color list built with the blacklisted colors from the arguments.
        final RecyclerView textColorRecyclerView = (RecyclerView) inflater.inflate(R.layout.view_recyclerview_text_editor, container, false);
        final LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        final TextColorAdapter colorAdapter = new TextColorAdapter(
                context,
                blacklistedColors,
                color -> {
                    // Colors are not checked by the view. The config is always updated and true is
                    // always returned.
                    if (editableTextView != null) {
                        editableTextView.setTextColor(color);
                    }
                    editableTextConfig.setTextColor(color);
                    return true;
                });
        textColorRecyclerView.setAdapter(colorAdapter);
        textColorRecyclerView.setLayoutManager(colorLayoutManager);

        // Alignment panel, built with setToggleable(false) and showIndicators(false). Its six
        // actions are listed in the same order as gravityFlags further down.
        final ActionListEditorToolbar alignmentToolbar = new ActionListEditorToolbar(context);
        alignmentToolbar.setToggleable(false);
        alignmentToolbar.showIndicators(false);

        final List<ActionEditorItem> alignmentActions = new ArrayList<>();
        // The three horizontal actions OR the new horizontal flag with the current vertical part.
        // Example: TOP|START becomes 0x30 | CENTER_HORIZONTAL = 0x31. A deselect callback returns
        // true without changing anything.
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_format_align_left_black_24dp, 1, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getVerticalGravity() | Gravity.START);
        }));
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_format_align_center_black_24dp, 1, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getVerticalGravity() | Gravity.CENTER_HORIZONTAL);
        }));
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_format_align_right_black_24dp, 1, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getVerticalGravity() | Gravity.END);
        }));
        // The vertical actions keep the current horizontal part, including the relative-direction
        // bit from GravityInfo, and replace only the vertical part.
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_vertical_align_top_black_24dp, 2, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getHorizontalGravity() | Gravity.TOP);
        }));
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_vertical_align_center_black_24dp, 2, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getHorizontalGravity() | Gravity.CENTER_VERTICAL);
        }));
        alignmentActions.add(new ActionEditorItem(R.drawable.ic_vertical_align_bottom_black_24dp, 2, (toolbar, selected) -> {
            // sticky horizontal or vertical align
            return !selected || tryApplyNewAlignment(new GravityInfo(editableTextConfig.getTextAlignment()).getHorizontalGravity() | Gravity.BOTTOM);
        }));
        alignmentToolbar.setActions(alignmentActions);

        // Base toolbar actions, each showing its own panel. When an action is selected it syncs
        // that panel to editableTextConfig before it is shown.
        final List<ViewActionEditorItem> actions = new ArrayList<>();
        // The font list scrolls to the index returned by selectFontByName for the stored font
        // name, inset by leftScrollOffset.
        actions.add(new ViewActionEditorItem(R.drawable.ic_title_black_24px, fontRecyclerView, (toolbar, selected) -> {
            if (selected) {
                fontLayoutManager.scrollToPositionWithOffset(fontAdapter.selectFontByName(editableTextConfig.getFont()), leftScrollOffset);
            }
            return true;
        }));
        // The bar is set from the stored size, clamped at 0, and the label is written directly.
        // The label shows the stored points even when the bar clamps.
        actions.add(new ViewActionEditorItem(R.drawable.ic_text_size_black_24dp, seekBarView, (toolbar, selected) -> {
            if (selected) {
                // Truncates the float size, so 12.5 pt is shown as 12.
                final int currentSize = (int) editableTextConfig.getTextSize();
                setSeekBarProgressValue(Math.max(0, currentSize - textSizeMin));
                setSeekBarProgressLabel(currentSize + getString(R.string.editor_text_size_points));
            }
            return true;
        }));
        // The color list scrolls to the index returned by selectColor, using the same offset
        // dimension, which is fetched again on each selection.
        actions.add(new ViewActionEditorItem(R.drawable.ic_format_color_text_black_24dp, textColorRecyclerView, (toolbar, selected) -> {
            if (selected) {
                colorLayoutManager.scrollToPositionWithOffset(colorAdapter.selectColor(editableTextConfig.getTextColor()), getResources().getDimensionPixelSize(R.dimen.edittext_font_list_left_scroll_offset));
            }
            return true;
        }));

        // Indexes match alignmentActions, so a match at position i selects the i-th alignment
        // action.
        final int[] gravityFlags = new int[]{Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

        // Up to two actions can be selected, one horizontal and one vertical, because
        // isAlignedWith is tested against each flag separately.
        actions.add(new ViewActionEditorItem(R.drawable.ic_format_align_left_black_24dp, alignmentToolbar, (toolbar, selected) -> {
            if (selected) {
                // set selection status of alignment actions to the current text alignment
                final GravityInfo currentAlignment = new GravityInfo(editableTextConfig.getTextAlignment());
                // Matches are exact. A stored LEFT (without the relative bit) matches none of
                // START, CENTER_HORIZONTAL or END, so no horizontal action is selected.
                for (int i = 0; i < gravityFlags.length; i++) {
                    if (currentAlignment.isAlignedWith(gravityFlags[i])) {
                        alignmentToolbar.selectAction(i);
                    }
                }
            }
            return true;
        }));

        // The same toolbar is looked up again in onViewCreated so its first action can be run
        // after layout.
        final ActionListEditorToolbar baseToolbar = view.findViewById(R.id.fragment_edittext_base_toolbar);
        baseToolbar.setActions(actions);
        baseToolbar.setToggleable(false);
        return view;
    }

    /**
     * Tears down in order: the shown toast or dialog, the seek bar listener, pending fallback
     * callbacks and container listeners. Only then are the view references cleared, so no callback
     * runs against null views.
     */
    @Override
    public void onDestroyView() {
        hideToastOrAlertDialog();
        removeSeekBarListener();
        // Removes the pending one-second fallback, so goBack cannot fire after the view is gone.
        fallbackHandler.removeCallbacksAndMessages(null);
        removeContainerViewListeners();

        toast = null;
        // Once this is null, every canSet… check returns false and the helpers that use the view
        // do nothing.
        editableTextView = null;
        containerView = null;
        errorView = null;
        seekBar = null;
        seekBarLabel = null;
        inputMethodManager = null;

        super.onDestroyView();
    }

    /**
     * Also runs here because a dialog can outlive the view; hideAlertDialog only cancels it while
     * the fragment is still added.
     */
    @Override
    public void onDetach() {
        hideToastOrAlertDialog();
        super.onDetach();
    }

    /**
     * Done always persists, even with no changes, and then takes the keyboard-aware exit. Other
     * menu items are left unhandled.
     */
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            persistTextChanges();
            hideKeyboardAndGoBack();
            return true;
        }
        return false;
    }

    /**
     * The current text is pulled from the view first so the saved config matches what was typed.
     * The initial config is saved too, so change detection survives recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        editableTextConfig.setText(getText());
        outState.putString(STATE_EDIT_VIEW_ID, activeViewId);
        outState.putParcelable(STATE_TEXT_CONFIG, editableTextConfig);
        outState.putParcelable(STATE_INITIAL_TEXT_CONFIG, initialTextConfig);
    }

    /**
     * Runs on every start, including a return to this fragment, so the keyboard is shown again for
     * the edit view.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Make sure we always show the keyboard when coming back from the fragment
        showKeyboard(editableTextView);
    }

    /**
     * Called by the edit view with whether the current input fits. No fit gives the error flash
     * and a toast; a fit restores the edit-state background.
     */
    @Override
    public void onTextInputFits(final boolean fits) {
        if (!fits) {
            // Show error mode
            showErrorMode();
            showToast(R.string.editor_text_no_more_space_left);
        } else {
            // Show edit mode
            showEditMode();
        }
    }

    /**
     * The view reports a pasted text with the point size it will fit at. The view, config and seek
     * bar all switch to that size.
     */
    @Override
    public void onTextPasted(String text, int sizePt, int cursor) {
        if (editableTextView == null) {
            return;
        }

        // The reference size is set before the text so the text is laid out at the new size. The
        // selection goes to the given cursor position afterwards.
        editableTextView.setReferenceTextSize(getPtToPxFactor() * sizePt);
        int prevSize = (int) editableTextConfig.getTextSize();
        editableTextConfig.setTextSize((float) sizePt);
        editableTextView.setText(text);
        editableTextView.setSelection(cursor);
        // Converted to progress the same way as elsewhere. Example: 24 pt gives progress 14.
        setSeekBarProgressValue(sizePt - textSizeMin);
        setSeekBarProgressLabel(sizePt + getString(R.string.editor_text_size_points));
        // Example: a paste that drops the size from 36 to 24 pt shows a toast formatted with 36
        // and 24. An unchanged size shows nothing.
        if (prevSize != sizePt) {
            showToast(getString(R.string.editor_text_font_size_reduced, prevSize, sizePt));
        }
    }

    /**
     * Called by the edit view when pasted text cannot fit: error flash plus the too-long dialog.
     */
    @Override
    public void onTextPastedTooLong() {
        showErrorMode();
        showAlertDialog(createTextTooLongAlertDialog());
    }

    /**
     * Builds the page through ProjectPageManager and takes out the one edit view. It then builds
     * the configs from the arguments, or from saved state when present, and finally selects the
     * first toolbar action.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // retrieve initial size
        containerView = view.findViewById(R.id.fragment_project_editor);
        // Records the height at the first layout, before the keyboard is expected to shrink the
        // container. isContainerViewHeightAdjusted compares later heights against it.
        ViewKt.doOnLayout(containerView, layoutAfterContainerHeight -> {
            initialContainerViewHeight = containerView.getHeight();
            return Unit.INSTANCE;
        });

        // Toolbar navigation goes through the same change check as the back key.
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> exitWithDialogIfChanged());
        toolbar.setTitle(R.string.edit_text);
        toolbar.inflateMenu(R.menu.menu_edittext);
        toolbar.setOnMenuItemClickListener(EditTextFragment.this);

        // setup manager for page
        final ProjectPageManager pageManager = new ProjectPageManager(getContext(), appLogger, injector.getDevPreferences(), pageConfig, rotation, true);

        // setup editor layout for page
        final EditorLayout editorLayout = view.findViewById(R.id.editor_layout);

        // Element views are created for the page before the edit view is looked up by
        // activeViewId.
        pageManager.setupEditorElementViews(editorLayout, activeViewId);

        // set visible rect of screen
        editorLayout.setVisibleRect(visibleRect, rotation);

        // this fragment only supports one editable text element, so that element is taken out
        editableTextView = (RelativeSizeEditTextView) pageManager.getViewForPageElementId(activeViewId);
        // The cast assumes the element for activeViewId is a RelativeSizeEditTextView. Registering
        // this fragment routes the fit and paste callbacks here.
        editableTextView.setRelativeSizeEditTextListener(this);
        // Keeps the config text in step with every edit. The watcher is added before
        // editableTextConfig is assigned, so no text change can happen before the config exists.
        editableTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Goes through the static accessors, which read the fields at call time, so a
                // config restored later in this method is the one updated.
                String current = extractText(EditTextFragment.this);
                getEditableTextConfig(EditTextFragment.this).setText(current);
            }
        });

        // this fragment only supports one editable text element, so that element is taken out
        final TextPageElement editableTextPageElement = Stream.of(pageConfig.getTexts())
                .filter(textPageElement -> textPageElement.getPageElementId().equals(activeViewId))
                .findFirst()
                .get();

        // Built from the element's config. initialTextConfig is then built from the working
        // config, so the two start equal and hasChanges is false.
        editableTextConfig = new TextConfig(editableTextPageElement.getTextConfig());
        initialTextConfig = new TextConfig(editableTextConfig);

        // setup error view
        errorView = pageManager.inflateUiOverlayView(pageManager.getPageElementById(activeViewId));
        // The overlay for the same element starts GONE and shows only during the error animation.
        errorView.setBackground(defaultErrorOverlayDrawable);
        errorView.setVisibility(View.GONE);
        editorLayout.addView(errorView);

        // apply default background drawable
        if (isBookLayout) {
            // Set directly the first time. Later showBackground calls see the same drawable and
            // set it again without animation.
            editableTextView.setBackground(defaultStateDrawableEdit);
        }

        // Restored configs take the place of those built above, and the view gets each stored
        // property back. The text goes through the watcher into the restored config.
        if (savedInstanceState != null) {
            activeViewId = savedInstanceState.getString(STATE_EDIT_VIEW_ID);
            editableTextConfig = savedInstanceState.getParcelable(STATE_TEXT_CONFIG);
            initialTextConfig = savedInstanceState.getParcelable(STATE_INITIAL_TEXT_CONFIG);
            // Only applied when both the id and the working config came back, so a partial bundle
            // leaves the view as built from the arguments.
            if (activeViewId != null && editableTextConfig != null) {
                editableTextView.setText(editableTextConfig.getText());
                editableTextView.setTypeface(editableTextConfig.getFont());
                editableTextView.setReferenceTextSize(getPtToPxFactor() * editableTextConfig.getTextSize());
                editableTextView.setTextColor(editableTextConfig.getTextColor());
                editableTextView.setGravity(editableTextConfig.getTextAlignment());
            }
        }
        // Posted, so the seek bar range is set after the restored font and size are in place.
        updateMaxTextSize();
        final ActionListEditorToolbar baseToolbar = view.findViewById(R.id.fragment_edittext_base_toolbar);
        // After layout, action 0 (the font list) is selected and run, so that panel opens first.
        baseToolbar.post(() -> baseToolbar.selectAndExecuteAction(0));
    }

    /**
     * Packs every input into the arguments bundle so onCreate can read it back after the fragment
     * is recreated.
     */
    public static EditTextFragment newInstance(@NonNull final PageConfig pageConfig, @NonNull final Rect visibleRect,
                                               final int pageIndex, final int positionIndex, final boolean isOnLeftPage,
                                               final int[] blacklistedColors, final float rotation, @NonNull final String editableTextIds) {
        final EditTextFragment fragment = new EditTextFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE_CONFIG, pageConfig);
        args.putParcelable(ARG_VISIBLE_RECT, visibleRect);
        args.putString(ARG_EDITABLE_TEXT_IDS, editableTextIds);
        args.putIntArray(ARG_BLACKLISTED_COLORS, blacklistedColors);
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        args.putInt(ARG_POSITION_INDEX, positionIndex);
        args.putBoolean(ARG_IS_ON_LEFT_PAGE, isOnLeftPage);
        args.putFloat(ARG_ROTATION, rotation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing happens unless the fragment is added, the view is non-null and the manager is still
     * present.
     */
    private void hideKeyboard(@Nullable final View view) {
        if (isAdded() && view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * String overload of makeToast, used for formatted messages such as the size-reduced notice.
     */
    @Nullable
    private Toast makeToast(final String text) {
        if (isAdded()) {
            return Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG);
        }
        return null;
    }

    private void showToast(@StringRes final int messageResId) {
        showToast(makeToast(messageResId));
    }

    /**
     * A null toast, from makeToast when not added, is ignored. Otherwise it replaces any toast or
     * dialog shown and is remembered for cancelling.
     */
    private void showToast(@Nullable final Toast toast) {
        if (toast != null) {
            hideToastOrAlertDialog();
            this.toast = toast;
            toast.show();
        }
    }

    /**
     * Splits a gravity value into its horizontal and vertical parts. The alignment actions use it
     * to keep one axis while changing the other, and to find the actions to select.
     */
    public static class GravityInfo {

        private final int horizontalGravity;
        private final int verticalGravity;

        public GravityInfo(final int gravity) {
            // The low four bits hold the horizontal gravity and the next four the vertical
            // gravity. For TOP | CENTER_HORIZONTAL (0x30 | 0x01 = 0x31), horizontal is 0x01 and
            // vertical is 0x30. The relative-direction bit is kept in the horizontal part, so
            // START and END stay relative; other bits above 0xff are not kept in either part.
            this.horizontalGravity = gravity & (0xf | Gravity.RELATIVE_LAYOUT_DIRECTION);
            this.verticalGravity = gravity & 0xf0;
        }

        public int getHorizontalGravity() {
            return horizontalGravity;
        }

        public int getVerticalGravity() {
            return verticalGravity;
        }

        /**
         * True when either part equals the given flag exactly. Example: for 0x31,
         * CENTER_HORIZONTAL (0x01) and TOP (0x30) match, while BOTTOM does not.
         */
        public boolean isAlignedWith(final int gravity) {
            return (this.horizontalGravity == gravity) || (this.verticalGravity == gravity);
        }
    }

    /**
     * Implemented by the fragment found under ProjectEditorFragment's tag, and called from
     * persistTextChanges.
     */
    public interface TextChangedCallback {
        void onTextChanged(TextConfig textConfig, int pageIndex, int positionIndex, boolean isOnLeftPage);
    }

    /**
     * Animation listener implementation, which will make the view disappear
     * once the animation is finished.
     */
    public static class FadeInOutAnimationListener implements Animation.AnimationListener {
        @NonNull
        private final View view;

        private FadeInOutAnimationListener(@NonNull final View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            this.view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
            // NO OP
        }

        /**
         * The overlay stays GONE until an animation starts on it, and is GONE again at the end.
         */
        @Override
        public void onAnimationStart(final Animation animation) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessors that take the fragment as an argument. The anonymous size-change listener
     * and text watcher in this class call them.
     */
    public static String extractText(EditTextFragment editTextFragment) {
        return editTextFragment.getText();
    }

    public static void navigateBack(EditTextFragment editTextFragment) {
        editTextFragment.goBack();
    }

    public static void updateSeekBarLabel(EditTextFragment editTextFragment, String text) {
        editTextFragment.setSeekBarProgressLabel(text);
    }

    public static void updateSeekBarValue(EditTextFragment editTextFragment, int progress) {
        editTextFragment.setSeekBarProgressValue(progress);
    }

    public static void enterEditMode(EditTextFragment editTextFragment) {
        editTextFragment.showEditMode();
    }

    public static void enterErrorMode(EditTextFragment editTextFragment) {
        editTextFragment.showErrorMode();
    }

    /**
     * The three canSet… helpers return false when the view is gone. Otherwise the decision comes
     * from the edit view's own check.
     */
    private boolean canSetGravity(int gravity) {
        return editableTextView != null && editableTextView.canSetGravity(gravity);
    }

    private boolean canSetTextSize(float size) {
        return editableTextView != null && editableTextView.canSetTextSize(size);
    }

    private boolean canSetTypeface(final FontManager.FontHolder font) {
        return editableTextView != null && editableTextView.canSetTypeface(font);
    }

    /**
     * requireContext throws when unattached; it is only called from onCreate.
     */
    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(requireContext(), resId);
    }

    /**
     * Relies on TextConfig.equals. Any edit reverted to its starting value counts as no change.
     */
    private boolean hasChanges() {
        return !editableTextConfig.equals(initialTextConfig);
    }

    /**
     * Example: 1800 px at first layout and 1100 px now gives 700 > 0, so the layout counts as
     * shrunk. An equal or taller container gives false.
     */
    private boolean isContainerViewHeightAdjusted(OnSizeChangedLinearLayout containerView) {
        return initialContainerViewHeight - containerView.getHeight() > 0;
    }

    /**
     * Read at call time, so after onDestroyView it returns null.
     */
    public static OnSizeChangedLinearLayout getContainerView(EditTextFragment editTextFragment) {
        return editTextFragment.containerView;
    }

    public static TextConfig getEditableTextConfig(EditTextFragment editTextFragment) {
        return editTextFragment.editableTextConfig;
    }

    public static RelativeSizeEditTextView getEditableTextView(EditTextFragment editTextFragment) {
        return editTextFragment.editableTextView;
    }

    public static Handler getFallbackHandler(EditTextFragment editTextFragment) {
        return editTextFragment.fallbackHandler;
    }

    public static boolean canApplyTextSize(EditTextFragment editTextFragment, float textSize) {
        return editTextFragment.canSetTextSize(textSize);
    }
}
