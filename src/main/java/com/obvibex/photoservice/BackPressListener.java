/*
 * Callback interface whose single method returns a boolean when a back press is reported.
 */
package com.obvibex.photoservice;

public interface BackPressListener {
  boolean onBackPressed();
}
