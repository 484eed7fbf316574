/*
 * Exposes one public static BuildFlags field, null until some code assigns it.
 */
package com.obvibex.photoservice;

public class DevModeBridge {
    public static BuildFlags buildFlags;
}
