/*
 * Holds one process-wide implementation in a static field read through getInstance. The field
 * stays null until setInstance runs. The abstract methods derive business unit type, country and
 * offer end text from a Context.
 */
package com.obvibex.photoservice.controller;

import android.content.Context;

import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.model.Country;

public abstract class UtilsInterface {

  private static UtilsInterface instance;

  public static UtilsInterface getInstance() {
    return instance;
  }

  public static void setInstance(UtilsInterface instance) {
    UtilsInterface.instance = instance;
  }

  public abstract BusinessUnitType getBusinessUnitTypeFromBundleBasedProductWorld(Context context);

  public abstract Country getCountryFromBundleBasedProductWorld(Context context);

  public abstract String getSpecialOfferValidToFromBundleBasedProductWorld(Context context, String bundleSpecialOfferValidTo);

}
