/*
 * Declares an empty final class with no fields or methods.
 */
package com.obvibex.photoservice.rendering;

public final class RenderingMarker {
}
