/*
 * Runs the store home screen: a banner image, an optional web-link card, a my-projects card shown
 * only when projects exist, and a grid of product categories. Three view models come from the host
 * activity's scope, and the host is set as the listener for category and my-projects clicks.
 * Lifecycle steps and taps go to the store view model as StoreEvent values. A
 * StoreViewActionHandler built with this fragment as its ViewActions is subscribed for the view's
 * lifetime, and the ViewActions methods below turn what it delivers into navigation, visibility
 * changes and banner loads. View fields live from onCreateView to onDestroyView, and inAppUpdate
 * lives from onCreate to onDestroy.
 */
package com.obvibex.photoservice.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.data.products.ProductCategory;
import com.obvibex.photoservice.models.Banner;
import com.obvibex.photoservice.projectlist.MyProjectsViewModel;
import com.obvibex.photoservice.startupcondition.StartupConditionActivity;
import com.obvibex.photoservice.startupcondition.StartupConditionMessage;
import com.obvibex.photoservice.store.events.StoreEvent;
import com.obvibex.photoservice.store.events.StoreViewActionHandler;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartAction;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.tracking.TrackScreen;

import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ConstantConditions")
public class ObvibexStoreFragment extends Fragment implements ObvibexStoreAdapter.ProductCategoryClickListener, View.OnClickListener, StoreViewActionHandler.ViewActions {

    private static final String TAG = ObvibexStoreFragment.class.getSimpleName();

    /**
     * This and the two view models below are fetched in onCreate from a ViewModelProvider keyed on
     * the activity, so they are shared with the host and outlive this fragment's view.
     */
    private ObvibexStoreViewModel storeViewModel;

    private MyProjectsViewModel myProjectsViewModel;

    private ShoppingCartViewModel shoppingCartViewModel;

    /**
     * Receives category and my-projects clicks. It is set in onCreate to the host activity, and
     * onProductCategoryClicked skips the call while it is null.
     */
    private ActionListenerInterface mListener;

    /**
     * This field, webLinkButton and storeWebLinkCardView are assigned in onCreateView and nulled
     * in onDestroyView, so any callback that arrives without a view sees null and has to check.
     */
    @Nullable
    private ImageView bannerImageView;

    @Nullable
    private View webLinkButton;

    @Nullable
    private View storeWebLinkCardView;

    /**
     * Lives from onCreate to onDestroy, a wider span than the view fields above.
     */
    @Nullable
    private InAppUpdate inAppUpdate;

    /**
     * Glide target of the latest banner load, kept so onDestroyView can cancel that request. It is
     * null when no load was started or the image view was missing.
     */
    @Nullable
    private Target<Drawable> bannerImageViewTarget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final FragmentActivity hostActivity = requireActivity();
        storeViewModel = new ViewModelProvider(hostActivity).get(ObvibexStoreViewModel.class);
        myProjectsViewModel = new ViewModelProvider(hostActivity).get(MyProjectsViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(hostActivity).get(ShoppingCartViewModel.class);

        // The cast requires the host to be ObvibexStoreActivity; any other host throws
        // ClassCastException here.
        setListener((ObvibexStoreActivity) getActivity());

        // The callback maps each update status to one store event: an Available status passes its
        // update info along, and any other status becomes AppUpdateNotAvailable. It returns
        // Unit.INSTANCE because the callback is a Kotlin function typed to return Unit.
        inAppUpdate = new InAppUpdate(requireActivity(), AppUpdateManagerFactory.create(requireContext()), updateStatus -> {
            storeViewModel.dispatch(
                updateStatus instanceof InAppUpdate.UpdateStatus.Available
                    ? new StoreEvent.AppUpdateAvailable(((InAppUpdate.UpdateStatus.Available) updateStatus).getUpdateInfo())
                    : StoreEvent.AppUpdateNotAvailable.INSTANCE
            );
            return Unit.INSTANCE;
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_obvibex_store, container, false);

        // UI
        bannerImageView = rootView.findViewById(R.id.banner);
        // Same host cast as in onCreate. The toolbar elevation follows the nested scroll view, and
        // the title is set but hidden while the logo is made visible.
        final ObvibexStoreActivity mainActivity = (ObvibexStoreActivity) requireActivity();
        mainActivity.animateToolbarElevation(rootView.findViewById(R.id.nestedScrollView));
        final ActionBar toolbar = mainActivity.getSupportActionBar();
        if (toolbar != null) toolbar.setDisplayShowTitleEnabled(false);
        mainActivity.findViewById(R.id.obvibex_logo).setVisibility(View.VISIBLE);
        mainActivity.updateToolbar(R.string.app_name);
        mainActivity.enableDrawer();

        // Subscribe to ViewModel changes
        final StoreViewActionHandler handler = new StoreViewActionHandler(this);
        // Subscribed with the view lifecycle owner, not the fragment, so handler calls stop once
        // the view is destroyed and its fields are null. A re-created view subscribes again with a
        // new handler.
        storeViewModel.subscribe(getViewLifecycleOwner(), handler);

        final CardView myProjectsCardView = rootView.findViewById(R.id.my_projects_card_view);

        // Runs on every change to the project count. The lambda captures this view's card, so it
        // belongs to one view lifetime, like the subscription above.
        myProjectsViewModel.getNumberOfProjects().observe(getViewLifecycleOwner(),
            numberOfProjects -> showMyProjectsListItem(myProjectsCardView, numberOfProjects));

        // products list
        final RecyclerView recyclerView = rootView.findViewById(R.id.obvibex_store_recycler_view);
        // The column count is read from resources, so it can differ by screen configuration. The
        // adapter reports category clicks back to this fragment.
        final int gridSpanCount = getResources().getInteger(R.integer.obvibex_store_grid_span_count);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSpanCount));
        recyclerView.setAdapter(new ObvibexStoreAdapter(storeViewModel.getProductCategories(), this));

        storeWebLinkCardView = rootView.findViewById(R.id.store_weblink);
        // The button is looked up inside the card rather than the root, so its id only has to be
        // unique within the card.
        webLinkButton = storeWebLinkCardView.findViewById(R.id.store_weblink_action);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent on every view creation, so a view rebuilt from the back stack requests the web link
        // and banner again. The web link is requested first.
        storeViewModel.dispatch(StoreEvent.RequestWebLink.INSTANCE);
        storeViewModel.dispatch(StoreEvent.LoadBanner.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on each resume, including returns from other screens, not only on the first show.
        shoppingCartViewModel.dispatch(ShoppingCartAction.ScreenResumed.INSTANCE);
    }

    @Override
    public void goToProductCategory(@NonNull ProductCategory productCategory) {
        // Navigation from the handler takes the same path as an adapter click and ends at
        // mListener.
        onProductCategoryClicked(productCategory);
    }

    @Override
    public void goToWebLink(@NonNull String webLink) {
        // Uri.parse does not validate the string. Only a missing target activity is caught, and it
        // is only logged with no message to the user, so any other exception from startActivity
        // still propagates.
        try {
            final Uri storeUri = Uri.parse(webLink);
            startActivity(new Intent(Intent.ACTION_VIEW, storeUri));
        } catch (final ActivityNotFoundException e) {
            Log.e(TAG, "GoToWebLink: ", e);
        }
    }

    @Override
    public void showWebLinkItem(final boolean show) {
        // Outside the view's lifetime these fields are null and the call does nothing. The click
        // listener is attached only when showing; hiding leaves the old listener in place, but a
        // GONE card gets no taps.
        if (storeWebLinkCardView != null && webLinkButton != null) {
            storeWebLinkCardView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                webLinkButton.setOnClickListener(view -> onWebLinkButtonClicked());
            }
        }
    }

    @Override
    public void checkAppUpdateAvailability() {
        // This throws NullPointerException if called after onDestroy has cleared inAppUpdate.
        Objects.requireNonNull(inAppUpdate).checkForAppUpdate();
    }

    @Override
    public void displayBanner(@NonNull Banner banner) {
        final View rootView = this.getView();
        if (rootView == null) return;

        // A width or height of 0 means the root has not been laid out yet, and the banner size is
        // computed from its width. The one-shot listener removes itself before loading, so later
        // layout changes do not reload the banner.
        if (rootView.getWidth() == 0 || rootView.getHeight() == 0) {
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    rootView.removeOnLayoutChangeListener(this);
                    // Reads bannerImageView at layout time, so if the view has been torn down by
                    // then, the helper skips the load.
                    bannerImageViewTarget = displayBanner(rootView, bannerImageView, banner);
                }
            });
        } else {
            bannerImageViewTarget = displayBanner(rootView, bannerImageView, banner);
        }
    }

    @Nullable
    private Target<Drawable> displayBanner(@NonNull View rootView, @Nullable ImageView imageView, @NonNull Banner banner) {
        // With no image view there is no request, and the stored target becomes null.
        if (imageView == null) return null;

        final int width = rootView.getWidth();
        // Height is a third of the root's width, truncated: a root 1080 pixels wide requests a
        // 1080 by 360 image.
        final int height = (int) (width / 3f);
        return Glide.with(this)
            .load(banner.getUrl())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(width, height)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load hides the banner area. Returning false leaves Glide's own
                    // failure handling in place.
                    if (imageView != null) imageView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The banner shows only once an image has arrived. Returning false lets Glide
                    // set the drawable into the view with the cross-fade.
                    if (imageView != null) imageView.setVisibility(View.VISIBLE);
                    return false;
                }
            })
            .into(imageView);
    }

    @Override
    public void showStartupConditionScreen(
        @NonNull StartupConditionMessage startupConditionMsg,
        boolean finishApp
    ) {
        // The startup condition screen is started first. When finishApp is true, finishAffinity
        // then closes this activity and the ones below it in the task that share its affinity.
        startActivity(StartupConditionActivity.newIntent(requireActivity(), startupConditionMsg));

        if (finishApp) {
            requireActivity().finishAffinity();
        }
    }

    @Override
    public void startAppUpdate(@NonNull InAppUpdate.UpdateStatus.Available.UpdateInfo updateInfo) {
        // The update is started, and then the activities of this affinity in the task are
        // finished, so the screen closes right after the update request.
        Objects.requireNonNull(inAppUpdate).startUpdate(updateInfo);
        requireActivity().finishAffinity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so each return to this screen counts again.
        storeViewModel.trackScreen(TrackScreen.HOME);
    }

    @Override
    public void onDestroyView() {

        // Cancels the banner request and releases its resource before the image view reference is
        // dropped, so a late result is not delivered to a detached view.
        Glide.with(this).clear(bannerImageViewTarget);
        bannerImageViewTarget = null;
        bannerImageView = null;

        storeWebLinkCardView = null;
        webLinkButton = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        inAppUpdate = null;
        super.onDestroy();
    }

    @Override
    public void onProductCategoryClicked(final @NotNull ProductCategory productCategory) {
        if (mListener != null) {
            mListener.onProductCategoryClicked(productCategory);
        }
    }

    private void onWebLinkButtonClicked() {
        storeViewModel.dispatch(StoreEvent.WebLinkClick.INSTANCE);
    }

    @Override
    public void onClick(View v) {
        // Only the my-projects card registers this fragment as a click listener, in
        // showMyProjectsListItem, so every click here is treated as a my-projects click.
        mListener.onMyProjectsClicked();
    }

    public void setListener(ActionListenerInterface listener) {
        this.mListener = listener;
    }

    /**
     * This interface is implemented by ObvibexStoreActivity, which onCreate passes in.
     */
    public interface ActionListenerInterface {
        void onProductCategoryClicked(ProductCategory productCategory);

        void onMyProjectsClicked();
    }

    private void showMyProjectsListItem(CardView myProjectsCardView, int numberOfProjects) {
        // A count of zero or below hides the card. Otherwise the card becomes clickable and its
        // title is formatted with the count; for example, 3 projects puts 3 into the title string.
        if (numberOfProjects > 0) {
            myProjectsCardView.setVisibility(View.VISIBLE);
            myProjectsCardView.setOnClickListener(this);
            TextView myProjectsTitle = myProjectsCardView.findViewById(R.id.my_projects_title);
            myProjectsTitle.setText(getResources().getString(R.string.IfoMyProjectsTitle_withAmount, numberOfProjects));
        } else {
            myProjectsCardView.setVisibility(View.GONE);
        }
    }
}
