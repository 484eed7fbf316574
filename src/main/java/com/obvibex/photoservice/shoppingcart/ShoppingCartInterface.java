/*
 * Abstract cart data source reached through one static instance, which stays null until
 * setInstance is called. Implementations return cart items and their count as RxJava Single
 * values, each method taking an Activity or a Context.
 */
package com.obvibex.photoservice.shoppingcart;

import android.app.Activity;
import android.content.Context;

import com.obvibex.photoservice.model.ShoppingCartItem;

import io.reactivex.Single;

import java.util.List;

public abstract class ShoppingCartInterface {
  public static final int MAX_CART_ITEMS = 9;
  private static ShoppingCartInterface instance;

  public static ShoppingCartInterface getInstance() {
    return instance;
  }

  public static void setInstance(ShoppingCartInterface instance) {
    ShoppingCartInterface.instance = instance;
  }

  public abstract Single<List<ShoppingCartItem>> getShoppingCartItems(Activity activity);

  public abstract Single<Integer> getShoppingCartItemCount(Activity activity);

  public abstract Single<List<ShoppingCartItem>> getRoomBasedShoppingCartItems(Context context);

}
