/*
 * A base fragment that, once attached, keeps its host activity as an OnReplaceFragmentListener and
 * sends every fragment swap through it. onAttach must run before moveToFragment or
 * navigateToEditor. Until then the listener field is null. Dialogs live in the child fragment
 * manager, keyed by tag. navigateToEditor builds the editor fragment and swaps it in while
 * clearing the back stack. It uses the injected Navigator only when the editor fragment can't be
 * built.
 */
package com.obvibex.photoservice;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.editor.EditorFragment;
import com.obvibex.photoservice.editor.ProjectEditorFragment;
import com.obvibex.photoservice.imagepicker.MoveToEditor;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class BaseFragment extends Hilt_BaseFragment {

    /**
     * A reference to the interface that allows to replace the Fragments
     */
    private OnReplaceFragmentListener onReplaceFragmentListener;

    /**
     * Filled by field injection after construction. Only navigateToEditor reads it, as its
     * fallback.
     */
    @Inject
    public Navigator navigator;

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * this method is responsible so that every Fragment gets a reference to the interface
     * <p>
     * The wanted interface can replace a Fragment with another Fragment
     *
     * @param context reference to the Parent Activity
     */
    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The check comes before the cast, so a host without the interface fails at attach time
        // with a readable message rather than a ClassCastException.
        if (!(context instanceof OnReplaceFragmentListener)) {
            throw new IllegalStateException("Host Activity needs to implement " + OnReplaceFragmentListener.class.getSimpleName());
        }
        this.onReplaceFragmentListener = (OnReplaceFragmentListener) context;
    }

    public void moveToFragment(@NonNull Fragment targetFragment, boolean addToBackStack, @Nullable String tag, boolean isPopBackStack) {

        onReplaceFragmentListener.replaceFragment(targetFragment, addToBackStack, tag, isPopBackStack);
    }

    public void showDialog(@NonNull DialogFragment dialog, @NonNull String tag) {
        FragmentManager fileManager = getChildFragmentManager();
        // Checking the tag first keeps two quick calls from stacking two copies of the same
        // dialog.
        boolean dialogExists = fileManager.findFragmentByTag(tag) != null;
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of the dialog not being restored.
        if (!dialogExists)
            fileManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public void hideDialog(@NonNull String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A missing tag gives null, and nothing happens. A non-dialog fragment under this tag
        // would fail the cast.
        DialogFragment fragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void navigateToEditor(@Nullable Activity activity, @Nullable MoveToEditor moveToEditor) {
        if (activity != null && moveToEditor != null) {
            Fragment fragmentToReplace = EditorFragment.INSTANCE.newInstance(moveToEditor.getMetadata(), moveToEditor.isNewProject());
            if (fragmentToReplace != null) {
                // No back-stack entry, and isPopBackStack true clears the whole stack, so the
                // editor becomes the only screen under ProjectEditorFragment's tag.
                moveToFragment(fragmentToReplace, false, ProjectEditorFragment.Companion.getTAG(), true);
            } else {
                navigator.showProjectEditor(activity, moveToEditor.getMetadata(), moveToEditor.isNewProject(), true);
            }
        }
    }
}
