/*
 * Runs the local-photos onboarding screen by checking READ_EXTERNAL_STORAGE each time the fragment
 * starts. If the permission is granted, it hides the no-permission hint and asks the host to load
 * images from Provider.LOCAL. Otherwise it requests the permission, and onRequestPermissionsResult
 * either loads the photos or shows the hint. The host activity must implement
 * ImageOverviewFragment.ActionListenerInterface.
 */
package com.obvibex.libs.core.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.model.Provider;

public class ImageLocalOnboardingFragment extends Fragment {
    /**
     * Marks this request in onRequestPermissionsResult; results with any other request code fall
     * through the switch and are ignored.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 21;
    private View noPermissionInfo;

    public static ImageLocalOnboardingFragment newInstance() {
        return new ImageLocalOnboardingFragment();
    }

    /**
     * This cast throws ClassCastException if the host does not implement ActionListenerInterface.
     */
    private void fetchLocalPhotos() {
        ((ImageOverviewFragment.ActionListenerInterface)getActivity()).loadImagesFromProvider(Provider.LOCAL);
    }

    //region Lifecycle Callbacks
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_image_local_selection, container, false);
        // Looked up once here; onStart and the permission callback both use it, and onCreateView
        // runs before either of them.
        noPermissionInfo = view.findViewById(R.id.image_selection_no_permission);
        return view;
    }

    /**
     * This is called when the user has made a choice about granting or denying the requested permissions
     * If the request was granted, then the external storage will be read
     * If the request was denied, then a hint to approve the permission request will be shown
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // An empty grantResults array counts as denial, as does any first result other
                // than PERMISSION_GRANTED.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    fetchLocalPhotos();
                } else {
                    noPermissionInfo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so when the user comes back with the permission already granted,
        // the local photos load again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            noPermissionInfo.setVisibility(View.GONE);
            fetchLocalPhotos();
        }
    }
    //endregion
}
