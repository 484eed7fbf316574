/*
 * Options screen for a project: it shows the product title and subtitle, a project name field, an
 * image optimisation switch and, only when hasBacksideText is set, a backside section with a type
 * toggle. User edits go straight to the host activity's ActionListenerInterface. The host pushes
 * values back through the public setters, which need the views made in onCreateView.
 * isListenerPaused keeps setPhotosBacksideText from echoing the host's own text back as a change.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;

public class ProjectOptionsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static final String ARG_PRODUCT_TITLE = "productTitle";
    public static final String ARG_PRODUCT_SUBTITLE = "productSubtitle";
    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    public static final String ARG_HAS_BACKSIDE_TEXT = "hasBacksideText";

    private boolean hasBacksideText;
    /**
     * True only while setPhotosBacksideText writes into the field, so the backside watcher skips
     * that change.
     */
    private boolean isListenerPaused;
    private String productTitle;
    private String productSubtitle;
    private ActionListenerInterface listener;

    private EditText projectNameEditText;
    private EditText photosBacksideEditText;
    private TextView photosBacksideTypeText;
    private SwitchCompat imageOptimizationSwitch;

    public static ProjectOptionsFragment newInstance(String title, String subtitle, boolean hasBacksideText) {
        ProjectOptionsFragment fragment = new ProjectOptionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_TITLE, title);
        args.putString(ARG_PRODUCT_SUBTITLE, subtitle);
        args.putBoolean(ARG_HAS_BACKSIDE_TEXT, hasBacksideText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without ActionListenerInterface fails at attach time, so the handlers below can
        // use listener directly while attached.
        if (!(context instanceof ActionListenerInterface)) {
            throw new RuntimeException(context.toString() + " must implement ActionListenerInterface");
        }

        listener = (ActionListenerInterface)context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // setImageOptimizationChecked also reaches here when it actually changes the state, so the
        // host hears its own value back.
        if (compoundButton.getId() == R.id.project_options_image_optimization_switch) {
            listener.onImageOptimizationChange(checked);
        }
    }

    @Override
    public void onClick(View view) {
        // The whole toggle layout is the tap target. The host is only asked to toggle, and the
        // shown type changes when it calls setSelectedBacksideTextType.
        if (view.getId() == R.id.project_options_backside_toggle_layout) {
            listener.onPhotosBacksideTextTypeToggleRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productTitle = getArguments().getString(ARG_PRODUCT_TITLE);
            productSubtitle = getArguments().getString(ARG_PRODUCT_SUBTITLE);
            hasBacksideText = getArguments().getBoolean(ARG_HAS_BACKSIDE_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_options, container, false);
        View photosLayout = view.findViewById(R.id.project_options_photos_layout);

        // GONE hides the backside section without keeping its space; its views are still looked up
        // and wired below.
        if (hasBacksideText) {
            photosLayout.setVisibility(View.VISIBLE);
        } else {
            photosLayout.setVisibility(View.GONE);
        }

        TextView titleTextview = view.findViewById(R.id.project_options_title_textview);
        titleTextview.setText(productTitle);

        TextView subtitleTextview = view.findViewById(R.id.project_options_subtitle_textview);
        subtitleTextview.setText(productSubtitle);

        projectNameEditText = view.findViewById(R.id.project_options_project_name_edittext);
        projectNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reports the full current name on each keystroke. This watcher has no pause flag,
                // so setProjectName also triggers this callback.
                listener.onProjectNameChange(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        imageOptimizationSwitch = view.findViewById(R.id.project_options_image_optimization_switch);
        imageOptimizationSwitch.setOnCheckedChangeListener(this);

        photosBacksideEditText = view.findViewById(R.id.project_options_photos_backside_edittext);
        photosBacksideTypeText = view.findViewById(R.id.project_options_photos_backside_type);
        photosBacksideEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skipped while setPhotosBacksideText is writing, so only user typing is reported.
                if (!isListenerPaused) {
                    listener.onPhotosBacksideTextChange(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        View clickableArea = view.findViewById(R.id.project_options_backside_toggle_layout);
        clickableArea.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference set in onAttach.
        listener = null;
    }

    /**
     * This and the setters below touch views created in onCreateView, so they must be called after
     * it.
     */
    public void focusBacksideTextInput() {
        photosBacksideEditText.requestFocus();
    }

    public void setImageOptimizationChecked(boolean isChecked) {
        imageOptimizationSwitch.setChecked(isChecked);
    }

    public void setProjectName(String projectName) {
        projectNameEditText.setText(projectName);
    }

    /**
     * Writes the text with the watcher paused, then puts the cursor at its end; a null text skips
     * the cursor move.
     */
    public void setPhotosBacksideText(String projectName) {
        isListenerPaused = true;
        photosBacksideEditText.setText(projectName);
        isListenerPaused = false;

        if (projectName != null) {
            // Example: for "hello" the cursor lands at index 5, after the last character.
            photosBacksideEditText.setSelection(projectName.length());
        }
    }

    public void setSelectedBacksideTextType(String backsideTextType) {
        photosBacksideTypeText.setText(backsideTextType);
    }

    /**
     * Host callbacks; every user edit on this screen is forwarded through them.
     */
    public interface ActionListenerInterface {
        void onProjectNameChange(String projectName);
        void onImageOptimizationChange(boolean checked);
        void onPhotosBacksideTextChange(String backsideText);
        void onPhotosBacksideTextTypeToggleRequested();
    }
}
