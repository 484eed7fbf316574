/*
 * Shows a list of the business unit's print formats for a pool image, lets the user pick one and
 * an amount, and reports the choice to the hosting activity through ActionListenerInterface.
 * Arguments give the starting amount, the starting format product ID and an image format ID; an ID
 * of -1 selects add/replace mode, and any other ID selects single-format mode with remove and
 * quality hints. onCreateView reads the state and wires the buttons, onStart builds the list
 * through fillViews, and each later pick of a row or amount updates the fields, the change flag
 * and the warnings.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.logic.PhotosProjectController;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.view.fragment.dialog.NumberPickerDialogFragment;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the inline number picker, the amount dialog and clicks, so all three amount sources
 * end in onPicked.
 */
public class ChangeFormatsFragment extends Fragment implements NumberPicker.OnValueChangeListener,
        NumberPickerDialogFragment.OnFormatDialogFinishListener, View.OnClickListener {

    private static final String KEY_COUNT = "count";
    private static final String KEY_SELECTED_FORMAT = "selectedPosition";
    private static final String KEY_IMAGE_FORMAT_ID = "imageFormatId";
    private static final String KEY_CAN_BE_DELETED = "canBeDeleted";
    /**
     * Add/replace mode, chosen in onCreateView when the image format ID is -1.
     */
    private static final int MODE_EDIT_ALL = 0;
    private static final String KEY_MODE = "mode";
    /**
     * Single-format mode, chosen when a real image format ID is passed; only this mode shows
     * quality text.
     */
    private static final int MODE_EDIT_ONE = 1;

    private ListView formatsList;
    private FormatArrayAdapter adapter;
    private View amountView;
    private TextView qualityInfoText;

    /**
     * Format product ID passed in the arguments; fillViews keeps this format in the list even when
     * the image already uses it.
     */
    private int initialFormatIfoProductId;
    /**
     * Amount passed in the arguments; together with the initial format it is the baseline
     * updateChangeState compares against.
     */
    private int initialCount;
    private int count;

    /**
     * Currently selected format.
     */
    private int selectedFormatIfoProductId;

    /**
     * ID of {@link ImageFormat} instance if mode == MODE_EDIT_ONE.
     */
    private long imageFormatId;

    /**
     * Image format in which context we should warn about the quality of a pool image.
     */
    private ImageFormat imageFormat;

    private int mode;
    /**
     * Formats shown by the adapter, rebuilt on every onStart; adapter positions index into this
     * list.
     */
    private ArrayList<PrintFormat> printFormats;
    /**
     * Set only in onAttach when the context implements ActionListenerInterface; the methods that
     * reach it call it without a null check, apart from updateChangeState.
     */
    private ActionListenerInterface listener;

    /**
     * Internal events propagated via ActionListenerInterface between this fragment and its parent activity.
     */
    public interface ActionListenerInterface extends ObvibexActionListenerInterface {
        void onAdd(long selectedFormat, int selectedAmount);

        void onReplace(long selectedFormat, int selectedAmount);

        void onDelete();

        void onChange(boolean hasChanged);

    }

    /**
     * Stores all four values in the arguments bundle, so they are read back in onCreateView after
     * the fragment is recreated.
     */
    public static ChangeFormatsFragment getInstance(int amount, int selectedPosition, boolean canBeDeleted, long imageFormatId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COUNT, amount);
        bundle.putInt(KEY_SELECTED_FORMAT, selectedPosition);
        bundle.putLong(KEY_IMAGE_FORMAT_ID, imageFormatId);
        bundle.putBoolean(KEY_CAN_BE_DELETED, canBeDeleted);
        ChangeFormatsFragment fragment = new ChangeFormatsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gives the inline picker the same 1 to 99 range that showAmountPicker uses for the dialog,
     * and routes its changes to onValueChange.
     */
    private void initPicker() {
        final NumberPicker picker = (NumberPicker) amountView;
        picker.setMaxValue(99);
        picker.setMinValue(1);
        picker.setValue(count);
        picker.setOnValueChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_formats, container, false);

        // The argument values are always re-read, while count and selection come from the saved
        // state when one exists, so a rotation keeps the user's edits but keeps the original
        // baseline.
        this.initialCount = getArguments().getInt(KEY_COUNT, 1);
        this.initialFormatIfoProductId = getArguments().getInt(KEY_SELECTED_FORMAT, -1);
        this.imageFormatId = getArguments().getLong(KEY_IMAGE_FORMAT_ID, -1);
        if (savedInstanceState == null) {
            this.count = this.initialCount;
            this.selectedFormatIfoProductId = this.initialFormatIfoProductId;
        } else {
            this.count = savedInstanceState.getInt(KEY_COUNT, this.initialCount);
            this.selectedFormatIfoProductId = savedInstanceState.getInt(KEY_SELECTED_FORMAT, this.initialFormatIfoProductId);
        }
        this.amountView = view.findViewById(R.id.formatdetails_amount);
        // Only a plain text amount view opens the dialog on click; a NumberPicker view is set up
        // later in initPicker.
        if (this.amountView instanceof TextView) {
            this.amountView.setOnClickListener(this);
        }
        this.formatsList = (ListView) view.findViewById(R.id.formatdetails_list);
        this.qualityInfoText = (TextView) view.findViewById(R.id.formatdetails_quality_info);

        boolean canBeDeleted = getArguments().getBoolean(KEY_CAN_BE_DELETED);
        mode = getArguments().getInt(KEY_MODE);
        // No image format ID: the cancel button becomes Replace and OK becomes Add, and both are
        // handled in onClick.
        if (imageFormatId == -1) {
            mode = MODE_EDIT_ALL;
            // create buttons replace/add
            Button button = (Button) view.findViewById(R.id.dialog_button_cancel);
            button.setText(R.string.IFISidebarTabViewController_replace);
            button.setOnClickListener(this);
            button = (Button) view.findViewById(R.id.dialog_button_ok);
            button.setText(R.string.IppEditFormatViewController_add);
            button.setOnClickListener(this);
        } else {
            mode = MODE_EDIT_ONE;
            // create remove button
            if (canBeDeleted) {
                view.findViewById(R.id.dialog_button_cancel).setVisibility(View.GONE);
                Button button = (Button) view.findViewById(R.id.dialog_button_ok);
                button.setText(R.string.IppEditFormatViewController_remove);
                button.setOnClickListener(this);
            } else {
                view.findViewById(R.id.formatdetails_buttons).setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt each time the fragment starts, so formats the image gained or lost
        // meanwhile are picked up.
        fillViews();

    }

    /**
     * Builds the format list without the formats the pool image already uses, works out the
     * selected row, and then fills the picker, the list and the warnings in that order.
     */
    private void fillViews() {
        List<Integer> ipps = new ArrayList<>();

        // create product IDs list
        if (imageFormatId != -1) {
            // Reloads the image format and resets the pool image's format list before reading it,
            // and collects the product ID of every format already used by that image.
            imageFormat = listener.getDaoSession().getImageFormatDao().load(imageFormatId);
            imageFormat.getPoolImage().resetImageFormats();
            int count = imageFormat.getPoolImage().getImageFormats().size();
            for (int i = 0; i < count; i++) {
                ipps.add(imageFormat.getPoolImage().getImageFormats().get(i).getPrintFormat().getIfoProductId());
            }
        }
        final Country country = listener.getObvibexApplication().getCountryController().getCountry();
        int index = 0;
        // Copies the business unit's list so the removals below do not touch the source list.
        printFormats = new ArrayList<>(country.getBusinessUnit().getPrintFormats());
        int size = printFormats.size();
        // A format is dropped when the image already uses it, unless it is the selected or the
        // initial format. After a removal, size and i step back so the shifted element is checked
        // next. Since removals before the selected row shift it before it is reached, index is its
        // position in the final list: with [A,B,C], B selected and A and C used, A is removed, B
        // is found at 0 and C is removed, giving [B] with index 0.
        for (int i = 0; i < size; i++) {
            if (printFormats.get(i).getIfoProductId() == selectedFormatIfoProductId) {
                index = i;
            } else if (printFormats.get(i).getIfoProductId() != initialFormatIfoProductId) {
                if (ipps.contains(printFormats.get(i).getIfoProductId())) {
                    printFormats.remove(i);
                    size--;
                    i--;
                }
            }
        }
        // -1 tells the adapter to skip the per-row quality icons, which happens in add/replace
        // mode.
        long imageId = -1;
        if (imageFormat != null) {
            imageId = imageFormat.getPoolImage().getImageId();
        }
        adapter = new FormatArrayAdapter(getActivity(), R.layout.view_item_imageformat, printFormats, index, imageId);
        if (amountView instanceof NumberPicker) {
            initPicker();
        }
        updateAmountView();
        formatsList.setAdapter(adapter);
        // Needs adapter and printFormats, so it runs after both are set.
        updateWarnings();
    }

    private void updateChangeState() {
        if (listener != null) {
            // Reports true when the format or the amount differs from the values passed in the
            // arguments, so returning to the original values reports false.
            listener.onChange(selectedFormatIfoProductId != initialFormatIfoProductId || getSelectedAmount() != initialCount);
        }
    }

    /**
     * In single-format mode, checks the image against the selected format and writes one quality
     * message, chosen by whether the result contains 2, else 3, else neither, and then appends the
     * aspect ratio description when it contains 6.
     */
    private void updateWarnings() {
        if (mode != MODE_EDIT_ONE) {
            return;
        }
        qualityInfoText.setVisibility(View.VISIBLE);
        PrintFormat format = printFormats.get(adapter.getSelectedPosition());
        List<Integer> validationResult = PhotosProjectController.validateContentQuality(getContext(), imageFormat.getPoolImage().getImageId(), format);
        String message = "";
        // validation result codes reported by PhotosProjectController
        if (validationResult.contains(2)) {
            message += getString(R.string.IppEditFormatViewController_imageQualityHintWarning);
        } else if (validationResult.contains(3)) {
            message += getString(R.string.IfoImageQualityError);
        } else {
            message += getString(R.string.IppEditFormatViewController_imageQualityHintGood);
        }
        if (validationResult.contains(6)) {
            // Separates the aspect ratio sentence from the quality sentence before it.
            if (message.length() > 0) {
                message += ". ";
            }
            message += getString(R.string.IFISidebarTabViewController_wrongAspectRatioDescription);
        }
        qualityInfoText.setText(message);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the user's current amount and format; onCreateView restores them on recreation.
        outState.putInt(KEY_COUNT, count);
        outState.putInt(KEY_SELECTED_FORMAT, selectedFormatIfoProductId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListenerInterface) {
            this.listener = (ActionListenerInterface) context;
        }
    }

    /**
     * Called when a view is clicked (the amount view or the OK or CANCEL button).
     * Depending on the mode, the listener is told to replace, add or delete the format.
     */
    @Override
    public void onClick(View v) {
        // In add/replace mode the cancel button sends Replace and OK sends Add, both with the
        // selected format's database ID and the current amount. In single-format mode only OK is
        // handled, and it sends Delete.
        if (v.getId() == R.id.formatdetails_amount) {
            showAmountPicker();
        } else if (mode == MODE_EDIT_ALL) {
            // cancel button click
            if (v.getId() == R.id.dialog_button_cancel) {
                listener.onReplace(adapter.getSelectedId(), count);
            } else
            // ok button click
            if (v.getId() == R.id.dialog_button_ok) {
                listener.onAdd(adapter.getSelectedId(), count);
            }
        } else {
            // ok button click
            if (v.getId() == R.id.dialog_button_ok) {
                listener.onDelete();
            }

        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Inline picker changes take the same path as dialog picks.
        onPicked(newVal);
    }

    private void showAmountPicker() {
        // The dialog answers through onPicked or onCancel on this fragment.
        NumberPickerDialogFragment fragment = NumberPickerDialogFragment.createDialog(getString(R.string.IppEditFormatViewController_amountSectionTitle), count, 1, 99, this);
        fragment.show(getParentFragmentManager(), "NumberPickerDialogFragment");
    }

    private void updateAmountView() {
        // A NumberPicker shows its own value, so only a text amount view needs updating.
        if (amountView instanceof TextView) {
            ((TextView) amountView).setText(String.valueOf(count));
        }
    }

    public int getSelectedAmount() {
        return count;
    }

    @Override
    public void onPicked(int count) {
        this.count = count;
        updateAmountView();

        updateChangeState();
    }

    @Override
    public void onCancel() {
        // empty on purpose
    }

    /**
     * Database ID of the highlighted format, or -1 when the selected position is outside the list.
     */
    public long getSelectedFormatId() {
        return adapter.getSelectedId();
    }

    /**
     * Adapter for the list-view which shows the print formats.
     */
    public class FormatArrayAdapter extends ArrayAdapter<PrintFormat> implements View.OnClickListener {
        public List<PrintFormat> formatList;

        /**
         * Position into formatList; fillViews sets it at creation and onClick changes it.
         */
        public int selectedPosition;

        /**
         * Pool image checked for the quality icons on each row, or -1 to show no icons.
         */
        private long imageId;

        public FormatArrayAdapter(Context context, int textViewResourceId, List<PrintFormat> objects, int selectedPosition,
                                  long imageId) {
            super(context, textViewResourceId, objects);
            this.formatList = objects;
            this.selectedPosition = selectedPosition;

            this.imageId = imageId;
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }

        public long getSelectedId() {
            PrintFormat format = this.getItem(this.getSelectedPosition());
            if (format != null) {
                return format.getId();
            }
            return -1;
        }

        @Override
        public @NonNull
        View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when there is one; every field is set again below, so no state
            // from an earlier position is left behind.
            if (convertView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.view_item_imageformat, parent, false);
            }

            TextView text = (TextView) convertView.findViewById(R.id.formatitem_text);
            text.setText(AssetUtils.getPrintFormatTitle(getActivity(), formatList.get(position)));

            RadioButton button = (RadioButton) convertView.findViewById(R.id.formatitem_radiobutton);
            button.setChecked(position == selectedPosition);
            // Both the radio button and the row carry the position as a tag, which onClick reads
            // to know which row was pressed.
            button.setTag(position);

            convertView.setTag(position);
            button.setOnClickListener(this);
            convertView.setOnClickListener(this);

            // Validation runs for each row as it is drawn, once quality icons are enabled.
            if (imageId != -1) {
                List<Integer> validationResult = PhotosProjectController.validateContentQuality(getContext(), imageId, formatList.get(position));
                ImageView qualityIndicator = (ImageView) convertView.findViewById(R.id.formatitem_quality);
                ImageView ratioWarning = (ImageView) convertView.findViewById(R.id.formatitem_ratio_warning);

                PhotosProjectController.manageValidationIcons(getContext(), validationResult, qualityIndicator, ratioWarning);
            }

            return convertView;
        }

        @Override
        public void onClick(View view) {
            final int position = (Integer) view.getTag();
            this.selectedPosition = position;
            PrintFormat printFormat = getItem(position);
            setSelectedFormatIfoProductId(ChangeFormatsFragment.this, printFormat.getIfoProductId());
            triggerChangeState(ChangeFormatsFragment.this);
            FormatArrayAdapter.this.notifyDataSetChanged();
            triggerWarningsUpdate(ChangeFormatsFragment.this);
        }

        @Override
        public PrintFormat getItem(int position) {
            // Returns null instead of throwing when the position is past the end of the list or
            // there is no list.
            return (formatList != null && formatList.size() > position) ? formatList.get(position) : null;
        }
    }

    /**
     * The following three static helpers let the adapter update the fragment's selection, change
     * flag and warnings.
     */
    public static void setSelectedFormatIfoProductId(ChangeFormatsFragment changeFormatsFragment, int ifoProductId) {
        changeFormatsFragment.selectedFormatIfoProductId = ifoProductId;
    }

    public static void triggerChangeState(ChangeFormatsFragment changeFormatsFragment) {
        changeFormatsFragment.updateChangeState();
    }

    public static void triggerWarningsUpdate(ChangeFormatsFragment changeFormatsFragment) {
        changeFormatsFragment.updateWarnings();
    }
}
