/*
 * Base for a shopping-cart row backed by one MetaProject. It binds the row's title, format, price
 * and quantity counter, persists quantity changes through MetaProjectRepository, and drives the
 * project's upload during checkout. Prices arrive in two steps: createPriceRequestValues adds this
 * project's product id and quantity pair to a shared request list and returns an index.
 * updatePrice then stores the matching PriceItem and currency settings, which bindViewHolder
 * formats. Uploading uses a ProjectUploadManager that the subclass's createProjectUploadManager
 * builds lazily, and the item keeps it until cancelUpload drops it.
 */
package com.obvibex.photoservice.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.PriceInfo;
import com.obvibex.photoservice.api.models.PriceItem;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.rendering.ProjectThumbnailController;
import com.obvibex.photoservice.shoppingcart.ShoppingCartActionListener;
import com.obvibex.photoservice.shoppingcart.ShoppingCartItemViewHolder;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.ProductTitlesProvider;
import com.obvibex.photoservices.roomforproducts.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseShoppingCartItem implements ShoppingCartItem {

    // final fields
    public final MetaProject metaProject;
    private final MetaProjectRepository metaProjectRepository;
    private final Navigator navigator;
    private final PriceFormatter priceFormatter;

    // mutable fields
    private ProjectUploadManager projectUploadManager;
    /**
     * Set by updatePrice and cleared by clearPrice; null means no price is known and the row shows
     * a dash. The three currency strings below are only overwritten, never cleared.
     */
    public PriceItem priceItem;
    public String currencySymbol;
    public String currencyDecimalSeparator;
    public String currencyGroupSeparator;

    public BaseShoppingCartItem(@NonNull Navigator navigator,
                                @NonNull MetaProjectRepository metaProjectRepository,
                                @NonNull MetaProject metaProject,
                                @NonNull PriceFormatter priceFormatter) {

        this.navigator = navigator;
        this.metaProject = metaProject;
        this.metaProjectRepository = metaProjectRepository;
        this.priceFormatter = priceFormatter;
    }

    @NonNull
    @Override
    public List<Integer> createPriceRequestValues(int shoppingCartItemIndex, @NonNull ArrayList<Pair<Long, Integer>> productQuantityList) {
        // Adds exactly one pair to the shared request list and returns a one-element list.
        // updatePrice later uses that index to read this item's entry from the price response, so
        // the index and the appended pair must refer to the same position.
        List<Integer> indexList = new ArrayList<>();
        indexList.add(shoppingCartItemIndex);
        productQuantityList.add(new Pair<>(metaProject.getProductId(), metaProject.getItemOrderQuantity()));
        return indexList;
    }

    @NonNull
    @Override
    public Disposable openProject(@NonNull Activity hostActivity) {

        // Takes the item out of the cart (quantity 0) on an io thread, then opens the editor on
        // the main thread once the update completes; the returned Disposable lets the caller
        // cancel before navigation happens.
        return deleteItem(hostActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> navigator.showProjectEditor(hostActivity, metaProject, false, false));
    }

    @NonNull
    @Override
    public Completable deleteItem(@NonNull Context context) {
        // Only the cart count is cleared and the project itself stays stored. The quantity is
        // zeroed in memory right away, even before the returned Completable is subscribed.
        metaProject.setItemOrderQuantity(0);
        return metaProjectRepository.updateShoppingCartItemCount(metaProject);
    }

    @NonNull
    @Override
    public Completable setOrderedDate(@NonNull Context context, @Nullable Date lastOrdered) {

        // Zeroed synchronously so the count update chained below persists 0; andThen makes that
        // update wait until the ordered date has been stored.
        metaProject.setItemOrderQuantity(0);

        return metaProjectRepository.setLastOrdered(metaProject.getId(), lastOrdered)
                .andThen(metaProjectRepository.updateShoppingCartItemCount(metaProject))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public long getId() {
        return metaProject.getId();
    }

    // checkout

    @Override
    public long getProductId() {
        return metaProject.getProductId();
    }

    @Override
    public int getUploadStepCount(@NonNull Context context) {
        // Each checkout call creates the manager on first use, so the counts and the upload share
        // one instance.
        ensureProjectUploadManager(context);
        return projectUploadManager.getUploadStepCount();
    }

    @Override
    public int getUploadPictureCount(@NonNull Context context) {
        ensureProjectUploadManager(context);
        return projectUploadManager.getImageCount();
    }

    @Override
    public void bindUploadPreview(@NonNull Context context,
                                  @NonNull TextView productTitleTextView,
                                  @NonNull TextView productFormatTextView,
                                  @NonNull TextView priceTextView,
                                  @NonNull ImageView statusImageView,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull ImageView projectPreviewImageView,
                                  @NonNull FrameLayout backgroundFrameLayout) {

        // Only the title and thumbnail are set here; the format, price, status and progress views
        // passed in are not touched.
        productTitleTextView.setText(getTitle(context, metaProject.getProductId()));
        ProjectThumbnailController.setProjectThumbnailWithBackgroundShadow(context, metaProject, projectPreviewImageView, backgroundFrameLayout);
    }

    @Override
    public void cancelUpload() {
        // Requires a manager created by an earlier count or upload call. Clearing the field makes
        // the next such call build a fresh one.
        projectUploadManager.cancelUpload();
        projectUploadManager = null;
    }

    @WorkerThread
    @Override
    public List<CalculationItemModel> upload(@NonNull Context context,
                                             @NonNull ObvibexApi obvibexApi,
                                             @NonNull String uploadDirectoryName,
                                             @Nullable UploadCallback callback) throws Exception {
        // Meant for a worker thread; it propagates whatever the manager's upload throws, and the
        // callback may be null.
        ensureProjectUploadManager(context);

        return projectUploadManager.startUpload(context, obvibexApi, uploadDirectoryName, callback);
    }

    public abstract ProjectUploadManager createProjectUploadManager(Context context);

    public int getItemOrderCount() {
        return metaProject.getItemOrderQuantity();
    }

    @Override
    public int getShoppingCartItemCount() {
        // Counts as a single cart entry regardless of its order quantity.
        return 1;
    }

    @Override
    public void updatePrice(@NonNull PriceInfo priceInfo, @NonNull List<Integer> indexList) {
        // Picks the PriceItem at the index returned earlier by createPriceRequestValues; an index
        // past the end of the list throws IndexOutOfBoundsException.
        priceItem = priceInfo.getPriceItems().get(indexList.get(0));
        currencySymbol = priceInfo.getCurrency();
        currencyDecimalSeparator = priceInfo.getCurrencyDecimalSeparator();
        currencyGroupSeparator = priceInfo.getCurrencyGroupSeparator();
    }

    @Override
    public void clearPrice() {
        priceItem = null;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bindViewHolder(@NonNull Context context, @NonNull RecyclerView.ViewHolder holder, @NonNull ShoppingCartActionListener shoppingCartActionListener) {

        // The holder must be a ShoppingCartItemViewHolder; any other type throws
        // ClassCastException.
        final ShoppingCartItemViewHolder itemViewHolder = (ShoppingCartItemViewHolder) holder;

        itemViewHolder.mProductInformationLinearLayout.setOnClickListener(view -> {
            shoppingCartActionListener.onShoppingCartItemClicked(BaseShoppingCartItem.this);
        });

        long productId = metaProject.getProductId();

        String productTitle = getTitle(context, productId);
        itemViewHolder.mProjectTitleTextView.setText(productTitle);

        String attributes = getAttributes(context, productId);
        itemViewHolder.mProductFormatTextView.setText(attributes);

        String priceText;
        // With no price, whether updatePrice has not yet run or clearPrice has since removed it,
        // the row shows a dash at half opacity.
        if (priceItem == null) {
            priceText = "—";
            itemViewHolder.mProjectPriceTextView.setAlpha(0.5f);
        } else {
            priceText = priceFormatter.formatPrice(priceItem.getTotalPrice(), currencySymbol, currencyDecimalSeparator, currencyGroupSeparator);
            itemViewHolder.mProjectPriceTextView.setAlpha(1f);
        }
        itemViewHolder.mProjectPriceTextView.setText(priceText);

        // Display list price
        String listPriceText = null;
        // The struck-through list price appears only when it exceeds the charged price. For
        // example, a total of 19.90 with a standard price of 24.90 shows 24.90 struck out, while
        // equal prices hide it.
        if (priceItem != null && priceItem.getStandardTotalPrice() > priceItem.getTotalPrice()) {
            listPriceText = priceFormatter.formatPrice(priceItem.getStandardTotalPrice(), currencySymbol, currencyDecimalSeparator, currencyGroupSeparator);
        }
        if (listPriceText != null) {
            itemViewHolder.mProjectListPriceTextView.setVisibility(View.VISIBLE);
            // ORs the strike flag into the existing paint flags, so other flags on the recycled
            // view are kept.
            itemViewHolder.mProjectListPriceTextView.setPaintFlags(itemViewHolder.mProjectListPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemViewHolder.mProjectListPriceTextView.setText(listPriceText);
        } else {
            itemViewHolder.mProjectListPriceTextView.setVisibility(View.GONE);
        }

        showShoppingCartItemCounter(context, itemViewHolder, shoppingCartActionListener);

        ProjectThumbnailController.setProjectThumbnailWithBackgroundShadow(context, metaProject, itemViewHolder.mProjectPreviewImageView, itemViewHolder.mProjectPreviewBackgroundFrameLayout);
    }

    private void showShoppingCartItemCounter(Context context, ShoppingCartItemViewHolder itemViewHolder, ShoppingCartActionListener shoppingCartActionListener) {
        // One listener serves both buttons and tells them apart by view identity; it reads the
        // quantity at click time, not at bind time.
        View.OnClickListener onClickListener = view -> {

            if (view == itemViewHolder.mCounterAddItemImageView) {
                // Caps the quantity at 99: at 98 a tap gives 99, and at 99 taps do nothing.
                if (metaProject.getItemOrderQuantity() < 99) {
                    metaProject.setItemOrderQuantity(metaProject.getItemOrderQuantity() + 1);
                    // The model changes first, the repository write runs on io, and prices are
                    // re-requested on the main thread only after the write completes.
                    metaProjectRepository.updateShoppingCartItemCount(metaProject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> shoppingCartActionListener.updateAndRequestPrices(this));
                }

            } else if (view == itemViewHolder.mCounterRemoveItemImageView) {
                // Never goes below 1: at quantity 1 the tap asks for confirmation to delete the
                // item instead of decrementing.
                if (metaProject.getItemOrderQuantity() > 1) {
                    metaProject.setItemOrderQuantity(metaProject.getItemOrderQuantity() - 1);
                    metaProjectRepository.updateShoppingCartItemCount(metaProject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> shoppingCartActionListener.updateAndRequestPrices(this));
                } else {
                    String productTitle = ProductTitlesProvider.ShoppingCartDeleteProductDialog.getProductTitle(context, metaProject.getProductId());
                    String message = context.getString(R.string.IFIShoppingCartTableviewCell_deleteMessage, productTitle);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle(R.string.IFIShoppingCartTableviewCell_deleteTitle)
                            .setMessage(message);

                    // Not cancelable, so the user must choose remove or cancel; only remove calls
                    // requestItemDeletion, and cancel does nothing.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(R.string.IFIEditFormatViewController_remove,
                            (dialogInterface, i) -> shoppingCartActionListener.requestItemDeletion(this));
                    alertDialogBuilder.setNegativeButton(R.string.cancel,
                            (dialogInterface, i) -> {

                            });
                    alertDialogBuilder.show();
                }
            }
        };

        itemViewHolder.mCounterAddItemImageView.setOnClickListener(onClickListener);
        itemViewHolder.mCounterRemoveItemImageView.setOnClickListener(onClickListener);

        // Shows the quantity as of binding; later changes appear when the row is bound again.
        itemViewHolder.mCounterTextView.setText(String.valueOf(metaProject.getItemOrderQuantity()));
        itemViewHolder.mCounterTextView.setVisibility(View.VISIBLE);
        itemViewHolder.mCounterAddItemImageView.setVisibility(View.VISIBLE);
        itemViewHolder.mCounterRemoveItemImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronized so that concurrent callers create at most one manager per item until
     * cancelUpload clears it.
     */
    private synchronized void ensureProjectUploadManager(final Context context) {
        if (projectUploadManager == null) {
            projectUploadManager = createProjectUploadManager(context);
        }
    }

    private String getAttributes(@NonNull Context context, long productId) {
        return ProductTitlesProvider.ShoppingCart.getProductSubtitle(context, productId);
    }

    @NonNull
    private String getTitle(@NonNull Context context, long productId) {
        return ProductTitlesProvider.ShoppingCart.getProductTitle(context, productId);
    }
}
