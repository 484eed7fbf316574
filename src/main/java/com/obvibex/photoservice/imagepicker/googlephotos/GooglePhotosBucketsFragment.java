/*
 * Shows the Google Photos album list in the image picker as one grid: an account row on top, then
 * album buckets. Taps and the results of sign-in and account choice become events sent to a view
 * model scoped to this fragment. That model's state LiveData decides whether the login panel,
 * spinner and list are shown, and its one-shot actions start account choice, sign-in, album
 * loading, logout or a toast. Album data, load errors and the move to a chosen album come from the
 * activity-scoped ImagePickerViewModel. The two result observers live from onCreate to onDestroy,
 * and view references live from onCreateView to onDestroyView.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obvibex.photoservice.core.android.extensions.livedata.LiveDataKt;
import com.obvibex.photoservice.error.SimpleError;
import com.obvibex.photoservice.error.SimpleErrorFactory;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel;
import com.obvibex.photoservice.imagepicker.MoveToGooglePhotosAlbum;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.util.ChooseAccountObserver;
import com.obvibex.photoservice.util.GoogleSignInObserver;
import com.obvibex.photoservice.view.AutofitRecyclerView;
import com.obvibex.photoservice.view.GooglePhotosAccountAdapter;
import com.obvibex.photoservice.view.GridSpacingWithHeaderItemDecoration;
import com.obvibex.photoservices.roomforproducts.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class GooglePhotosBucketsFragment extends Hilt_GooglePhotosBucketsFragment
        implements GooglePhotosAccountAdapter.Listener {

    /**
     * Bundle key under which newInstance stores the MetaProject; the bucket click handler reads it
     * back and passes it on with the chosen album id.
     */
    private static final String ARG_META_PROJECT = "metaProject";

    /**
     * Assigned by GooglePhotosBucketsFragment_MembersInjector; it must be set before onCreate,
     * which calls create on it.
     */
    @Inject public ChooseAccountObserver.ChooseAccountObserverFactory chooseAccountObserverFactory;
    @Inject public SimpleErrorFactory simpleErrorFactory;

    /**
     * Scoped to this fragment, while imagePickerViewModel comes from the activity's
     * ViewModelProvider and so is shared by fragments of that activity.
     */
    private GooglePhotosBucketsViewModel viewModel;
    private ImagePickerViewModel imagePickerViewModel;
    /**
     * Both observers are non-null only from onCreate until onDestroy, so chooseAccount and the
     * StartGoogleSignIn branch rely on being called inside that window.
     */
    private GoogleSignInObserver googleSignInObserver;
    private ChooseAccountObserver chooseAccountObserver;
    private GooglePhotosAccountAdapter accountAdapter;
    private GooglePhotosBucketsAdapter bucketsAdapter;
    /**
     * Rebuilt on every measure of the grid so that spacing follows the current span count.
     */
    private GridSpacingWithHeaderItemDecoration itemDecoration;
    /**
     * These views are set in onCreateView and nulled in onDestroyView, which is why every show and
     * hide helper checks them for null.
     */
    private View loginContainer;
    private AutofitRecyclerView recyclerView;
    private TextView messageView;
    private View retryButton;
    private View loadingIndicator;
    /**
     * The last toast shown, kept so that onDestroyView can cancel it.
     */
    private Toast toast;

    /**
     * Putting the MetaProject in the arguments lets it survive fragment recreation, because the
     * framework restores arguments.
     */
    @NonNull
    public static GooglePhotosBucketsFragment newInstance(@NonNull MetaProject metaProject) {
        GooglePhotosBucketsFragment fragment = new GooglePhotosBucketsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_META_PROJECT, metaProject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(GooglePhotosBucketsViewModel.class);
        imagePickerViewModel = new ViewModelProvider(requireActivity()).get(ImagePickerViewModel.class);

        // Any result other than Success counts as a failed login, and the callback returns null to
        // satisfy its function type.
        googleSignInObserver = new GoogleSignInObserver(requireActivity().getActivityResultRegistry(), result -> {
            if (result instanceof GoogleSignInObserver.Result.Success) {
                viewModel.dispatch(GooglePhotosBucketsViewEvent.LoggedIn.INSTANCE);
            } else {
                viewModel.dispatch(GooglePhotosBucketsViewEvent.LoginFailed.INSTANCE);
            }
            return null;
        });

        //noinspection ConstantConditions
        getLifecycle().addObserver(googleSignInObserver);

        // Only a Success result sends AccountSelected with the email and photo URL. Any other
        // result sends nothing to the view model.
        chooseAccountObserver = chooseAccountObserverFactory.create(requireActivity().getActivityResultRegistry(), result -> {
            if (result instanceof ChooseAccountObserver.Result.Success) {
                ChooseAccountObserver.Result.Success success = ((ChooseAccountObserver.Result.Success) result);
                viewModel.dispatch(new GooglePhotosBucketsViewEvent.AccountSelected(success.getEmail(), success.getPhotoUrl()));
            }
            return Unit.INSTANCE;
        });

        //noinspection ConstantConditions
        getLifecycle().addObserver(chooseAccountObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only looks up and caches the views; listeners and observers are attached in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_google_photos_image_picker, container, false);
        loginContainer = rootView.findViewById(R.id.fragment_google_photos_image_picker_log_in_container);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        messageView = rootView.findViewById(R.id.message);
        retryButton = rootView.findViewById(R.id.action_retry);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both observers are removed from the lifecycle before super.onDestroy and then cleared,
        // so none outlives the fragment.
        final Lifecycle lifecycle = getLifecycle();
        lifecycle.removeObserver(googleSignInObserver);
        lifecycle.removeObserver(chooseAccountObserver);
        googleSignInObserver = null;
        chooseAccountObserver = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        loginContainer = null;
        recyclerView = null;
        messageView = null;
        retryButton = null;
        loadingIndicator = null;

        // Cancels the last toast, if any, so that it does not stay on screen after the view is
        // gone.
        Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen and passes whether the shared model already holds
        // Google Photos albums.
        final boolean hasSelectedThumbnails = imagePickerViewModel.hasGooglePhotosAlbums();
        viewModel.dispatch(new GooglePhotosBucketsViewEvent.ScreenResumed(hasSelectedThumbnails));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters built here are used by the observers registered next, so this call must
        // come first.
        setupRecyclerView();
        subscribeToState();
        subscribeToActions();
        observeSharedViewModel();

        // The login panel starts hidden; the state observer shows it only once accountLoaded is
        // true and no email is known.
        showLoginContainer(false);
        view.findViewById(R.id.button_login_with_google_photos)
                .setOnClickListener(__ -> viewModel.dispatch(GooglePhotosBucketsViewEvent.LoginClicked.INSTANCE));
        // retryButton was found in onCreateView, and requireNonNull fails at once if the layout
        // lacks it.
        Objects.requireNonNull(retryButton).setOnClickListener(__ -> retry());
    }

    private void chooseAccount() {
        //noinspection ConstantConditions
        chooseAccountObserver.choose();
    }

    private void loadAlbums() {
        imagePickerViewModel.loadAllGooglePhotosAlbums();
    }

    /**
     * Clears the session in the shared model, then shows only the login panel and hides the list
     * and any error.
     */
    private void logout() {
        imagePickerViewModel.logoutFromGooglePhotos();
        showLoginContainer(true);
        showRecyclerView(false);
        hideMessage();
    }

    /**
     * Hides any error and the retry button and shows the spinner before reloading; the error
     * observer hides the spinner again if the load fails.
     */
    private void retry() {
        hideMessage();
        showLoadingIndicator(true);
        loadAlbums();
    }

    private void observeSharedViewModel() {
        // A null or empty list shows the empty message and hides the grid; otherwise the message
        // is hidden and the grid shown. In both cases the adapter gets the list and AlbumsLoaded
        // is dispatched.
        imagePickerViewModel.getGooglePhotosBucketsLiveData().observe(getViewLifecycleOwner(), buckets -> {
            if (buckets == null || buckets.isEmpty()) {
                showEmptyListMessage();
                showRecyclerView(false);
            } else {
                hideMessage();
                showRecyclerView(true);
            }

            bucketsAdapter.setData(buckets);
            viewModel.dispatch(GooglePhotosBucketsViewEvent.AlbumsLoaded.INSTANCE);
        });

        // A non-null error hides the spinner and shows a message, with the retry button shown or
        // hidden by showRetryButton.
        imagePickerViewModel.getGooglePhotosErrorEvent().observe(getViewLifecycleOwner(), error -> {
            if (error == null) {
                return;
            }

            //noinspection ConstantConditions
            showLoadingIndicator(false);
            showErrorMessage(error);
        });

        // Content that is null, as returned for an event already taken, is skipped so that a
        // redelivered event does not open the thumbnails screen again.
        imagePickerViewModel.getMoveToGooglePhotosAlbumEvent().observe(getViewLifecycleOwner(), event -> {
            MoveToGooglePhotosAlbum moveEvent = event.getContentIfNotConsumed();
            if (moveEvent == null) {
                return;
            }

            moveToFragment(
                    GooglePhotosThumbnailsFragment.newInstance(
                            moveEvent.getAlbumId(),
                            moveEvent.getMetaProject(),
                            moveEvent.getImageUsage()
                    ),
                    true,
                    GooglePhotosThumbnailsFragment.TAG,
                    false
            );
        });
    }

    private void setupRecyclerView() {
        accountAdapter = new GooglePhotosAccountAdapter(this);
        // The bucket id "allPhotosAlbumId" is turned into a null album id, so tapping that bucket
        // calls onGooglePhotosAlbumSelected(null, metaProject); any other id is passed as it is.
        bucketsAdapter = new GooglePhotosBucketsAdapter(getContext(), bucket -> {
            String albumId = bucket.getBucketId();
            if (albumId.equals("allPhotosAlbumId")) {
                albumId = null;
            }

            // getArguments() is expected to be non-null because newInstance always sets it.
            final MetaProject metaProject = this.getArguments().getParcelable(ARG_META_PROJECT);
            imagePickerViewModel.onGooglePhotosAlbumSelected(albumId, metaProject);
        });

        // With isolateViewTypes false, both adapters keep their own view type ids in one shared
        // pool. That lets the grid mark the account adapter's types as full-span, so the account
        // row covers every column.
        final ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build();
        final ConcatAdapter concatAdapter = new ConcatAdapter(config, accountAdapter, bucketsAdapter);
        recyclerView.setFullSpanWidthViewTypes(accountAdapter.getItemViewTypes());
        recyclerView.setAdapter(concatAdapter);
        // On each measure the old decoration is removed and a new one is built for the current
        // span count, so a change from 2 to 3 columns does not leave spacing set for 2.
        recyclerView.setMeasuredListener(() -> {
            recyclerView.removeItemDecoration(itemDecoration);

            final int gridSpacing = getResources().getDimensionPixelSize(R.dimen.photobucket_grid_item_spacing);
            itemDecoration = new GridSpacingWithHeaderItemDecoration(recyclerView.getSpanCount(), gridSpacing);
            recyclerView.addItemDecoration(itemDecoration);
        });

        //noinspection ConstantConditions
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void subscribeToState() {
        // The user counts as logged in exactly when the email is non-null. The login panel is
        // toggled only once accountLoaded is true, so it stays hidden while the account is
        // unknown. The grid shows only when logged in and not loading: loading true with an email
        // still hides it.
        viewModel.getState().observe(getViewLifecycleOwner(), state -> {
            //noinspection ConstantConditions
            final boolean loading = state.getLoading();
            final String email = state.getAccountEmail();
            final boolean accountLoaded = state.getAccountLoaded();
            final boolean isLoggedIn = email != null;

            showLoadingIndicator(loading);
            if (accountLoaded) {
                showLoginContainer(!isLoggedIn);
            }

            if (isLoggedIn) {
                accountAdapter.loggedIn(email, state.getAvatarUrl());
            } else {
                accountAdapter.loggedOut();
            }

            showRecyclerView(isLoggedIn && !loading);
        });
    }

    private void subscribeToActions() {
        // Each action is handled once; branches that match nothing are ignored, and the callback
        // returns null for its function type.
        LiveDataKt.observeEvent(viewModel.getActions(), getViewLifecycleOwner(), action -> {
            if (action instanceof GooglePhotosBucketsViewAction.StartAccountSelection) {
                chooseAccount();
            } else if (action instanceof GooglePhotosBucketsViewAction.StartGoogleSignIn) {
                GooglePhotosBucketsViewAction.StartGoogleSignIn signInAction = (GooglePhotosBucketsViewAction.StartGoogleSignIn) action;
                // The sign-in intent comes from the action itself, so the view model decides what
                // gets launched.
                googleSignInObserver.startSignIn(signInAction.getUserActionExtra().getIntent());
            } else if (action instanceof GooglePhotosBucketsViewAction.LoadAlbums) {
                loadAlbums();
            } else if (action instanceof GooglePhotosBucketsViewAction.Logout) {
                logout();
            } else if (action instanceof GooglePhotosBucketsViewAction.ShowAccountError) {
                final GooglePhotosBucketsViewAction.ShowAccountError errorAction = (GooglePhotosBucketsViewAction.ShowAccountError) action;
                showToast(errorAction.getMessage());
            }
            return null;
        });
    }

    private void showLoginContainer(boolean isVisible) {
        if (loginContainer != null) {
            ViewKt.setVisible(loginContainer, isVisible);
        }
    }

    private void showRecyclerView(boolean isVisible) {
        if (recyclerView != null) {
            ViewKt.setVisible(recyclerView, isVisible);
        }
    }

    private void showMessage(@NonNull String message) {
        if (messageView != null) {
            messageView.setText(message);
            ViewKt.setVisible(messageView, true);
        }
    }

    private void showEmptyListMessage() {
        showMessage(getString(R.string.noAssetsLibraryImagesMessage));
    }

    /**
     * Replaces the stored toast without cancelling the previous one; only the latest one is
     * cancelled in onDestroyView.
     */
    private void showToast(@StringRes int message) {
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * The throwable is first mapped to a SimpleError, which then sets both the message text and
     * whether retry is offered.
     */
    private void showErrorMessage(@NonNull Throwable throwable) {
        final SimpleError simpleError = simpleErrorFactory.from(throwable);
        showMessage(getErrorMessage(simpleError));
        showRetryButton(simpleError);
    }

    private void showRetryButton(@NonNull SimpleError error) {
        if (retryButton != null) {
            // Retry is hidden only for TooManyRequestsServerError; every other error shows it.
            final boolean isRetryAvailable = !(error instanceof SimpleError.TooManyRequestsServerError);
            ViewKt.setVisible(retryButton, isRetryAvailable);
        }
    }

    private void showLoadingIndicator(boolean isVisible) {
        if (loadingIndicator != null) {
            ViewKt.setVisible(loadingIndicator, isVisible);
        }
    }

    private void hideMessage() {
        if (messageView != null) {
            ViewKt.setVisible(messageView, false);
        }

        if (retryButton != null) {
            ViewKt.setVisible(retryButton, false);
        }
    }

    @NonNull
    private String getErrorMessage(@NonNull SimpleError error) {
        // Network errors get the no-internet text; every other error gets the general text
        // formatted with its code.
        if (error instanceof SimpleError.NetworkError) {
            return getString(R.string.imageImport_failure_google_noInternet_all);
        } else {
            return getString(R.string.imageImport_failure_google_all, error.getCode());
        }
    }

    /**
     * The first description is always shown; when images are selected, the second is added after a
     * blank line. Only the positive button dispatches LogoutClicked.
     */
    private void showLogoutConfirmationDialog(boolean hasSelectedImages) {
        String message = getString(R.string.photoSelection_disconnect_googlePhotos_confirmation_description_1);
        if (hasSelectedImages) {
            message += "\n\n" + getString(R.string.photoSelection_disconnect_googlePhotos_confirmation_description_2);
        }

        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.photoSelection_disconnect_googlePhotos_title)
                .setMessage(message)
                .setPositiveButton(R.string.general_disconnect, (__, ___) ->
                        viewModel.dispatch(GooglePhotosBucketsViewEvent.LogoutClicked.INSTANCE))
                .setNegativeButton(R.string.cancel, (dialog, ___) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onLogoutClicked() {
        // Called by the account adapter; whether new thumbnails are selected decides if the dialog
        // adds its second paragraph.
        final boolean hasSelectedImages = imagePickerViewModel.hasNewlySelectedGooglePhotosThumbnails();
        showLogoutConfirmationDialog(hasSelectedImages);
    }
}
