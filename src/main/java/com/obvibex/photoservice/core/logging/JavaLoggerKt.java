/*
 * Static Java entry points that return a JavaLogger for a string tag or for an object, each
 * delegating to JavaLogger.Companion.of.
 */
package com.obvibex.photoservice.core.logging;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class JavaLoggerKt {
    @JvmStatic
    @NotNull
    public static JavaLogger loggerForTag(@NotNull String tag) {
        return JavaLogger.Companion.of(tag);
    }

    @JvmStatic
    @NotNull
    public static JavaLogger loggerFor(@NotNull Object object) {
        return JavaLogger.Companion.of(object);
    }
}
