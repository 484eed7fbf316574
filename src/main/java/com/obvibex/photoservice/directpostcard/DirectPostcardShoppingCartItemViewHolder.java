/*
 * Holds the views of one postcard cart row, looked up once by ID when the holder is created so
 * that DirectPostcardShoppingCartItem.bindViewHolder can write to them on every bind without
 * searching again. The fields are public and mutable and are read directly by that binding code.
 */
package com.obvibex.photoservice.directpostcard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservices.roomforproducts.R;

public class DirectPostcardShoppingCartItemViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mProductInformationLinearLayout;
    public FrameLayout mProjectPreviewBackgroundFrameLayout;
    public ImageView mProjectPreviewImageView;
    public TextView mProjectTitleTextView;
    public TextView mProductFormatTextView;
    public TextView mProductSubTypeTextView;

    public TextView mProjectPriceTextView;
    public TextView mProjectListPriceTextView;

    /**
     * Container that bindViewHolder empties and refills with a divider and a row for each
     * recipient.
     */
    public LinearLayout mPostcardRecipientsLayout;

    public DirectPostcardShoppingCartItemViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes the view with that ID is of that widget type; if the ID is absent from
        // the inflated layout the field stays null.
        mProductInformationLinearLayout = (LinearLayout) itemView.findViewById(R.id.product_information_view);
        mProjectPreviewBackgroundFrameLayout = (FrameLayout) itemView.findViewById(R.id.project_item_logo_background);
        mProjectPreviewImageView = (ImageView) itemView.findViewById(R.id.project_item_logo);
        mProjectTitleTextView = (TextView) itemView.findViewById(R.id.project_item_title);
        mProductFormatTextView = (TextView) itemView.findViewById(R.id.project_item_format);
        mProductSubTypeTextView = (TextView) itemView.findViewById(R.id.project_item_subtype);

        mPostcardRecipientsLayout =
                (LinearLayout) itemView.findViewById(R.id.directpostcard_shoppinng_cart_recipients_layout);

        mProjectPriceTextView = (TextView) itemView.findViewById(R.id.item_price_text_view);
        mProjectListPriceTextView = (TextView) itemView.findViewById(R.id.item_list_price_text_view);
    }
}
