/*
 * Reports storage and RAM sizes in bytes. Internal figures come from a StatFs on the data
 * directory. External figures come from a StatFs on the external storage directory, and only while
 * that storage is mounted. Total RAM comes from ActivityManager memory info. Each getter builds a
 * fresh StatFs, so every read reflects the moment of the call.
 */
package com.obvibex.photoservice.core.android.system

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

class MemoryInfoProvider(private val context: Context) {

    val availableInternalMemorySize: Long
        get() {
            val stats = internalStorageStats
            // Bytes are block size times block count: 4096-byte blocks with 1000 free give
            // 4,096,000.
            return stats.blockSizeLong * stats.availableBlocksLong
        }

    val totalInternalMemorySize: Long
        get() {
            val stats = internalStorageStats
            return stats.blockSizeLong * stats.blockCountLong
        }

    /**
     * Falls back to 0 when the activity service is not an ActivityManager.
     */
    val totalRam: Long
        get() = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.run {
                val mi = ActivityManager.MemoryInfo()
                getMemoryInfo(mi)
                mi.totalMem
            }
            ?: 0

    val availableExternalMemorySize: Long
        get() {
            // Unmounted external storage reports 0 without querying StatFs.
            if (isExternalMemoryAvailable()) {
                val stats = externalStorageStats
                val blockSize = stats.blockSizeLong
                val availableBlocks = stats.availableBlocksLong
                return blockSize * availableBlocks
            } else
                return 0
        }

    val totalExternalMemorySize: Long
        get() {
            if (isExternalMemoryAvailable()) {
                val stats = externalStorageStats
                val blockSize = stats.blockSizeLong
                val totalBlocks = stats.blockCountLong
                return blockSize * totalBlocks
            } else
                return 0
        }

    private fun isExternalMemoryAvailable() =
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)

    private val externalStorageStats: StatFs
        get() {
            val path = Environment.getExternalStorageDirectory()
            return StatFs(path.path)
        }

    private val internalStorageStats: StatFs
        get() = StatFs(Environment.getDataDirectory().path)
}
