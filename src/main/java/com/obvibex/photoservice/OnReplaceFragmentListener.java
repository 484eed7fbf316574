/*
 * Lets fragments ask their host to swap in another fragment, with back-stack and tag options.
 */
package com.obvibex.photoservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface OnReplaceFragmentListener {
    void replaceFragment(@NonNull Fragment targetFragment, boolean addToBackStack, @Nullable String tag, boolean isPopBackStack);
}
