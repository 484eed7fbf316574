/*
 * Hosts a product project flow in one container. newIntent packs a MetaProject and an optional
 * ProductConfiguration as extras. On first creation only, onCreate shows the image picker when the
 * project id is 0 and the editor otherwise. After that, fragments replace each other through
 * replaceFragment, which BaseFragment reaches via OnReplaceFragmentListener. A back press is first
 * offered to fragments that implement BackPressListener.
 */
package com.obvibex.photoservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.photoservice.activity.CommonActivity;
import com.obvibex.photoservice.data.products.ProductConfiguration;
import com.obvibex.photoservice.editor.EditorFragment;
import com.obvibex.photoservice.editor.ProjectEditorFragment;
import com.obvibex.photoservice.imagepicker.ImagePickerFragment;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;

public class RoomForProductsActivity extends CommonActivity implements OnReplaceFragmentListener {

    /**
     * newIntent writes and onCreate reads these keys, so both must use the same strings.
     */
    private static final String PROJECT_ARG = "project";
    private static final String CONFIGURATION_ARG = "configuration";

    private ImagePickerViewModel imagePickerViewModel;

    public static Intent newIntent(
        @NonNull Context context,
        @NonNull MetaProject project,
        @Nullable ProductConfiguration configuration,
        boolean shouldBeNewTask
    ) {
        Intent intent = new Intent(context, RoomForProductsActivity.class);
        if (shouldBeNewTask) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that isn't itself an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PROJECT_ARG, project);
        intent.putExtra(CONFIGURATION_ARG, configuration);
        return intent;
    }

    @Override
    public void onBackPressed() {
        boolean backPressHandled = false;
        // Fragments are asked in the manager's order. The first that returns true stops the loop.
        // If none does, default back handling runs.
        for (Fragment fragment: getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof BackPressListener)) {
                backPressHandled = ((BackPressListener)fragment).onBackPressed();
                if (backPressHandled) {
                    break;
                }
            }
        }
        if (!backPressHandled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_room_for_products);

        Intent intent = getIntent();
        MetaProject metaProject = intent.getParcelableExtra(PROJECT_ARG);
        ProductConfiguration configuration = intent.getParcelableExtra(CONFIGURATION_ARG);
        // The model is scoped to this activity and outlives recreation. setMetaProject still runs
        // on every onCreate, including after rotation.
        imagePickerViewModel = new ViewModelProvider(this).get(ImagePickerViewModel.class);
        imagePickerViewModel.setMetaProject(metaProject);

        // On recreation the FragmentManager restores its own fragments, so adding another here
        // would duplicate the screen.
        if (savedInstanceState == null) {
            boolean isNewProject = isNewProject(metaProject);
            Fragment fragmentToAdd;
            if (isNewProject) {
                fragmentToAdd = ImagePickerFragment.newInstance(metaProject, configuration, new ArrayList<>());
            } else {
                fragmentToAdd = EditorFragment.INSTANCE.newInstance(metaProject, false);
            }
            // Picker and editor both go in under ProjectEditorFragment's tag, the same tag
            // navigateToEditor uses.
            getSupportFragmentManager().beginTransaction()
                .replace(
                    R.id.container,
                    fragmentToAdd,
                    ProjectEditorFragment.Companion.getTAG()
                )
                .commit();
        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including recreation for a configuration change, and before the
        // superclass tears down.
        imagePickerViewModel.setAllowTrackingPage();
        super.onDestroy();
    }

    @Override
    public void replaceFragment(
        @NonNull Fragment targetFragment,
        boolean addToBackStack,
        @Nullable String tag,
        boolean isPopBackStack
    ) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isPopBackStack) {
            // Passing null with INCLUSIVE pops every back-stack entry. With addToBackStack false,
            // the target then becomes the only screen and back leaves the flow.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager
            .beginTransaction()
            .replace(R.id.container, targetFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allows a replacement requested after state is saved, at the risk of it not being
        // restored.
        transaction.commitAllowingStateLoss();
    }

    private boolean isNewProject(MetaProject metaProject) {
        // An id of 0 marks a new project, which onCreate routes to the picker. Any other id opens
        // the editor.
        return metaProject.getId() == 0;
    }
}
