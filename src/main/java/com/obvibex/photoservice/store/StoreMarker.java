/*
 * Declares an empty final class with no members.
 */
package com.obvibex.photoservice.store;

public final class StoreMarker {}
