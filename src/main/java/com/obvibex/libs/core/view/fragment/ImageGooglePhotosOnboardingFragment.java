/*
 * Runs the Google Photos onboarding screen by sending user and result events to
 * ImageGooglePhotosOnboardingViewModel and carrying out the actions it emits. onCreate builds the
 * view model and adds two lifecycle observers that use the activity's ActivityResultRegistry, one
 * for account choice and one for Google sign-in; their results become AccountSelected, LoggedIn or
 * LoginFailed events. onCreateView subscribes to state, which shows or dismisses the host's
 * progress dialog, and to actions, which start account selection, start sign-in, load photos
 * through the host, or show an error toast. The host activity must be an AObvibexActivity and
 * implement ImageOverviewFragment.ActionListenerInterface, or the casts throw.
 */
package com.obvibex.libs.core.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.activity.AObvibexActivity;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingState;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewAction;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewEvent;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel;
import com.obvibex.photoservice.core.android.extensions.livedata.LiveDataKt;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.util.ChooseAccountObserver;
import com.obvibex.photoservice.util.GoogleSignInObserver;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class ImageGooglePhotosOnboardingFragment extends Hilt_ImageGooglePhotosOnboardingFragment {

    /**
     * Holds only the most recent error toast, so onDestroyView can cancel it; each ShowError
     * action replaces the reference.
     */
    @Nullable
    private Toast toast;
    /**
     * Both observers are built in onCreate, so they exist before onCreateView subscribes to the
     * actions that use them.
     */
    private GoogleSignInObserver googleSignInObserver;
    private ChooseAccountObserver chooseAccountObserver;

    /**
     * The host activity must be an AObvibexActivity, or this cast throws ClassCastException.
     */
    private void dismissProgressDialog() {
        ((AObvibexActivity) getActivity()).dismissProgressDialog();
    }

    private ImageGooglePhotosOnboardingViewModel viewModel;
    /**
     * Hilt fills this field before onCreate reads it. It cannot be private, because the members
     * injector assigns it directly.
     */
    @Inject
    public ChooseAccountObserver.ChooseAccountObserverFactory chooseAccountObserverFactory;

    /**
     * The host activity must implement ActionListenerInterface, or this cast throws
     * ClassCastException.
     */
    private void fetchGooglePhotos() {
        ((ImageOverviewFragment.ActionListenerInterface) getActivity()).loadImagesFromProvider(Provider.GOOGLE_PHOTOS);
    }

    public static ImageGooglePhotosOnboardingFragment newInstance() {
        return new ImageGooglePhotosOnboardingFragment();
    }


    //region Lifecycle Callbacks
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, not the activity, so the screen's state is not shared with
        // other fragments.
        viewModel = new ViewModelProvider(this).get(ImageGooglePhotosOnboardingViewModel.class);

        googleSignInObserver = new GoogleSignInObserver(
            requireActivity().getActivityResultRegistry(),
            result -> {
                // Every result other than Success, whatever its kind, is reported to the view
                // model as LoginFailed.
                if (result instanceof GoogleSignInObserver.Result.Success) {
                    viewModel.dispatch(ImageGooglePhotosOnboardingViewEvent.LoggedIn.INSTANCE);
                } else {
                    viewModel.dispatch(ImageGooglePhotosOnboardingViewEvent.LoginFailed.INSTANCE);
                }
                return null;
            }
        );
        getLifecycle().addObserver(googleSignInObserver);

        chooseAccountObserver = chooseAccountObserverFactory.create(requireActivity().getActivityResultRegistry(), result -> {
            // A non-success account choice sends no event, so the view model gets nothing and the
            // screen keeps its current state.
            if (result instanceof ChooseAccountObserver.Result.Success) {
                ChooseAccountObserver.Result.Success success = (ChooseAccountObserver.Result.Success) result;
                viewModel.dispatch(new ImageGooglePhotosOnboardingViewEvent.AccountSelected(success.getEmail(), success.getPhotoUrl()));
            }

            return Unit.INSTANCE;
        });
        getLifecycle().addObserver(chooseAccountObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_google_photos_selection, container, false);
        // Both subscriptions use the view lifecycle owner, so they stop when the view is destroyed
        // and are made again when it is recreated.
        subscribeToState();
        subscribeToActions();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending error toast so it does not stay on screen after the view is gone.
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the return from the sign-in or account screens, so the
        // view model can check its state again.
        viewModel.dispatch(ImageGooglePhotosOnboardingViewEvent.ScreenResumed.INSTANCE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.button_login_with_google_photos).setOnClickListener((v) -> {
            viewModel.dispatch(ImageGooglePhotosOnboardingViewEvent.LoginClicked.INSTANCE);
        });
    }
    //endregion

    private void subscribeToState() {
        viewModel.getState().observe(getViewLifecycleOwner(), state -> {
            // Each state emission makes exactly one call: showProgress true shows the dialog,
            // false dismisses it.
            if (state.getShowProgress()) {
                showProgressDialog();
            } else {
                dismissProgressDialog();
            }
        });
    }
    private void subscribeToActions() {
        LiveDataKt.observeEvent(viewModel.getActions(), getViewLifecycleOwner(), action -> {
            // Actions are matched by type; a type not listed here is ignored.
            if (action instanceof ImageGooglePhotosOnboardingViewAction.StartAccountSelection) {
                chooseAccount();
            } else if (action instanceof ImageGooglePhotosOnboardingViewAction.StartGoogleSignIn) {
                ImageGooglePhotosOnboardingViewAction.StartGoogleSignIn startSignIn = (ImageGooglePhotosOnboardingViewAction.StartGoogleSignIn) action;
                // The sign-in intent comes from the action's user-action extra and is passed
                // unchanged to the sign-in observer.
                googleSignInObserver.startSignIn(startSignIn.getUserActionExtra().getIntent());
            } else if (action instanceof ImageGooglePhotosOnboardingViewAction.LoadPhotos) {
                fetchGooglePhotos();
            } else if (action instanceof ImageGooglePhotosOnboardingViewAction.ShowError) {
                ImageGooglePhotosOnboardingViewAction.ShowError error = (ImageGooglePhotosOnboardingViewAction.ShowError) action;
                toast = Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }

            return null;
        });
    }

    private void showProgressDialog() {
        ((AObvibexActivity) getActivity()).showProgressDialog(getString(R.string.IfoImagePickerLoadingPictures));
    }

    private void chooseAccount() {
        chooseAccountObserver.choose();
    }
}
