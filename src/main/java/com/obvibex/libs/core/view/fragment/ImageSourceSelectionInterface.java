/*
 * Callback for asking a host to refresh its page fragments.
 */
package com.obvibex.libs.core.view.fragment;

public interface ImageSourceSelectionInterface {

    void notifyFragmentChanged();
}
