/*
 * Presents a direct postcard project in the shopping cart as a single entry with one row per back
 * page, and supplies its pricing and upload hooks. The back page list drives the rest: its size
 * gives the cart item count, the recipient count text, the quantity in price requests and the page
 * count of the upload manager. bindViewHolder reads the inherited priceItem and currency fields,
 * showing dashes while priceItem is null. createProjectUploadManager hands the same project and
 * back page list to DirectPostcardUploadManager.
 */
package com.obvibex.photoservice.directpostcard;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.api.models.PriceItem;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.directpostcard.checkout.DirectPostcardUploadManager;
import com.obvibex.photoservice.model.BaseShoppingCartItem;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;
import com.obvibex.photoservice.rendering.ProjectThumbnailController;
import com.obvibex.photoservice.shoppingcart.ShoppingCartActionListener;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

public class DirectPostcardShoppingCartItem extends BaseShoppingCartItem {

    private final DirectPostcardProject project;
    /**
     * One entry per recipient. The same list object is passed to the upload manager, so the cart
     * row and the upload work from the same pages.
     */
    private final List<DirectPostcardBackPage> backPages;
    private final PriceFormatter priceFormatter;

    public DirectPostcardShoppingCartItem(Navigator navigator, MetaProjectRepository metaProjectRepository,
                                          MetaProject metaProject,
                                          PriceFormatter priceFormatter, DirectPostcardProject project,
                                          List<DirectPostcardBackPage> backPages) {
        super(navigator, metaProjectRepository, metaProject, priceFormatter);
        this.priceFormatter = priceFormatter;
        this.project = project;
        this.backPages = backPages;
    }

    @Override
    public int getShoppingCartItemCount() {
        // Counts recipients, not projects, so a postcard sent to three recipients reports 3.
        return backPages.size();
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder,
                               ShoppingCartActionListener actionListener) {
        // The cast holds only if the holder was created for the postcard item layout; any other
        // holder type throws ClassCastException.
        DirectPostcardShoppingCartItemViewHolder holder = (DirectPostcardShoppingCartItemViewHolder) viewHolder;

        holder.mProductInformationLinearLayout.setOnClickListener(v -> actionListener.onShoppingCartItemClicked(this));

        final String productName = ProductProvider.getFullName(context, metaProject.getProductId());
        final String productFormat = ProductProvider.getFormatWithUnit(context, metaProject.getProductId());
        final String productFormattedTitle = String.format("%s %s", context.getString(R.string.IfoProductFormat),
                productFormat);
        // The recipient count both selects the plural form and fills in the number.
        final String recipientsCountFormatted = context.getResources().getQuantityString(
            R.plurals.recipients_count, backPages.size(), backPages.size());

        holder.mProjectTitleTextView.setText(productName);
        holder.mProductFormatTextView.setText(productFormattedTitle);
        holder.mProductSubTypeTextView.setText(recipientsCountFormatted);
        // Holders are recycled, so earlier recipient rows and dividers are cleared first; without
        // this each rebind would append another full set.
        holder.mPostcardRecipientsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        for (DirectPostcardBackPage backPage : backPages) {
            // Attached at once, so a divider sits above every recipient row, the first one
            // included.
            inflater.inflate(R.layout.divider, holder.mPostcardRecipientsLayout, true);

            // Inflated against the container for its layout params but not attached, so the texts
            // are filled before addView at the end of the loop.
            View productsItemView = inflater.inflate(R.layout.view_item_directpostcard_shopping_cart_recipient_item,
                    holder.mPostcardRecipientsLayout, false);
            TextView recipientNameTextView = (TextView) productsItemView.findViewById(
                    R.id.directpostcard_shoppinng_cart_recipient_name);
            TextView recipientPriceTextView = (TextView) productsItemView.findViewById(
                    R.id.directpostcard_shoppinng_cart_recipient_price);

            recipientNameTextView.setText(backPage.getRecipient().getName());
            // Without a price item each row shows a dash; otherwise it shows the single price, the
            // same value on every row.
            if (priceItem == null) {
                recipientPriceTextView.setText("—");
            } else {
                recipientPriceTextView.setText(
                    priceFormatter.formatPrice(
                        priceItem.getSinglePrice(),
                        currencySymbol,
                        currencyDecimalSeparator,
                        currencyGroupSeparator
                    )
                );
            }
            holder.mPostcardRecipientsLayout.addView(productsItemView);
        }

        // The total is dimmed to half opacity while it is a dash and set back to full opacity
        // otherwise, because a recycled holder may keep the previous alpha.
        if (priceItem == null) {
            holder.mProjectPriceTextView.setText("—");
            holder.mProjectPriceTextView.setAlpha(0.5f);
        } else {
            holder.mProjectPriceTextView.setText(
                    priceFormatter.formatPrice(
                            priceItem.getTotalPrice(),
                            currencySymbol,
                            currencyDecimalSeparator,
                            currencyGroupSeparator
                    )
            );
            holder.mProjectPriceTextView.setAlpha(1.0f);
        }

        // A struck-through list price appears only when the standard total exceeds the actual
        // total: standard 12.00 with total 9.00 shows 12.00 crossed out, while equal totals or a
        // null price item hide the view.
        String listPriceText = (priceItem == null || priceItem.getStandardTotalPrice() <= priceItem.getTotalPrice()) ?
                null
                : priceFormatter.formatPrice(priceItem.getStandardTotalPrice(),
                                             currencySymbol, currencyDecimalSeparator, currencyGroupSeparator);

        if (listPriceText != null) {
            holder.mProjectListPriceTextView.setVisibility(View.VISIBLE);
            // The strike flag is ORed in so the view's other paint flags stay set.
            holder.mProjectListPriceTextView.setPaintFlags(holder.mProjectListPriceTextView.getPaintFlags()
                                                               | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mProjectListPriceTextView.setText(listPriceText);
        } else {
            holder.mProjectListPriceTextView.setVisibility(View.GONE);
        }

        ProjectThumbnailController.setProjectThumbnailWithBackgroundShadow(context, metaProject,
                holder.mProjectPreviewImageView, holder.mProjectPreviewBackgroundFrameLayout);
    }

    @Override
    public int getItemOrderCount() {
        return 1;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public List<Integer> createPriceRequestValues(int quantity,
                                                  ArrayList<Pair<Long, Integer>> productIdsWithQuantity) {
        final List<Integer> quantityAndModifiers = new ArrayList<>();
        // The returned list holds only the caller's quantity; no modifiers are added.
        quantityAndModifiers.add(quantity);

        // Mutates the caller's list by adding this product with the recipient count, so three back
        // pages add the pair (product id, 3).
        productIdsWithQuantity.add(new Pair<Long, Integer>(metaProject.getProductId(),
                backPages.size()));
        return quantityAndModifiers;
    }

    @Override
    public ProjectUploadManager createProjectUploadManager(final Context context) {
        return new DirectPostcardUploadManager(metaProject, context, project, backPages);
    }

}
