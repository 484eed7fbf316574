/*
 * Editor screen for retro prints, built on the shared prints fragment. It supplies the title and
 * fetches the retro prints view model for the meta project, and adds no project-specific views or
 * designs.
 */
package com.obvibex.photoservice.prints.retroprints;

import android.os.Bundle;
import android.view.View;

import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.prints.PrintsEditorFragment;
import com.obvibex.photoservice.viewmodel.EditorViewModelProviderUtil;

public class RetroPrintsEditorFragment extends PrintsEditorFragment {

    public static RetroPrintsEditorFragment newInstance(MetaProject metaProject) {
        RetroPrintsEditorFragment fragment = new RetroPrintsEditorFragment();
        // The meta project travels in the arguments bundle under arg_meta_project, so it is still
        // there when Android recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_meta_project", metaProject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getToolbarTitle() {
        return com.obvibex.photoservices.roomforproducts.R.string.retroprints_title;
    }

    @Override
    public void setupProjectSpecificViews(View view) {

    }

    @Override
    public RetroPrintsEditorViewModel initViewModel(MetaProject metaProject) {
        // The cast requires the provider to return a RetroPrintsEditorViewModel for this meta
        // project; any other type throws ClassCastException.
        return (RetroPrintsEditorViewModel) EditorViewModelProviderUtil.getViewModel(requireActivity(), metaProject);
    }

    @Override
    public void addSelectableDesigns() {

    }
}
