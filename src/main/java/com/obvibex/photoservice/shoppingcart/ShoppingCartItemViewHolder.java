/*
 * Holds the views of one cart row, looked up once in the constructor so that binding a row needs
 * no further findViewById calls. The fields are public so that binding code can fill in the title,
 * format, subtype, print formats, prices, preview image, and the item counter with its add and
 * remove buttons.
 */
package com.obvibex.photoservice.shoppingcart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.commonresources.R;

public class ShoppingCartItemViewHolder extends RecyclerView.ViewHolder {
  public LinearLayout mProductInformationLinearLayout;
  public TextView mProjectTitleTextView;
  public TextView mProductFormatTextView;
  public TextView mProductSubTypeTextView;
  public LinearLayout mPrintFormatsLinearLayout;
  public TextView mProjectPriceTextView;
  public TextView mProjectListPriceTextView;
  public ImageView mProjectPreviewImageView;
  public FrameLayout mProjectPreviewBackgroundFrameLayout;
  public TextView mCounterTextView;
  public ImageView mCounterAddItemImageView;
  public ImageView mCounterRemoveItemImageView;

  /**
   * Ids come from the commonresources R class, so the row layout passed in must define them;
   * findViewById returns null for any id the layout lacks, leaving that field null.
   */
  public ShoppingCartItemViewHolder(View itemView) {
    super(itemView);
    mProductInformationLinearLayout =  itemView.findViewById(R.id.product_information_view);
    mProjectPreviewImageView = itemView.findViewById(R.id.project_item_logo);
    mProjectPreviewBackgroundFrameLayout = itemView.findViewById(R.id.project_item_logo_background);
    mProjectTitleTextView = itemView.findViewById(R.id.project_item_title);
    mProductFormatTextView = itemView.findViewById(R.id.project_item_format);
    mProductSubTypeTextView = itemView.findViewById(R.id.project_item_subtype);
    mPrintFormatsLinearLayout = itemView.findViewById(R.id.project_digital_photos_formats);
    mProjectPriceTextView = itemView.findViewById(R.id.item_price_text_view);
    mProjectListPriceTextView = itemView.findViewById(R.id.item_list_price_text_view);
    mCounterTextView = itemView.findViewById(R.id.item_counter_text_view);
    mCounterAddItemImageView = itemView.findViewById(R.id.item_add_button);
    mCounterRemoveItemImageView = itemView.findViewById(R.id.item_remove_button);
  }
}
