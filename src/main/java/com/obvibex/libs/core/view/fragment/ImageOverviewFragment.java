/*
 * Shows the selected thumbnails in a grid and manages a deletion mode, using an
 * ImageSelectionViewModel scoped to the host activity so the selection outlives this fragment's
 * view. Thumbnail clicks, the add-photos button and the delete menu item are passed to the host's
 * ActionListenerInterface, which onAttach captures. The deletion-mode LiveData controls the add
 * button, the delete menu item, the up icon and the toolbar title. getTitle builds the title from
 * the view model and the activity's mode. The host must be an ImageSelectionActivity.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexActionListenerInterface;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity;
import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.view.adapter.ThumbnailAdapter;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.view.AutofitRecyclerView;

public class ImageOverviewFragment extends Fragment implements ThumbnailAdapter.SelectionListener, AutofitRecyclerView.MeasuredListener{
    /**
     * Stays null unless the host implements the interface. Every forwarding method uses it without
     * a check, so hosts must implement it.
     */
    private ActionListenerInterface mListener;
    /**
     * Set only when the options menu is created, which can happen after the deletion-mode observer
     * first runs; that is why the observer checks for null.
     */
    private MenuItem mDeleteMenuItem;
    private FloatingActionButton addPhotosButton;
    private ThumbnailAdapter mAdapter;
    private ImageSelectionViewModel mImageSelectionViewModel;

    public ImageOverviewFragment() {
        // Required empty public constructor
    }

    public static ImageOverviewFragment newInstance() {
        return new ImageOverviewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) context;
        }
    }
    private String getTitle() {
        ImageSelectionActivity imageSelectionActivity = (ImageSelectionActivity) getActivity();
        String toolbarTitle = getString(R.string.IFIPageViewController_imageSelection);

        // The deletion-mode LiveData must already hold a value here, because getValue() is unboxed
        // directly into a boolean.
        if(mImageSelectionViewModel.isDeletionModeActive().getValue()) {
            // Deletion mode wins over EDIT_SINGLE. For example, with 3 thumbnails marked for
            // deletion, the select string is formatted with 3.
            toolbarTitle = getString(R.string.IfoImageBrowserController_select, mImageSelectionViewModel.getDeletionSelectedThumbnails().size());
        } else if(imageSelectionActivity.getCurrentMode() == ImageSelectionActivity.Mode.EDIT_SINGLE) {
            toolbarTitle = getString(R.string.IfoImageBrowserController_selectImage);
        }

        return toolbarTitle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Uses the activity as the scope, so this fragment and the activity share one selection
        // and one deletion-mode state.
        mImageSelectionViewModel = new ViewModelProvider(getActivity()).get(ImageSelectionViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.menu_image_overview, menu);
        mDeleteMenuItem = menu.findItem(R.id.delete_menu_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Safe before inflation because it needs only the view model from onCreate and the host
        // activity.
        updateTitle();

        View view = inflater.inflate(R.layout.fragment_image_overview, container, false);

        addPhotosButton = view.findViewById(R.id.sourceselection_imagesourcemenu);

        addPhotosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChooseMoreImagesClick();
            }
        });
        ((ImageSelectionActivity)getActivity()).setToolbarElevated(true);

        AutofitRecyclerView selectedImagesRecyclerView = view.findViewById(R.id.sourceselection_selectedimages);
        // The selected thumbnails live in the activity's view model, so an existing adapter is refreshed from there
        if(mAdapter == null) {
            mAdapter = new ThumbnailAdapter(mImageSelectionViewModel.getSelectedThumbnails(), false, getContext());
        } else {
            mAdapter.updateThumbnails(mImageSelectionViewModel.getSelectedThumbnails());
            // Reattaches the kept adapter if the new recycler view has none; the setAdapter call
            // below sets it again in either case.
            if(selectedImagesRecyclerView != null) {
                if(selectedImagesRecyclerView.getAdapter() == null) {
                    selectedImagesRecyclerView.setAdapter(mAdapter);
                }
            }
        }
        // Set again on every view creation, so adapter callbacks reach this fragment.
        mAdapter.setSelectionListener(this);
        selectedImagesRecyclerView.setAdapter(mAdapter);
        selectedImagesRecyclerView.setMeasuredListener(this);

        // LiveData sends its current value when the owner starts, so the button, icon, menu item
        // and title match the mode as soon as the screen shows.
        mImageSelectionViewModel.isDeletionModeActive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean active) {
                int iconRes;
                // Active mode hides the add button and shows a close icon; inactive mode shows the
                // button and a back arrow.
                if(active) {
                    DesignUtil.hideButtonWithAnimation(addPhotosButton);
                    iconRes = R.drawable.ic_close_black_24dp;
                } else {
                    DesignUtil.showButtonWithAnimation(addPhotosButton);
                    iconRes = R.drawable.ic_arrow_back_black_24dp;
                }

                updateTitle();

                if(mDeleteMenuItem != null) {
                    mDeleteMenuItem.setVisible(active);
                }

                if(((ImageSelectionActivity)getActivity()).getSupportActionBar() != null) {
                    ((ImageSelectionActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(iconRes);
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete_menu_item) {

            mListener.onDeleteMenuItemClicked();
        }

        // Returns the superclass result even after the delete item has been passed to the
        // listener.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishMeasure() {

    }


    @Override
    public void onImageClick(View selectedView, Thumbnail thumbnail, int imageIndex) {
        // The adapter's index is passed to the listener unchanged.
        mListener.onThumbnailClick(thumbnail, imageIndex);
    }
    @Override
    public void onImageLongClick(View selectedView, Thumbnail thumbnail, int imageIndex) {
        mListener.onThumbnailLongClick(thumbnail, imageIndex);
    }

    /**
     * this updates the toolbar title
     */
    public void updateTitle(){
        // getTitle casts the host to ImageSelectionActivity, so this works only while that
        // activity is attached.
        getActivity().setTitle(getTitle());
    }

    public void notifyDataSetChanged(){
        // Requires mAdapter, which exists only once onCreateView has run.
        mAdapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int index){
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Contract the host activity implements. The onboarding fragments also call
     * loadImagesFromProvider on it to start loading from a provider.
     */
    public interface ActionListenerInterface extends ObvibexActionListenerInterface {
        void onThumbnailClick(Thumbnail thumbnail, int index);

        void onThumbnailLongClick(Thumbnail thumbnail, int index);

        void onDeleteMenuItemClicked();

        void onChooseMoreImagesClick();

        void loadImagesFromProvider(Provider provider);
    }
}
