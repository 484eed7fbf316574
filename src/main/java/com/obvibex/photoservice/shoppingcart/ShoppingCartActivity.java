package com.obvibex.photoservice.shoppingcart;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvibex.libs.core.controller.ConnectivityChangeReceiver;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.activity.AObvibexActivity;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.CartItem;
import com.obvibex.libs.core.datamodel.CartItemDao;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.OrderDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.checkout.CheckoutActivity;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.store.ObvibexStoreActivity;
import com.obvibex.photoservice.tracking.TrackScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Screen for the cart of one order. The order comes from the intent's order id, else the newest
 * order of the current country's business unit, else a new order created for that unit.
 */
public class ShoppingCartActivity extends AObvibexActivity
            implements ShoppingCartFragment.ActionListenerInterface,
                        ShoppingCartActionListener,
                        ConnectivityChangeReceiver.ConnectivityChangeReceiverListener {

    public static final String ARG_ORDER_ID = "orderId";
    public static final String ARG_PROJECT_ID = "projectId";
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ShoppingCartViewModel mShoppingCartViewModel;
    private ConnectivityChangeReceiver mConnectivityChangeReceiver;

    private Order mOrder;
    private ShoppingCartFragment mShoppingCartFragment;
    private ShoppingCartItem mShoppingCartItem;

    private void registerConnectivityChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectivityChangeReceiver, filter);
    }

    /**
     * Clears the displayed prices and requests new price info
     * @param exceptProduct item whose prices are cleared, or null
     */
    private void requestPrices(@Nullable ShoppingCartItem exceptProduct) {
        // On an empty cart nothing is cleared and no price request is sent.
        if (mShoppingCartViewModel.getNumberOfShoppingCartItems() > 0) {
            // The price observer reads this field when results arrive, so it must be set before
            // the request goes out.
            mShoppingCartItem = exceptProduct;
            mShoppingCartFragment.clearShoppingCartPrices(exceptProduct);
            mShoppingCartViewModel.requestPriceInfo(false, null);
        }
    }

    /**
     * Resets the cached cart items of the order and reloads the shopping cart items; afterItemsSet
     * runs once the reloaded items are in place
     */
    private void updateShoppingCartItems(Runnable afterItemsSet) {
        mShoppingCartFragment.dismissSnackbar();

        // The reset drops the order's cached cart item list, so the reload below reads current
        // rows from the database.
        if (mOrder != null) {
            mOrder.resetCartItems();
        }
        mShoppingCartViewModel.setShoppingCartItems(this, afterItemsSet);
        mShoppingCartFragment.updateAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the store. CLEAR_TOP removes the activities above an existing store
        // instance instead of just finishing this screen.
        Intent intent = ObvibexStoreActivity.newIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShoppingCartViewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
        setTitle(R.string.IFIShoppingCartViewController_title);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing or zero id means no order was requested. An unknown id loads null and
            // falls through to the lookup below.
            long orderId = getIntent().getExtras().getLong(ARG_ORDER_ID, 0);
            if (orderId > 0) {
                mOrder = getDaoSession().getOrderDao().load(orderId);
            }
        }

        if (mOrder == null) {
            BusinessUnit businessUnit = ((ObvibexApplication) getApplication()).getCountryController()
                    .getCountry().getBusinessUnit();
            // Sorting by id descending with limit 1 picks the order with the highest id for this
            // business unit.
            mOrder = getDaoSession().getOrderDao().queryBuilder()
                    .where(OrderDao.Properties.BusinessUnitId.eq(businessUnit.getId()))
                    .orderDesc(OrderDao.Properties.Id).limit(1).unique();

            if (mOrder == null) {
                mOrder = new Order();
                mOrder.setBusinessUnit(businessUnit);

                // Inserting assigns the id, which the cart item query below needs.
                getDaoSession().getOrderDao().insertInTx(mOrder);
            }
        }

        // check if we got called to increase one cart item
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().hasExtra(ARG_PROJECT_ID)) {
            final long projectId = getIntent().getExtras().getLong(ARG_PROJECT_ID, 0);
            if (projectId > 0) {
                Project project = getDaoSession().getProjectDao().load(projectId);

                QueryBuilder<CartItem> cartItemQueryBuilder
                        = getDaoSession().getCartItemDao().queryBuilder();

                CartItem cartItem = cartItemQueryBuilder.where(
                        cartItemQueryBuilder.and(
                                CartItemDao.Properties.OrderId.eq(mOrder.getId()),
                                CartItemDao.Properties.ProjectId.eq(projectId))).unique();

                // A new row starts at count 0, so the increment below gives 1. An existing row
                // just gains one.
                if (cartItem == null) {
                    cartItem = new CartItem();
                    cartItem.setCount(0);
                    cartItem.setOrder(mOrder);
                    cartItem.setProject(project);

                    getDaoSession().getCartItemDao().insert(cartItem);
                    project.resetOrders();
                }

                cartItem.setCount(cartItem.getCount() + 1);
                cartItem.update();
                // The reset makes the order's cached list pick up the changed count.
                mOrder.resetCartItems();
            }

            // Removing the extra keeps a later onCreate with this same intent from adding the item
            // again.
            getIntent().removeExtra(ARG_PROJECT_ID);
        }

        mConnectivityChangeReceiver = new ConnectivityChangeReceiver();
        // After recreation, the FragmentManager restores the old fragment. Reusing it avoids
        // adding a second one to the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ShoppingCartFragment) {
            mShoppingCartFragment = (ShoppingCartFragment) fragment;
        }

        if (mShoppingCartFragment == null) {
            mShoppingCartFragment = new ShoppingCartFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, mShoppingCartFragment)
                    .commit();
        }

        // The item passed to updatePrices is the one stored when the request was made, not when
        // the observer was set up.
        mShoppingCartViewModel.getPriceInfo().observe(this, priceInfo -> {
            // update the price information
            mShoppingCartFragment.updatePrices(priceInfo, mShoppingCartItem,
                    mShoppingCartViewModel.getShoppingCartItemProductsMap());
        });
    }

    // deletes the item and requests new prices afterwards
    @Override
    public void onDeleteShoppingCartItemConfirmed(ShoppingCartItem abstractShoppingCartItem) {
        // Deletion runs on the io thread. The price request touches the fragment, so it runs on
        // the main thread. The subscription is disposed in onDestroy.
        disposables.add(abstractShoppingCartItem.deleteItem(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> requestPrices(abstractShoppingCartItem)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mConnectivityChangeReceiver);
        disposables.dispose();
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only real changes are forwarded to the view model.
        if (mShoppingCartViewModel.isNetworkAvailable().getValue() != isConnected) {
            mShoppingCartViewModel.setNetworkAvailable(isConnected);
        }
    }

    // start the checkout process
    @Override
    public void onOrderClicked() {
        mShoppingCartViewModel.sendAdjustCheckoutEvent();
        CheckoutActivity.start(ShoppingCartActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerConnectivityChangeReceiver();
        setConnectivityListener(this);
    }

    /** Resolves a click of a cart item and displays a dialog for editing project */
    @Override
    public void onShoppingCartItemClicked(ShoppingCartItem abstractShoppingCartItem) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.IfoEditProject)
                .setMessage(R.string.IfoMainViewControllerInShoppingCartMessage);

        dialog.setPositiveButton(R.string.IfoEditButton, (dialogInterface, i) -> {
            Disposable openProjectSubscription = abstractShoppingCartItem.openProject(this);
            // openProject can return null; only a real subscription is tracked for disposal.
            if (openProjectSubscription != null) {
                disposables.add(openProjectSubscription);
            }
        });

        // The empty listener only closes the dialog.
        dialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {});

        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // send tag to tracking
        mShoppingCartViewModel.trackScreen(TrackScreen.SHOPPING_CART);
    }

    @Override
    public void updateAndRequestPrices(ShoppingCartItem abstractShoppingCartItem) {
        // update the number of products and request new prices for the reloaded items, which
        // would otherwise replace priced ones when the answer comes first
        updateShoppingCartItems(() -> requestPrices(abstractShoppingCartItem));
    }

    private void setConnectivityListener(ConnectivityChangeReceiver.ConnectivityChangeReceiverListener connectivityListener) {
        mConnectivityChangeReceiver.setListener(connectivityListener);
    }

    @Override
    public void onShoppingCartPricesRequested() {
        requestPrices(null);
    }

    @Override
    public void requestItemDeletion(ShoppingCartItem shoppingCartItem) {
        mShoppingCartFragment.requestDeletingShoppingCartItem(shoppingCartItem);
    }
}
