/*
 * ViewPager adapter that builds one card for each product family and optionally ends with a
 * web-link card. setProductCategoryFamilies sets the items, and instantiateItem inflates a card
 * and binds it by item type. A family card gets its image, name, description, price from the view
 * model's price map and currency via the catalog provider, and per-family transition names. A
 * web-link card hides the price and shows a link action. Clicks are forwarded to the listener,
 * which may be null, and getItemPosition forces every page to rebind after notifyDataSetChanged.
 */
package com.obvibex.photoservice.configurator;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.CurrencyModel;
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel;
import com.obvibex.photoservice.data.products.ProductFamily;
import com.obvibex.photoservice.data.products.ProductFamilyItem;
import com.obvibex.photoservice.data.products.ProductWebLink;
import com.obvibex.photoservice.models.products.prices.responses.PriceStats;
import com.obvibex.photoservice.providers.AppProductCatalogProvider;
import com.obvibex.photoservice.providers.ProductPriceFormatter;
import com.obvibex.photoservice.ui.configurator.ProductViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductTypePagerAdapter extends PagerAdapter {

    private final ProductViewModel productViewModel;
    private final AppProductCatalogProvider productCatalogProvider;
    /**
     * Built by this adapter from the formatter passed in, so every card shares the same
     * price-formatting helper.
     */
    private final ProductInfoPriceViewHelper priceViewHelper;
    private List<ProductFamilyItem> subCategories;
    @Nullable private OnItemClickListener onItemClickListener;
    /**
     * Only read when a card is bound, so a new colour reaches existing cards only after they are
     * rebuilt.
     */
    @ColorInt private int itemColor;

    public ProductTypePagerAdapter(
            ProductViewModel productViewModel,
            AppProductCatalogProvider productCatalogProvider,
            ProductPriceFormatter productPriceFormatter) {
        this.productViewModel = productViewModel;
        this.productCatalogProvider = productCatalogProvider;
        this.priceViewHelper = new ProductInfoPriceViewHelper(productPriceFormatter);
    }

    private void bindProductDescription(TextView productDescription, @StringRes int descriptionStringResId) {
        productDescription.setText(descriptionStringResId);

        // The listener removes itself first, so it runs only once, after the first layout. It then
        // caps the lines to those that fit the measured height, but never more than three. For
        // example, a height of 200 with a line height of 40 gives 5, capped to 3; a height of 50
        // gives 1.
        productDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                productDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int lines = productDescription.getHeight() / productDescription.getLineHeight();

                productDescription.setMaxLines(Math.min(3, lines));
                productDescription.setEllipsize(TextUtils.TruncateAt.END);
            }
        });

    }

    private void bindProductFamily(View containerView, ProductFamily productFamily) {
        final @StringRes int productNameStringResId = productFamily.getTitleResId();
        // The image is set only when the family has one, while the background colour is always
        // applied.
        final @Nullable Integer imageResourceId = productFamily.getImageResId();

        final ImageView productImageView = containerView.findViewById(R.id.product_item_image);
        productImageView.setBackgroundColor(itemColor);
        if (imageResourceId != null) {
            productImageView.setImageResource(imageResourceId);
        }

        final TextView productNameTextView = containerView.findViewById(R.id.product_name);
        productNameTextView.setText(productNameStringResId);

        final View priceFrame = containerView.findViewById(R.id.product_price_frame);
        final TextView priceTextView = containerView.findViewById(R.id.product_price);
        final TextView normalPriceTextView = containerView.findViewById(R.id.product_price_normal);
        final TextView specialPriceTextView = containerView.findViewById(R.id.product_price_special);
        final View specialOfferFrame = containerView.findViewById(R.id.product_discount_banner);

        final Map<Long, List<PriceInfoModel>> priceInfoListMap = this.productViewModel.getPricesByProductId();
        final CurrencyModel currencyModel = this.productViewModel.getCurrencyModel();

        // Float.MAX_VALUE is the marker for "no price found". It stays in place when the price
        // data, the currency or the stats value is missing.
        float price = Float.MAX_VALUE;
        float specialPrice = Float.MAX_VALUE;

        if (priceInfoListMap != null && currencyModel != null) {
            final PriceStats priceStats = this.productCatalogProvider.mapToProductsWithPrices(
                productFamily,
                currencyModel,
                priceInfoListMap,
                null
            ).getPriceStats();

            final Float priceStatsPrice = priceStats.getPrice();
            final Float priceStatsSpecialPrice = priceStats.getSpecialOfferPrice();
            // A special price counts only when a value is present and the stats also report that a
            // special price exists.
            if (priceStatsSpecialPrice!= null && priceStats.getHasSpecialPrice()) {
                specialPrice = priceStatsSpecialPrice;
            }

            if (priceStatsPrice != null) {
                price = priceStatsPrice;
            }
        }

        // The price frame is shown only when prices and currency are loaded and a regular price
        // was resolved.
        if (priceInfoListMap != null && currencyModel != null && price != Float.MAX_VALUE) {
            priceFrame.setVisibility(View.VISIBLE);

            // The catalog provider's needsFromLabel result is passed on as hasMultiplePrices.
            final boolean hasMultiplePrices = this.productCatalogProvider.needsFromLabel(productFamily, priceInfoListMap);

            this.priceViewHelper.applyPrice(
                priceTextView,
                specialPriceTextView,
                normalPriceTextView,
                price,
                specialPrice,
                currencyModel,
                hasMultiplePrices
            );
            // The discount banner follows whether a special price replaced its marker value.
            if (specialPrice < Float.MAX_VALUE) {
                specialOfferFrame.setVisibility(View.VISIBLE);
            } else {
                specialOfferFrame.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE rather than GONE keeps the price frame's space in the card.
            priceFrame.setVisibility(View.INVISIBLE);
            specialOfferFrame.setVisibility(View.GONE);
        }

        final @StringRes int descriptionStringResId = productFamily.getDescriptionShortResId();

        final TextView productDescription = containerView.findViewById(R.id.product_description);
        bindProductDescription(productDescription, descriptionStringResId);

        final View cardView = containerView.findViewById(R.id.product_card);

        // Suffixing each name with the family id keeps it unique per card. For example, a family
        // with id 7 gives "product_info_transition_image7".
        ViewCompat.setTransitionName(productImageView, "product_info_transition_image" + productFamily.getId());
        ViewCompat.setTransitionName(productNameTextView, "product_info_transition_title" + productFamily.getId());
        ViewCompat.setTransitionName(priceFrame, "product_info_transition_price" + productFamily.getId());
        ViewCompat.setTransitionName(specialOfferFrame, "product_info_transition_special_offer" + productFamily.getId());
        ViewCompat.setTransitionName(productDescription, "product_info_transition_description" + productFamily.getId());
        // This is the same view as cardView, so the bottom-frame transition name goes on the
        // clickable card.
        ViewCompat.setTransitionName(containerView.findViewById(R.id.product_card), "product_info_transition_bottom_frame" + productFamily.getId());

        // The listener is read at click time, so setting or clearing it after binding still takes
        // effect. The whole card view is passed along with the family.
        cardView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(productFamily, containerView);
            }
        });
    }

    private void bindProductWebLink(View containerView, ProductWebLink productWebLink) {

        final @DrawableRes int productImageResourceId = productWebLink.getImageResId();

        final ImageView productImageView = containerView.findViewById(R.id.product_item_image);
        productImageView.setImageResource(productImageResourceId);
        productImageView.setBackgroundColor(itemColor);

        final @StringRes int productNameStringResId = productWebLink.getTitleResId();
        final TextView productNameTextView = containerView.findViewById(R.id.product_name);
        productNameTextView.setText(productNameStringResId);

        final @StringRes int descriptionStringResId = productWebLink.getDescriptionShortResId();

        final TextView productDescription = containerView.findViewById(R.id.product_description);
        // Fixing the view to two lines makes the measured height, and so the cap computed after
        // layout, come to about two lines.
        productDescription.setLines(2);
        bindProductDescription(productDescription, descriptionStringResId);

        final View priceFrame = containerView.findViewById(R.id.product_price_frame);
        // A web-link card has no price, so its frame takes no space, and the discount banner keeps
        // its layout default.
        priceFrame.setVisibility(View.GONE);

        final View linkTextView = containerView.findViewById(R.id.product_weblink_action);
        linkTextView.setVisibility(View.VISIBLE);

        // Web-link clicks go through the action view only, not the card; the card itself gets no
        // click listener in this case.
        linkTextView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onWebLinkClick();
            }
        });
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // A fresh card is inflated for every page. An item that is neither a family nor a web link
        // is added unbound.
        View itemView = inflater.inflate(R.layout.view_item_product_pager_card, container, false);

        final ProductFamilyItem productFamilyItem = getItem(position);

        if (productFamilyItem instanceof ProductFamily) {
            final ProductFamily productFamily = (ProductFamily) productFamilyItem;

            bindProductFamily(itemView, productFamily);

        } else if (productFamilyItem instanceof ProductWebLink) {
            final ProductWebLink productWebLink = (ProductWebLink) productFamilyItem;

            bindProductWebLink(itemView, productWebLink);
        }

        container.addView(itemView);

        return itemView;
    }

    public void setProductCategoryFamilies(List<ProductFamily> productFamilyFpoList, @Nullable ProductWebLink productWebLink) {
        // The families are copied into a new list and the web link is added last. For example,
        // three families plus a link give four pages, with the link at index 3.
        List<ProductFamilyItem> items = new ArrayList<ProductFamilyItem>(productFamilyFpoList);
        if (productWebLink != null) {
            items.add(productWebLink);
        }

        this.subCategories = items;
    }

    private ProductFamilyItem getItem(int position) {
        return subCategories.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // No per-position state is cached, so destroying a page only detaches its view.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Throws until setProductCategoryFamilies has been called, so the list must be set before
        // the adapter is attached.
        return subCategories.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged. That is how new items, prices or colours get rebound.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setItemBackgroundColor(@ColorInt int itemColor) {
        this.itemColor = itemColor;
    }

    public interface OnItemClickListener {
        void onItemClick(ProductFamily productFamily, View childView);
        void onWebLinkClick();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
