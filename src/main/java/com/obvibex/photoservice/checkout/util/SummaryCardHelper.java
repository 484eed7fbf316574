/*
 * Fills the checkout summary cards: a product price grid with an optional totals block, generic
 * title/content cards with an edit button, and text blocks for the customer address and the
 * payment method. initProductSummaryCard clears the card's linear layout and adds one row per
 * ordered item. It then either hides the last row's separator or replaces it with a long one and
 * appends total, shipping, an optional voucher discount and the invoice total. Every row is
 * inflated from the same grid-entry layout, so separators are adjusted on the returned row views
 * after they are added. The helper keeps no state of its own.
 */
package com.obvibex.photoservice.checkout.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.datatrans.payment.AliasPaymentMethodCreditCard;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.DBHelper;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.checkout.ProductPriceModel;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.checkout.models.PaymentInformation;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservice.util.ProductTitlesProvider;

import java.util.List;

public class SummaryCardHelper {
  private static SummaryCardHelper instance = null;

  /**
   * Creates the shared instance on the first call and returns that same object afterwards.
   */
  public static SummaryCardHelper getInstance() {
    if (instance == null) instance = new SummaryCardHelper();
    return instance;
  }

  /**
   * Each grid row carries two separators, a short product_separator and a product_separator_long;
   * only the short one is touched here.
   */
  private void hideSeparator(View priceEntry) {
    priceEntry.findViewById(R.id.product_separator).setVisibility(View.GONE);
  }

  /**
   * Hides the short separator first so a row never shows both separators at once.
   */
  private void showLongSeparator(View priceEntry) {
    hideSeparator(priceEntry);
    priceEntry.findViewById(R.id.product_separator_long).setVisibility(View.VISIBLE);
  }

  /**
   * Masks all but the last four characters and groups the output in blocks of four. For example, a
   * 16-character input becomes "**** **** **** " followed by its last four characters. Input of
   * four characters or fewer is kept unmasked, and empty input gives "".
   */
  private String parseMaskedNumber(String cardNumber) {
    StringBuilder stringBuilder = new StringBuilder();
    int lenghth = cardNumber.length();
    for (int i = 0; i < lenghth; i++) {
      // Inserts a space before indexes 4, 8, 12 and so on, but never before the first character.
      if (i != 0 && i % 4 == 0) stringBuilder.append(' ');

      if (i < lenghth - 4) stringBuilder.append('*');
      else stringBuilder.append(cardNumber.charAt(i));
    }

    return stringBuilder.toString();
  }

  //adds price summary, eg.: Total price, shipping, invoice total etc. at the bottom
  private void addPriceSummaryToSummaryCard(Context context, OrderSummaryModel orderSummary,
      LinearLayout layout, PriceFormatter priceFormatter) {
    // Appends rows in display order: net total, shipping, the voucher discount if there is one,
    // then the invoice total. All amounts go through floatValue() before formatting.
    View totalPriceEntry = addPriceGridEntry(context, layout,
        context.getString(R.string.checkout_products_price_total),
        priceFormatter.formatPrice(orderSummary.getTotalNet().floatValue(), orderSummary.getCurrency()));

    // The net total row never carries a separator, so the only divider in this block sits above
    // the invoice total.
    hideSeparator(totalPriceEntry);

    View shippingCostEntry = addPriceGridEntry(context, layout,
        context.getString(R.string.IFIShoppingCartViewController_shippingCost),
        priceFormatter.formatPrice(orderSummary.getTotalShipping().floatValue(), orderSummary.getCurrency()));

    // Uses an exact float comparison, so the discount row is added for any non-zero amount. Its
    // formatted value is prefixed with "- ".
    if (orderSummary.getTotalVoucherDiscount().floatValue() != 0.0F) {
      hideSeparator(shippingCostEntry);
      //show 'Gutschein' information line item
      View discountEntry = addPriceGridEntry(context, layout,
              context.getString(R.string.voucher_summary_card_title),
              "- " + priceFormatter.formatPrice(orderSummary.getTotalVoucherDiscount().floatValue(), orderSummary.getCurrency())
            );
      //highlight with green text color
      ((TextView) discountEntry.findViewById(R.id.product_name)).setTextColor(context.getResources().getColor(R.color.obvibex_green));
      ((TextView) discountEntry.findViewById(R.id.product_total)).setTextColor(context.getResources().getColor(R.color.obvibex_green));
      shippingCostEntry = discountEntry; //shippingCostEntry should generally be the item right before the invoice total
    }

    // Sets the long separator on whichever row was added last before the invoice total: shipping,
    // or the discount row when there is one.
    showLongSeparator(shippingCostEntry);

    SpannableStringBuilder invoiceTotalTitle = new SpannableStringBuilder
        (context.getString(R.string.checkout_invoice_total));
    // With SPAN_EXCLUSIVE_EXCLUSIVE the bold span covers only the current title text, so the VAT
    // note appended next stays regular weight.
    invoiceTotalTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
        invoiceTotalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    invoiceTotalTitle.append(" ").append(context.getString(R.string.IfoInclVat));

    View invoiceTotalEntry = addPriceGridEntry(context, layout, invoiceTotalTitle,
        priceFormatter.formatPrice(orderSummary.getTotal().floatValue(), orderSummary.getCurrency()));

    //make invoice total bold
    TextView productTotalLabel =
        (TextView) invoiceTotalEntry.findViewById(R.id.product_total);
    productTotalLabel.setTextAppearance(context, R.style.TextStyle_Title);

    // The invoice total is the last row, so it gets no separator.
    hideSeparator(invoiceTotalEntry);
  }

  //creates a single gridline entry (product name, product price)
  private View addPriceGridEntry(Context context, LinearLayout layout,
      CharSequence productName, String productPrice) {
    // Inflates without attaching so the row takes the parent's layout params. It is then added
    // explicitly, which lets the caller adjust it after insertion.
    View priceEntry = LayoutInflater.from(context)
        .inflate(R.layout.product_summary_grid_entry, layout, false);

    TextView productNameLabel =
        (TextView) priceEntry.findViewById(R.id.product_name);
    productNameLabel.setText(productName);

    TextView productPriceLabel =
        (TextView) priceEntry.findViewById(R.id.product_total);
    productPriceLabel.setText(productPrice);

    // Rows are appended at the end, so they appear in the order the methods are called.
    layout.addView(priceEntry);

    return priceEntry;
  }

  //adds all products to dynamic layout, shows discount label if product is discounted
  private View addProductPriceGridEntries(Context context, OrderSummaryModel orderSummary,
      DaoSession session, PriceFormatter priceFormatter, LinearLayout layout) {
    // Holds the last row added so the caller can set its separator; it stays null when there are
    // no items.
    View productEntry = null;
    // Only the first inner list of getItems() is rendered; any further lists are not shown.
    List<ProductPriceModel> products = orderSummary.getItems().get(0);
    for (int i = 0; i < products.size(); i++) {

      ProductPriceModel product = products.get(i);

      String title = getProductTitle(context, session, product);

      //add entry to price grid
      productEntry = addPriceGridEntry(context, layout,
          product.getQuantity() + "× " + title,
          priceFormatter.formatPrice(product.getTotal().floatValue(), orderSummary.getCurrency()));

      //if product has discount, show it
      if (!product.getUseStandardPrice()) {
        TextView regularProductPriceLabel =
            (TextView) productEntry.findViewById(R.id.product_without_action_total);
        regularProductPriceLabel.setText(priceFormatter.formatPrice(product.getStandardTotal().floatValue(),
            orderSummary.getCurrency()));
        // OR-ing the flag keeps whatever paint flags the label already had.
        regularProductPriceLabel.setPaintFlags(
            regularProductPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        regularProductPriceLabel.setVisibility(View.VISIBLE);
      }
    }
    return productEntry;
  }

  public void initProductSummaryCard(Context context, View container, OrderSummaryModel orderSummary,
      DaoSession session, PriceFormatter priceFormatter, boolean showGrandTotal) {
    // A null summary leaves the card exactly as it was.
    if (orderSummary != null) {
      LinearLayout layout = (LinearLayout) container.findViewById(R.id.product_summary_linear_layout);
      // Clearing first means repeated calls rebuild the grid instead of appending duplicate rows.
      layout.removeAllViews();

      View productEntry = addProductPriceGridEntries(context, orderSummary, session, priceFormatter, layout);
      if (showGrandTotal) {
        //sets long separator to show its more important, and adds bottom price breakdown (total, shipping, invoice total etc.)
        showLongSeparator(productEntry);
        addPriceSummaryToSummaryCard(context, orderSummary, layout, priceFormatter);
      } else hideSeparator(productEntry);
    }
  }

  /**
   * title and buttonTitle are string resource ids. Without a listener the button is hidden and
   * buttonTitle is ignored.
   */
  public void initSummaryCard(View containerView, int title, int buttonTitle, CharSequence content,
      View.OnClickListener onEditButtonClicked) {
    ((TextView) containerView.findViewById(R.id.summary_title)).setText(title);
    TextView buttonText = ((TextView) containerView.findViewById(R.id.text_button));
    if (onEditButtonClicked != null) {
      buttonText.setText(buttonTitle);
      buttonText.setOnClickListener(onEditButtonClicked);
    }
    else buttonText.setVisibility(View.GONE);
    ((TextView) containerView.findViewById(R.id.content)).setText(content);
  }

  /**
   * Builds a newline-separated address block from every non-null part. The trailing newline is
   * stripped at the end.
   */
  public String parseCustomerInformation(Context context, CustomerInformation customerInformation,
      boolean includePhone) {

    StringBuilder contactInfo = new StringBuilder();

    String firstName = customerInformation.getFirstName();
    String lastName = customerInformation.getLastName();
    String titleAndName = String.format("%s %s",
        firstName,
        lastName);

    // String.format turns a null part into the text "null", so the name line is added only when
    // both parts are present.
    if (firstName != null && lastName != null) addLineToCustomerAddress(contactInfo,
        titleAndName);
    // Only null parts are skipped; an empty string still produces a blank line.
    addLineToCustomerAddress(contactInfo, customerInformation.getAddressAdditionCompany());
    addLineToCustomerAddress(contactInfo, customerInformation.getStreetAndNo());

    String postcode = customerInformation.getPostcode();
    String city = customerInformation.getCity();
    String county = customerInformation.getCounty();
    // The country is always needed, because its name comes from a string resource id.
    String countryNameString = context.getResources().
        getString(customerInformation.getCountry().getCountryName());
    StringBuilder addressLine = new StringBuilder();

    // Joins the locality parts. For example, postcode "1234", city "Town", no county and country
    // "Land" gives "1234 Town, Land". The country is always preceded by ", ", even when postcode
    // and city are empty.
    if (postcode != null && !postcode.isEmpty()) addressLine.append(postcode).append(" ");
    if (city != null && !city.isEmpty()) addressLine.append(city);
    if (county != null && !county.isEmpty()) addressLine.append(", ").append(county);
    addressLine.append(", ").append(countryNameString);

    addLineToCustomerAddress(contactInfo, addressLine.toString());

    // The phone line is added only when requested and present; it is formatted through a string
    // resource that wraps the number.
    if (includePhone && customerInformation.getPhoneNumber() != null)
      addLineToCustomerAddress(contactInfo, context.getString(R.string.checkout_address_mobilePhone,
          customerInformation.getPhoneNumber()));

    addLineToCustomerAddress(contactInfo, customerInformation.getEmail());
    // Removes the final '\n' left by the last addLineToCustomerAddress call; an empty builder is
    // left untouched.
    if (contactInfo.length() > 0) contactInfo.setLength(contactInfo.length() - 1);

    return contactInfo.toString();
  }

  /**
   * Returns "" for null input. A credit card gives three lines: card type name, masked number, and
   * "hint: month/yy". The year keeps only the characters after its first two, and the month is not
   * zero-padded.
   */
  public CharSequence parsePaymentInformation(Context context,
      PaymentInformation paymentInformation) {
    if (paymentInformation == null) return "";
    switch (paymentInformation.getPaymentMethodType()) {
      case CREDITCARD:
        // Under CREDITCARD the alias is cast to the credit-card subtype.
        AliasPaymentMethodCreditCard card = (AliasPaymentMethodCreditCard) paymentInformation
            .getAliasPaymentMethod();
        // Without a stored card alias, only the generic credit card title is shown.
        if (card != null)
          return card.getType().getName()
              + "\n"
              + parseMaskedNumber(card.getMaskedCardNumber())
              + "\n"
              + context.getString(R.string.credit_card_validation_date_hint)
              + ": "
              + card.getExpiryDateMonth()
              + "/"
              + String.valueOf(card.getExpiryDateYear()).substring(2);
        else return context.getString(R.string.credit_card_title);
      case INVOICE:
        return context.getString(R.string.invoice_card_title);
      case PAYPAL:
        return context.getString(R.string.paypal_card_title);
      default:
        // Payment types without a specific case fall back to the enum's own getName().
        return paymentInformation.getPaymentMethodType().getName();
    }
  }

  private void addLineToCustomerAddress(StringBuilder stringBuilder, String line) {
    // Every appended line ends in '\n'; null lines add nothing.
    if (line != null) stringBuilder.append(String.format("%s\n", line));
  }

  private String getBundleBasedProductTitle(Context context, Product product) {
    return context.getString(product.getTitle().getResourceId());
  }

  private String getRoomBasedProductTitle(Context context, Long productId) {
    return ProductTitlesProvider.CheckoutOrderItem.getProductTitle(context, productId);
  }

  /**
   * Checks are made in this order: book or booklet and calendar use the room-based titles; digital
   * prints become "print title, format title"; anything else uses the product from the store
   * database if one exists, otherwise the room-based title.
   */
  private String getProductTitle(Context context, DaoSession session, ProductPriceModel product) {
    Long productId = product.getProductId();
    // The database lookup runs for every product, although only the final branch uses its result.
    Product productModel = DBHelper.queryIfoStoreProduct(session, productId);

    if (ProductProvider.isBookOrBooklet(productId)) {
      return getRoomBasedProductTitle(context, productId);
    } else if (ProductProvider.isCalendar(productId)) {
      return getRoomBasedProductTitle(context, productId);
    } else if (ObvibexProductProvider.isDigitalPrint(productId.intValue())) {
      // The format title is resolved using the business unit value taken from the application
      // context.
      return context.getString(R.string.Print_title)
          + ", "
          + AssetUtils.getPrintFormatTitle(
          context, productId.longValue(), UtilsInterface
              .getInstance()
              .getBusinessUnitTypeFromBundleBasedProductWorld(context.getApplicationContext())
              .getValue());
    } else {
      if (productModel != null) {
        return getBundleBasedProductTitle(context, productModel);
      } else {
        return getRoomBasedProductTitle(context, productId);
      }
    }
  }
}
