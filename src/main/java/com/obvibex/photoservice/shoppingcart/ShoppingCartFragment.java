/*
 * Shows the shopping cart: a swipeable list of cart items, a price summary, an order button, and
 * notices for an empty cart or a lost network. Items, price info and network state live in a view
 * model shared with the host activity. The fragment observes them and shows or hides views, while
 * price requests, ordering and final deletions go to the activity through ActionListenerInterface.
 * Removing an item takes two steps: it leaves the view model at once and stays pending behind an
 * undo snackbar. Deletion is confirmed to the activity only when that snackbar closes without
 * undo, when another item is removed, or when the fragment pauses. updatePrices fills or clears
 * the totals and per-item prices.
 */
package com.obvibex.photoservice.shoppingcart;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.obvibex.libs.core.view.touch.SwipeOutTouchCallback;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.PriceInfo;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.PriceFormatter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@AndroidEntryPoint
public class ShoppingCartFragment extends Hilt_ShoppingCartFragment implements SwipeOutTouchCallback.ActionListenerInterface {

  @Inject public PriceFormatter priceFormatter;

  /**
   * The host activity, cast in onAttach and handed to the adapter for per-row actions.
   */
  private ShoppingCartActionListener mShoppingCartItemListener;
  private ShoppingCartViewModel mShoppingCartViewModel;

  /**
   * Stays null when the host does not implement ActionListenerInterface; the price-request, order
   * and delete paths all call through it.
   */
  private ActionListenerInterface mListener;

  private LinearLayout mShoppingCartLinearLayout;
  private CoordinatorLayout mCoordinatorLayout;
  private LinearLayout mNoInternetConnectionLinearLayout;

  private TextView mTotalProductPriceTextView;
  private TextView mShippingCostsTextView;
  private TextView mTotalPriceTextView;

  /**
   * The item already removed from the view model whose deletion is not yet confirmed, or null when
   * nothing is pending. Ids, not references, are compared to tell which snackbar or undo belongs
   * to it.
   */
  private ShoppingCartItem mShoppingCartItemSwipedToDismiss = null;
  /**
   * Adapter position of the pending item, or -1 when none is pending.
   */
  private int mAdapterPositionSwipedToDismiss = -1;
  private ShoppingCartAdapter mAdapter;
  /**
   * The most recently shown undo snackbar; dismissSnackbar closes only this one.
   */
  private Snackbar mSnackbar;

  private View mTotalPricesBottomLayout;
  private View mEmptyListNotification;

  private Button mOrderButton;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement ShoppingCartActionListener, because this cast is unconditional.
    mShoppingCartItemListener = (ShoppingCartActionListener) context;
    if (context instanceof ActionListenerInterface) {
      mListener = (ActionListenerInterface) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoping the provider to the activity gives this fragment the same ShoppingCartViewModel
    // instance as the activity, so cart state outlives the fragment's view.
    ViewModelProvider provider = new ViewModelProvider(getActivity());
    mShoppingCartViewModel = provider.get(ShoppingCartViewModel.class);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    mCoordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
    mShoppingCartLinearLayout = rootView.findViewById(R.id.shoppingCartLinearLayout);

    RecyclerView recyclerView = rootView.findViewById(R.id.cartItemRecyclerView);

    NestedScrollView scrollView = rootView.findViewById(R.id.shopping_cart_scroll_view);
    ((ShoppingCartActivity) getActivity()).animateToolbarElevation(scrollView);

    mNoInternetConnectionLinearLayout = rootView.findViewById(R.id.no_internet_notification_layout);
    TextView requestPricesTextView = rootView.findViewById(R.id.request_prices_text_view);
    // Lets the user retry the price request, for example after the no-connection notice has
    // appeared.
    requestPricesTextView.setOnClickListener(v -> mListener.onShoppingCartPricesRequested());

    mTotalProductPriceTextView = rootView.findViewById(R.id.product_prices_text_view);
    mTotalPriceTextView = rootView.findViewById(R.id.textViewOverallTotal);
    mShippingCostsTextView = rootView.findViewById(R.id.textViewShippingCost);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    SwipeOutTouchCallback swipeOutTouchCallback = new SwipeOutTouchCallback(
        getContext(), recyclerView,
        ContextCompat.getColor(getContext(), R.color.swipe_background_delete),
        12, // swipe directions: ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
        this);
    new ItemTouchHelper(swipeOutTouchCallback).attachToRecyclerView(recyclerView);

    mEmptyListNotification = rootView.findViewById(R.id.cart_empty_list_notification);
    mTotalPricesBottomLayout = rootView.findViewById(R.id.price_summary_grid);
    final TextView addProductTextView = rootView.findViewById(R.id.add_product_text_view);
    // Adding a product is done by going back from this screen.
    addProductTextView.setOnClickListener(v -> getActivity().onBackPressed());

    // The adapter starts with whatever list the view model holds now; later changes reach it
    // through updateAdapter.
    mAdapter = new ShoppingCartAdapter(getActivity(), mShoppingCartViewModel.getShoppingCartItems().getValue(), mShoppingCartItemListener);
    recyclerView.setAdapter(mAdapter);
    // Observers are attached only once the view model signals that it has set the items, so none
    // of them fires on a list that has not been loaded.
    mShoppingCartViewModel.setShoppingCartItems(getActivity(), () -> {
      mShoppingCartViewModel.getShoppingCartItems().observe(
          getViewLifecycleOwner(),
          tempShoppingCartItems -> {
            // The order button appears only when items exist and a price is already known; an
            // empty list hides it through showEmptyListNotification.
            if (tempShoppingCartItems.size() > 0) {
              hideEmptyListNotification();
              if (mShoppingCartViewModel.getPriceInfo().getValue() != null) {
                DesignUtil.showButtonWithAnimation(mOrderButton);
              }
            } else {
              showEmptyListNotification();
            }
            updateAdapter();
          }
      );

      mShoppingCartViewModel.isNetworkAvailable().observe(
          getViewLifecycleOwner(),
          isNetworkAvailable -> {
            if (isNetworkAvailable) {
              mNoInternetConnectionLinearLayout.setVisibility(View.GONE);

              // Request the prices again once the network is back
              if (mShoppingCartViewModel.getNumberOfShoppingCartItems() > 0) {
                mListener.onShoppingCartPricesRequested();
              }
            } else {
              /* Delete price info and hide button */
              mShoppingCartViewModel.setPriceInfo(null);
              mNoInternetConnectionLinearLayout.setVisibility(View.VISIBLE);
            }
          }
      );

      // Setting price info to null, as the offline branch above does, lands here and hides the
      // order button. A price that arrives shows the button only if the cart is not empty.
      mShoppingCartViewModel.getPriceInfo().observe(
          getViewLifecycleOwner(),
          priceInfo -> {
            if (priceInfo == null) {
              DesignUtil.hideButtonWithAnimation(mOrderButton);
            } else if (mShoppingCartViewModel.getNumberOfShoppingCartItems() > 0){
              DesignUtil.showButtonWithAnimation(mOrderButton);
            }
          }
      );
    });

    mOrderButton = rootView.findViewById(R.id.order_button);
    mOrderButton.setOnClickListener(v -> mListener.onOrderClicked());

    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any pending removal becomes final when the fragment pauses, so it is not lost together with
    // the snackbar.
    dismissSnackbar();
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    ShoppingCartItem swipedShoppingCartItem;
    int swipedAdapterPosition;
    // Reads the position the swiped row holds in the adapter now, then maps it back to its item.
    swipedAdapterPosition = viewHolder.getAdapterPosition();
    swipedShoppingCartItem = mAdapter.getCartItem(swipedAdapterPosition);
    requestDeletingShoppingCartItem(swipedShoppingCartItem, swipedAdapterPosition);
  }

  public void requestDeletingShoppingCartItem(ShoppingCartItem shoppingCartItem) {
    // Used when deletion starts from somewhere other than a swipe; the adapter supplies the item's
    // position.
    final int adapterPositionCartItem = mAdapter.getCartItemPosition(shoppingCartItem);
    requestDeletingShoppingCartItem(shoppingCartItem, adapterPositionCartItem);
  }

  /**
   * A null priceInfo means prices are unavailable. With shoppingCartItemToBeDeleted set, only that
   * item's price is erased; with it null, every item's price is. Either way the totals show
   * placeholders.
   */
  public void updatePrices(PriceInfo priceInfo, @Nullable ShoppingCartItem shoppingCartItemToBeDeleted, Map<Long, List<Integer>> projectsQuantities) {
    if (priceInfo == null) {
      clearShoppingCartPrices(shoppingCartItemToBeDeleted);
    }  else {
      setShoppingCartPrices(priceInfo, projectsQuantities);
    }
  }

  public void requestDeletingShoppingCartItem(ShoppingCartItem shoppingCartItem, int adapterPositionCartItem) {
    // Decided before the removal below, because it reads an item count that still includes this
    // item.
    toggleShoppingCartListAnimation();

    // Only one pending slot exists, so starting a second removal confirms the earlier pending item
    // first. A repeat request for the same id just replaces the pending entry.
    if (mShoppingCartItemSwipedToDismiss != null) {
      final long shoppingCartItemId = mShoppingCartItemSwipedToDismiss.getId();
      if (shoppingCartItemId != shoppingCartItem.getId()) {
        deletePendingShoppingCartItem();
      }
    }

    mAdapterPositionSwipedToDismiss = adapterPositionCartItem;
    mShoppingCartItemSwipedToDismiss = shoppingCartItem;

    // The item leaves the visible cart now; until its deletion is confirmed, undo can put it back.
    mShoppingCartViewModel.removeShoppingCartItem(shoppingCartItem);

    mSnackbar = Snackbar.make(
        mCoordinatorLayout,
        R.string.SnackbarProductRemovedFromShoppingCart,
        Snackbar.LENGTH_LONG);
    // Undo passes this snackbar's own item, which undoDeleteShoppingCartItem ignores unless it is
    // still the pending one.
    mSnackbar.setAction(R.string.IfoUndoAction, view -> undoDeleteShoppingCartItem(shoppingCartItem));
    mSnackbar.addCallback(new Snackbar.Callback() {
      @Override
      public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(snackbar, event);

        /* Remove shopping cart item unless the user pressed "Undo" or it is no longer pending */
        if (event != DISMISS_EVENT_ACTION && mShoppingCartItemSwipedToDismiss != null
            && mShoppingCartItemSwipedToDismiss.getId() == shoppingCartItem.getId()) {
          // If a newer removal has already replaced this one, the pending item carries another id
          // and this item was confirmed in requestDeletingShoppingCartItem, so the id check
          // prevents a second confirmation.
          deleteShoppingCartItem(shoppingCartItem);
          mShoppingCartItemSwipedToDismiss = null;
          mAdapterPositionSwipedToDismiss = -1;
        }
      }
    });
    mSnackbar.setActionTextColor(getResources().getColor(R.color.obvibex_red));
    mSnackbar.show();
  }

  /* (Actual) deletion of the item that is still pending in the snackbar */
  private void deletePendingShoppingCartItem() {
    // Does nothing when nothing is pending, since deleteShoppingCartItem returns on null.
    deleteShoppingCartItem(mShoppingCartItemSwipedToDismiss);
  }

  private void deleteShoppingCartItem(ShoppingCartItem shoppingCartItem) {
    if (shoppingCartItem == null) {
      return;
    }

    // Only the activity performs the real deletion; the view model has already dropped the item.
    mListener.onDeleteShoppingCartItemConfirmed(shoppingCartItem);
  }

  public void clearShoppingCartPrices(@Nullable ShoppingCartItem shoppingCartItem) {
    // Half opacity marks the summary as unknown while the placeholder dashes show.
    mTotalPricesBottomLayout.setAlpha(0.5f);
    mTotalProductPriceTextView.setText("\u2014");
    mTotalPriceTextView.setText("\u2014");
    mShippingCostsTextView.setText("\u2014");

    for (ShoppingCartItem item: mShoppingCartViewModel.getShoppingCartItems().getValue()) {
      // If shopping cart item is null, erase price info for all items in shopping cart
      if (shoppingCartItem == null) {
        item.clearPrice();
      }  else if (item.getId() == shoppingCartItem.getId()) {
        item.clearPrice();
      }
    }
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

  private void setShoppingCartPrices(PriceInfo priceInfo, Map<Long, List<Integer>> projectsQuantities) {
    mTotalPricesBottomLayout.setAlpha(1.0f);
    // The product total is derived as the total minus shipping; for example, a total of 2490 with
    // shipping of 490 gives 2000. All three values use the currency and separators from priceInfo.
    String totalProductPrice = priceFormatter.formatPrice(
        priceInfo.getTotalPrice() - priceInfo.getShippingCost(),
        priceInfo.getCurrency(),
        priceInfo.getCurrencyDecimalSeparator(),
        priceInfo.getCurrencyGroupSeparator());
    mTotalProductPriceTextView.setText(totalProductPrice);

    String totalCartPrice = priceFormatter.formatPrice(
        priceInfo.getTotalPrice(),
        priceInfo.getCurrency(),
        priceInfo.getCurrencyDecimalSeparator(),
        priceInfo.getCurrencyGroupSeparator());
    mTotalPriceTextView.setText(totalCartPrice);

    String shippingCosts = priceFormatter.formatPrice(
        priceInfo.getShippingCost(),
        priceInfo.getCurrency(),
        priceInfo.getCurrencyDecimalSeparator(),
        priceInfo.getCurrencyGroupSeparator());
    mShippingCostsTextView.setText(shippingCosts);

    for (ShoppingCartItem item: mShoppingCartViewModel.getShoppingCartItems().getValue()) {
      if (item == null) {
        continue;
      }
      // Each item looks up its own quantities by its id, and an id missing from the map hands
      // updatePrice null.
      item.updatePrice(priceInfo, projectsQuantities.get(item.getId()));
    }

    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

  private void hideEmptyListNotification() {
    mTotalPricesBottomLayout.setVisibility(View.VISIBLE);
    mEmptyListNotification.setVisibility(View.GONE);
  }

  private void showEmptyListNotification() {
    mTotalPricesBottomLayout.setVisibility(View.GONE);
    mEmptyListNotification.setVisibility(View.VISIBLE);
    mOrderButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets the cart layout's transition before an item is removed. With more than one item, for
   * example 3, at least one remains, so a disappearing animation runs. With exactly one item the
   * list empties, and the transition is removed.
   */
  private void toggleShoppingCartListAnimation() {
    // Check whether shopping cart will be empty or not
    boolean showAnimation = (mShoppingCartViewModel.getNumberOfShoppingCartItems() > 1);

    // Animate disappearing items only while other items remain in the list
    if (showAnimation) {
      mShoppingCartLinearLayout.setLayoutTransition(new LayoutTransition());
      mShoppingCartLinearLayout.getLayoutTransition().enableTransitionType(LayoutTransition.DISAPPEARING);
    } else {
      mShoppingCartLinearLayout.setLayoutTransition(null);
    }
  }

  /**
   * Ignores a stale undo, so only the currently pending item can be restored. Restoring re-adds it
   * to the view model and asks the activity for fresh prices for the changed cart.
   */
  private void undoDeleteShoppingCartItem(ShoppingCartItem shoppingCartItem) {
    if (mShoppingCartItemSwipedToDismiss == null ||
        shoppingCartItem.getId() != mShoppingCartItemSwipedToDismiss.getId()) {
      return;
    }

    mShoppingCartViewModel.addShoppingCartItem(shoppingCartItem);
    mShoppingCartItemSwipedToDismiss = null;
    mAdapterPositionSwipedToDismiss = -1;

    mListener.onShoppingCartPricesRequested();
  }

  public void dismissSnackbar() {
    // Confirms the pending item even when no snackbar is showing, and then no item is pending any
    // more. The dismiss that follows reaches onDismissed with a non-action event.
    deletePendingShoppingCartItem();
    // Cleared before the dismiss below, so onDismissed finds nothing pending and does not confirm
    // the same item a second time.
    mShoppingCartItemSwipedToDismiss = null;
    mAdapterPositionSwipedToDismiss = -1;
    if (mSnackbar != null && mSnackbar.isShown()) {
      mSnackbar.dismiss();
    }
  }

  public void updateAdapter() {
    // Passes a new list, so the adapter does not hold the same list object as the view model.
    mAdapter.updateShoppingCartItems(new ArrayList<>(mShoppingCartViewModel.getShoppingCartItems().getValue()));
  }

  /**
   * Implemented by the host activity; onDeleteShoppingCartItemConfirmed is the only point where a
   * removal becomes final.
   */
  public interface ActionListenerInterface {
    void onShoppingCartPricesRequested();
    void onOrderClicked();
    void onDeleteShoppingCartItemConfirmed(ShoppingCartItem shoppingCartItem);
  }

}
