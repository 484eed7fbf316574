/*
 * Reads a named asset into a String, then closes its reader.
 */
package com.obvibex.photoservice.core.android.extensions.assetmanager

import android.content.res.AssetManager

fun AssetManager.read(fileName: String): String = open(fileName).bufferedReader().use { it.readText() }
