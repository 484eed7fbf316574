/*
 * Empty final class with no members, state or behavior.
 */
package com.obvibex.libs.core.view.fragment;

public final class FragmentPlaceholder {
}
