/*
 * Declares an empty final class with no members or behaviour.
 */
package com.obvibex.photoservice.view;

public final class ViewPlaceholder {
}
