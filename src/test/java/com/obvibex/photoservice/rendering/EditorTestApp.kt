package com.obvibex.photoservice.rendering

import android.app.Application
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.file.FileLogger
import com.obvibex.photoservice.logger.file.FileSizeChecker
import com.obvibex.photoservice.logger.file.FileWriter
import com.obvibex.photoservice.preferences.DevPreferences
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers

/**
 * The application the page renderer finds its Injector through (App is not in the build yet):
 * ProjectPageManager builds DevPreferences from the context, which reads the build flags there.
 */
class EditorTestApp : Application(), InjectorProvider {

    private val buildFlags = BuildFlags(false, "live", "release", "robolectric")

    val appLogger by lazy {
        AppLogger(FileLogger(Dispatchers.IO, FileSizeChecker(), FileWriter(File(filesDir, "log.txt")))) { throwable, message -> "$message $throwable" }
    }

    private val members by lazy {
        mapOf(
            "getAppLogger" to appLogger,
            "getBuildFlags" to buildFlags,
            "getDevPreferences" to DevPreferences(this, buildFlags),
        )
    }

    override val injector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Injector::class.java)) { _, method, _ ->
        members[method.name] ?: throw UnsupportedOperationException(method.name)
    } as Injector
}
