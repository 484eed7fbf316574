/*
 * One state per pack, then done; the library's flow keeps reporting.
 */
@file:JvmName("AssetPackManagerKtx")

package com.google.android.play.core.ktx

import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stand-in for Play Asset Delivery's Kotlin extensions (asset-delivery-ktx is not served): the
 * stand-in manager has every pack, so the progress flow gives each pack's state once and fetching
 * has nothing to download.
 */
fun AssetPackManager.requestProgressFlow(packs: List<String>): Flow<AssetPackState> =
    flowOf(*packs.map { getPackState(it) }.toTypedArray())

suspend fun AssetPackManager.requestFetch(packs: List<String>): List<AssetPackState> =
    packs.map { getPackState(it) }
