/*
 * Callback interface whose single no-argument method signals a country change to implementers.
 */
package com.obvibex.photoservice.providers;

public interface OnCountryChangedListener {
  void onCountryChanged();
}
