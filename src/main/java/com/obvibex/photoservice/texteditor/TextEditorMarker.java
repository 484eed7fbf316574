/*
 * Declares TextEditorMarker, a final class with no fields or methods, so it holds no state or
 * behavior and cannot be subclassed.
 */
package com.obvibex.photoservice.texteditor;

public final class TextEditorMarker {
}
