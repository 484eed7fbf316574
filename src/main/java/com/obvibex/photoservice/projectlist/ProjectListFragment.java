/*
 * Shows the project list screen: a RecyclerView of prepared and ordered projects fed by the
 * activity-scoped MyProjectsViewModel, with swipe-to-delete. Deletion goes from swipe to a
 * confirmation dialog, then to removal from the view model with an Undo snackbar, and finally to
 * the real deletion through the host activity once the snackbar closes without Undo.
 * mProjectSwipedToDismiss holds the one project whose deletion is pending. A new swipe first
 * commits the older pending project, while cancel or undo clears it. Opening a project that has
 * orders first asks to remove its cart items.
 */
package com.obvibex.photoservice.projectlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.obvibex.libs.core.view.touch.SwipeOutTouchCallback;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.model.ProjectListItem;
import com.obvibex.photoservice.store.ObvibexStoreActivity;
import com.obvibex.photoservice.tracking.TrackScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProjectListFragment extends Fragment implements SwipeOutTouchCallback.ActionListenerInterface, ProjectsAdapter.ActionListenerInterface, DeleteProjectAlertDialogFragment.ActionListenerInterface {

    private static final String ARG_HIGHLIGHTED_PROJECT_ID = "ARG_HIGHLIGHTED_PROJECT_ID";
    private static final String ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD = "ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD";

    public interface ActionListenerInterface {
        void onDeleteProjectConfirmed(ProjectListItem project);
    }

    // Container Activity must implement this interface
    @Nullable private ActionListenerInterface mListener;
    @Nullable private RecyclerView projectsRecyclerView;
    @Nullable private ProjectsAdapter projectsAdapter;
    @Nullable private Toast toast;
    @Nullable private Snackbar snackbar;
    @Nullable private CoordinatorLayout coordinatorLayout;
    /**
     * The last dialog shown is kept so that onPause can close it.
     */
    private DeleteProjectAlertDialogFragment mDeleteProjectAlertDialog;
    /**
     * newInstance() stores an empty bundle, so this field reads -1 and no saved toast appears;
     * newInstance(42, false) gives 42 and shows the toast.
     */
    private long highlightedProjectId;
    private boolean isHighlightedProjectFromOldWorld;
    /**
     * Compared by reference everywhere, so only this exact object counts as pending.
     */
    private ProjectListItem mProjectSwipedToDismiss = null;
    /**
     * Scoped to the activity, so the lists are shared with the activity and outlive this
     * fragment's view.
     */
    private MyProjectsViewModel mMyProjectsViewModel ;

    public static ProjectListFragment newInstance() {
        Bundle args = new Bundle();
        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog without
     * one of the two callbacks.
     */
    private void showDeleteProjectDialog(long projectId, boolean hasOrders) {
        mDeleteProjectAlertDialog = DeleteProjectAlertDialogFragment.newInstance(projectId, hasOrders);
        mDeleteProjectAlertDialog.setCancelable(false);
        // The dialog looks up its listener in R.id.fragmentContainer, so this fragment must be the
        // one shown there.
        mDeleteProjectAlertDialog.show(getActivity().getSupportFragmentManager(), DeleteProjectAlertDialogFragment.TAG);
    }

    /**
     * Undo restores the project only while it is still pending. A stale Undo for a project that
     * was already committed therefore does not add it back.
     */
    private void undoDeleteProject(ProjectListItem project) {
        if (project == mProjectSwipedToDismiss){
            mMyProjectsViewModel.addProject(project, getContext());
            // Once cleared, the snackbar's dismiss callback no longer deletes this project.
            mProjectSwipedToDismiss = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @Nullable Bundle args = getArguments();
        if (args != null) {
            highlightedProjectId = args.getLong(ARG_HIGHLIGHTED_PROJECT_ID, -1);
            isHighlightedProjectFromOldWorld = args.getBoolean(ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD, false);
        }

        // The host activity must be an ObvibexStoreActivity. It performs the actual deletion.
        mListener = (ObvibexStoreActivity) getActivity();

        mMyProjectsViewModel = new ViewModelProvider(requireActivity()).get(MyProjectsViewModel.class);

        if (highlightedProjectId >= 0) {
            toast = Toast.makeText(requireContext().getApplicationContext(), R.string.project_successfully_saved_toast, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        projectsRecyclerView = view.findViewById(R.id.projects_recyclerview_active);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        projectsRecyclerView.setLayoutManager(layoutManager);

        ObvibexStoreActivity obvibexStoreActivity = (ObvibexStoreActivity) getActivity();
        obvibexStoreActivity.animateToolbarElevation(projectsRecyclerView);
        ActionBar actionBar = obvibexStoreActivity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);

        ((ObvibexStoreActivity)getActivity()).updateToolbar(R.string.IfoMyProjectsTitle);
        ((ObvibexStoreActivity)getActivity()).disableDrawer();

        getActivity().findViewById(R.id.obvibex_logo).setVisibility(View.GONE);

        // The adapter starts from the current lists, and the observers below push later changes
        // into it.
        projectsAdapter = new ProjectsAdapter(mMyProjectsViewModel.getPreparedProjects().getValue(),
                mMyProjectsViewModel.getOrderedProjects().getValue(), highlightedProjectId,isHighlightedProjectFromOldWorld);
        projectsAdapter.setListener(this);
        mMyProjectsViewModel.getPreparedProjects().observe(getViewLifecycleOwner(), projectsAdapter::updatePreparedProjects);
        mMyProjectsViewModel.getOrderedProjects().observe(getViewLifecycleOwner(), projectsAdapter::updateOrderedProjects);
        projectsRecyclerView.setAdapter(projectsAdapter);

        View emptyNotification = view.findViewById(R.id.projects_empty_list_notification);

        mMyProjectsViewModel.getNumberOfProjects().observe(getViewLifecycleOwner(), (size) ->{
            if (size > 0) {
                emptyNotification.setVisibility(View.GONE);
            } else {
                emptyNotification.setVisibility(View.VISIBLE);
            }
        });

        // Swipes on rows come back through onSwiped.
        SwipeOutTouchCallback swipeOutTouchCallback = new SwipeOutTouchCallback(getContext(), projectsRecyclerView,
                ContextCompat.getColor(requireContext(), R.color.swipe_background_delete), 12, this);
        new ItemTouchHelper(swipeOutTouchCallback).attachToRecyclerView(projectsRecyclerView);

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);

        return view;
    }

    @Override
    public void onDeleteProjectCanceled(long projectId) {
        // Cancel resets the row's undo flag, redraws that position and clears the pending project,
        // so the next swipe commits nothing.
        ProjectListItem projectToRestore = projectsAdapter.getProjectById(projectId);

        projectsAdapter.setUndoShowing(projectToRestore, false);
        projectsAdapter.notifyItemChanged(projectsAdapter.getProjectAdapterPosition(projectId));

        mProjectSwipedToDismiss = null;
    }

    @Override
    public void onDeleteProjectConfirmed(long projectId){
        ProjectListItem project = projectsAdapter.getProjectById(projectId);

        // The row leaves the lists at once, but the project stays pending; the real deletion waits
        // for the snackbar to close.
        mMyProjectsViewModel.removeProject(project);

        // The Undo action captures this specific project, not whatever is pending when it is
        // tapped.
        snackbar = Snackbar.make(coordinatorLayout, R.string.SnackbarProjectDeleted, Snackbar.LENGTH_LONG).setAction(R.string.IfoUndoAction, (view) -> {
            undoDeleteProject(project);
        });

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Every close except tapping Undo commits the deletion while the project is still
                // pending, including timeout, swipe-away, being replaced, and the dismiss in onDestroyView.
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && project == mProjectSwipedToDismiss) {
                    deleteDismissedProject(ProjectListFragment.this, project);
                    mProjectSwipedToDismiss = null;
                }

                super.onDismissed(snackbar, event);
            }
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.obvibex_red));
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        coordinatorLayout = null;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Dismissing the snackbar here runs its callback, which commits a still-pending deletion
        // instead of dropping it.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // Detaching the adapter and nulling the view references lets the old view hierarchy be
        // released.
        projectsRecyclerView.setAdapter(null);
        projectsAdapter = null;
        projectsRecyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onOpenProjectClicked(ProjectListItem project) {
        // A project with orders opens only after the user agrees to remove its cart items.
        if (project.hasOrders()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
            // set title
            alertDialogBuilder.setTitle(R.string.IfoMainViewControllerInShoppingCartTitle)
                    .setMessage(getString(R.string.IfoMainViewControllerInShoppingCartMessage));

            alertDialogBuilder.setCancelable(false);

            // Cart items are deleted on an IO thread. The rows are then refreshed and the project
            // opened on the main thread, only after the deletion completes.
            alertDialogBuilder.setPositiveButton(R.string.IfoMainViewControllerOpenAndRemove,
                    (dialog, id) -> project.deleteCartItems(getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                            projectsAdapter.notifyDataSetChanged();
                            project.openProject(getActivity());
                    }));

            // Cancel only closes the dialog.
            alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, id) -> { });

            alertDialogBuilder.show();
        } else {
            project.openProject(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the delete dialog is still showing and not already being removed, it is closed and
        // treated as a cancel, so the row's undo state resets and nothing stays pending.
        if(mDeleteProjectAlertDialog != null && mDeleteProjectAlertDialog.getDialog() != null
                && mDeleteProjectAlertDialog.getDialog().isShowing() && !mDeleteProjectAlertDialog.isRemoving()) {
            mDeleteProjectAlertDialog.dismiss();
            onDeleteProjectCanceled(mProjectSwipedToDismiss.getId());
        }
    }

    /**
     * The highlighted id drives the saved toast in onCreate and is passed on to the adapter.
     */
    public static ProjectListFragment newInstance(long highlightedProjectId, boolean isFromOldWorld) {
        Bundle args = new Bundle();
        args.putLong(ARG_HIGHLIGHTED_PROJECT_ID, highlightedProjectId);
        args.putBoolean(ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD, isFromOldWorld);
        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void deleteProject(ProjectListItem project) {
        // The null guard covers swipes with no pending project, such as the first swipe or one
        // after a cancel.
        if (project == null) return;
        mListener.onDeleteProjectConfirmed(project);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is tracked each time the fragment starts.
        mMyProjectsViewModel.trackScreen(TrackScreen.PROJECTS);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        ProjectListItem project = projectsAdapter.getProject(position);
        // A null row from the adapter ends swipe handling without touching the pending state.
        if (project == null) {
            return;
        }
        // Example: after confirming A, A is pending; swiping B deletes A through the host and
        // makes B pending. A's snackbar then finds B pending and does not delete A again. Swiping
        // the pending row again just reopens the dialog.
        if (project != mProjectSwipedToDismiss) {
            deleteProject(mProjectSwipedToDismiss);
        }
        mProjectSwipedToDismiss = project;
        showDeleteProjectDialog(project.getId(), project.hasOrders());
    }

    /**
     * Static entry point used by the snackbar callback; it only forwards to deleteProject on the
     * given fragment.
     */
    public static void deleteDismissedProject(ProjectListFragment fragment, ProjectListItem project) {
        fragment.deleteProject(project);
    }
}
