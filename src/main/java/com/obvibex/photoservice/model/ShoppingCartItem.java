/*
 * Defines what each shopping cart entry must support: binding list and upload views, pricing,
 * deletion, opening its project, uploading and recording an order date. Slow operations return
 * RxJava Completable or Disposable values, which callers subscribe to or dispose of. Pricing runs
 * in two steps, where createPriceRequestValues builds request values and updatePrice later
 * receives the resulting PriceInfo, while clearPrice drops it.
 */
package com.obvibex.photoservice.model;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.PriceInfo;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.shoppingcart.ShoppingCartActionListener;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ShoppingCartItem {

    void bindViewHolder(Context context, RecyclerView.ViewHolder holder, ShoppingCartActionListener actionListener);

    void updatePrice(PriceInfo priceInfo, List<Integer> priceStrings);

    Completable deleteItem(Context context);

    int getItemViewType();

    int getShoppingCartItemCount();

    /**
     * The returned Disposable lets the caller stop the open operation, for example when the
     * activity goes away.
     */
    Disposable openProject(Activity activity);

    void bindUploadPreview(Context context, TextView title, TextView subTitle, TextView progressText,
                           ImageView imageView, ProgressBar progressBar, ImageView progressImage, FrameLayout frameLayout);

    int getUploadPictureCount(Context context);

    List<Integer> createPriceRequestValues(int realQuantity, ArrayList<Pair<Long, Integer>> digitalPrints);

    long getProductId();

    void clearPrice();

    int getUploadStepCount(Context context);

    /**
     * Declared to throw any Exception, so callers must handle failure; progress is reported
     * through the callback while the calculation items are returned.
     */
    List<CalculationItemModel> upload(Context context, ObvibexApi obvibexApi, String businessUnitsNumber, UploadCallback callback) throws Exception;

    void cancelUpload();

    long getId();

    Completable setOrderedDate(Context context, Date date);
}
