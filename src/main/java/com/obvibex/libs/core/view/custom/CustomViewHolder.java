/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.obvibex.libs.core.view.custom;

public final class CustomViewHolder {
}
