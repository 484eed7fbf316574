/*
 * Stateless final class with only a public no-argument constructor.
 */
package com.obvibex.photoservice.model;

public final class ParcelConstructorMarker {
    public ParcelConstructorMarker() {
    }
}
