/*
 * Empty final class with no members in the activity package.
 */
package com.obvibex.libs.core.controller.activity;

public final class PlaceholderStub {
}
