/*
 * Editor screen for square prints: it registers the two selectable designs, routes a tapped design
 * to its view model, and leaves page rendering to the shared prints editor base class. The view
 * model comes from a provider and is cast to the square prints type, so every call here depends on
 * that cast holding.
 */
package com.obvibex.photoservice.prints.squareprints;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsDesign;
import com.obvibex.photoservice.prints.PrintsEditorFragment;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;
import com.obvibex.photoservices.roomforproducts.R;

public class SquarePrintsEditorFragment extends PrintsEditorFragment {

    public static SquarePrintsEditorFragment newInstance(MetaProject metaProject) {
        SquarePrintsEditorFragment editorFragment = new SquarePrintsEditorFragment();
        // Putting the meta project in the arguments bundle keeps it available when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_meta_project", metaProject);
        editorFragment.setArguments(bundle);
        return editorFragment;
    }

    @Override
    public void setupProjectSpecificViews(View view) {
    }

    @Override
    public void addSelectableDesigns() {
        // Clearing first means repeated calls replace the two entries instead of appending
        // duplicates.
        getProjectEditorViewModel().clearLayouts();
        getProjectEditorViewModel().addLayout(SquarePrintsDesign.WITH_WHITE_BORDER, R.drawable.square_design_1, v -> setPageDesign(SquarePrintsDesign.WITH_WHITE_BORDER));
        getProjectEditorViewModel().addLayout(SquarePrintsDesign.FULLSCREEN, R.drawable.square_design_2, v -> setPageDesign(SquarePrintsDesign.FULLSCREEN));
    }

    @Override
    public SquarePrintsEditorViewModel initViewModel(MetaProject metaProject) {
        // The cast requires the provider to return a SquarePrintsEditorViewModel for this meta
        // project, and requireActivity throws if the fragment is not attached.
        return (SquarePrintsEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject);
    }

    @Override
    public int getToolbarTitle() {
        return R.string.squareprints_title;
    }

    /**
     * The view model's setPageDesign does not republish items itself, so the list is rebuilt here
     * to show every page in the new design.
     */
    private void setPageDesign(SquarePrintsDesign design) {
        ((SquarePrintsEditorViewModel)getProjectEditorViewModel()).setPageDesign(design);
        ((SquarePrintsEditorViewModel)getProjectEditorViewModel()).publishEditorItems();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
