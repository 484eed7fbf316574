/*
 * Asks whether newly added pool images should be placed automatically or manually, then reports
 * that choice together with the image IDs. The factory stores the IDs as a long array in the
 * fragment arguments, and they are read back only when OK is clicked. onCreateDialog inflates the
 * layout and wires both radio buttons and their text labels so that choosing one clears the other.
 * OK dismisses the dialog and then calls the listener set through addListener. If no listener was
 * set, nothing is reported.
 */
package com.obvibex.libs.core.view.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.annimon.stream.Collectors;
import com.annimon.stream.LongStream;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.R;

import java.util.List;

public class AddImagesToBookletProjectDialogFragment extends DialogFragment {

    private static final String ARG_NEW_ADDED_POOL_IMAGES = "newAddedPoolImages";

    public static final String TAG = AddImagesToBookletProjectDialogFragment.class.getCanonicalName();

    @Nullable
    private OnDialogClosedListener onDialogClosedListener;

    /**
     * Assigned in onCreateDialog and null before it, so changeCheckboxes and the OK handler depend
     * on the dialog having been built.
     */
    private RadioButton placeAutomaticallyCheckbox, placeManuallyCheckbox;

    public static AddImagesToBookletProjectDialogFragment create(List<Long> newAddedPoolImages) {
        AddImagesToBookletProjectDialogFragment fragment = new AddImagesToBookletProjectDialogFragment();
        Bundle args = new Bundle();
        // Unboxes each Long in list order, so [3, 7] becomes long[]{3, 7}; a null element throws
        // NullPointerException during unboxing.
        args.putLongArray(ARG_NEW_ADDED_POOL_IMAGES, Stream.of(newAddedPoolImages).mapToLong(l -> l).toArray());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_add_images_to_booklet_project, null);

        placeAutomaticallyCheckbox = dialogView.findViewById(R.id.dialog_fragment_add_images_to_booklet_project_place_automatically_checkbox);
        placeManuallyCheckbox = dialogView.findViewById(R.id.dialog_fragment_add_images_to_booklet_project_place_manually_checkbox);

        // Both the button and its label select automatic placement, so tapping the text works like
        // tapping the button.
        placeAutomaticallyCheckbox.setOnClickListener(v -> changeCheckboxes(true));
        dialogView.findViewById(R.id.dialog_fragment_add_images_to_booklet_project_place_automatically_text).setOnClickListener(v -> changeCheckboxes(true));

        placeManuallyCheckbox.setOnClickListener(v -> changeCheckboxes(false));
        dialogView.findViewById(R.id.dialog_fragment_add_images_to_booklet_project_place_manually_text).setOnClickListener(v -> changeCheckboxes(false));

        builder.setView(dialogView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dismiss();
                    if(onDialogClosedListener != null) {
                        // Reboxes the stored array into a List<Long> in its original order, and
                        // pairs it with the automatic-button state read at click time.
                        long[] longArr = getArguments().getLongArray(ARG_NEW_ADDED_POOL_IMAGES);
                        onDialogClosedListener.onOkClicked(placeAutomaticallyCheckbox.isChecked(), LongStream.of(longArr).boxed().collect(Collectors.toList()));
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss());
        return builder.create();
    }

    public void addListener(OnDialogClosedListener listener) {
        onDialogClosedListener = listener;
    }

    /**
     * Checks exactly one of the two buttons: true checks automatic and clears manual, and false
     * does the reverse.
     */
    private void changeCheckboxes(boolean automatically) {
        placeAutomaticallyCheckbox.setChecked(automatically);
        placeManuallyCheckbox.setChecked(!automatically);
    }

    public interface OnDialogClosedListener {
        void onOkClicked(boolean placeAutomatically, List<Long> newAddedPoolImages);
    }
}
