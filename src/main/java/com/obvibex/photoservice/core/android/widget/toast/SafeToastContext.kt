/*
 * Wraps a context so that its application context returns a window manager whose addView logs
 * failures instead of throwing them. getApplicationContext wraps the base application context, and
 * that wrapper's getSystemService intercepts only the window service and wraps it. Every other
 * WindowManager member is forwarded unchanged to the wrapped instance. Logging goes through the
 * shared Sawmill and happens only while it is enabled.
 */
package com.obvibex.photoservice.core.android.widget.toast

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

// Context whose window manager catches and logs failures when adding views (e.g. a toast with a bad token)
class SafeToastContext(
    base: Context,
) : ContextWrapper(base) {

//region OVERRIDE
    override fun getApplicationContext(): Context {
        val base = baseContext.applicationContext
        // A new wrapper is created on every call, so repeated calls do not return the same
        // instance.
        return ApplicationContextWrapper(base)
    }
//endregion

//region INNER CLASSES
    inner class ApplicationContextWrapper(base: Context) :
        ContextWrapper(base) {

        /**
         * Only a lookup by the exact WINDOW_SERVICE name is wrapped, and the cast throws if the
         * base returns anything other than a WindowManager.
         */
        override fun getSystemService(name: String): Any {
            return if (Context.WINDOW_SERVICE == name) {
                val base =
                    baseContext.getSystemService(name) as WindowManager
                WindowManagerWrapper(base)
            } else {
                super.getSystemService(name)
            }
        }
    }

    inner class WindowManagerWrapper(
        private val base: WindowManager,
    ) : WindowManager {

        /**
         * Every failure from base.addView is caught here. A bad token is logged at INFO and
         * anything else at ERROR, and nothing is rethrown, so the caller cannot tell that the view
         * was not added.
         */
        override fun addView(view: View, params: ViewGroup.LayoutParams?) {
            try {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    // This debug line is written before the real add on every call, whether or not
                    // the add then succeeds.
                    sawmill.mill(
                        outerClassSimpleName(),
                        LogPriority.DEBUG,
                        "WindowManager's addView(view, params) has been hooked."
                    )
                }
                base.addView(view, params)
            } catch (exception: WindowManager.BadTokenException) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), LogPriority.INFO, exception.asLog())
                }
            } catch (exception: Throwable) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(
                        outerClassSimpleName(),
                        LogPriority.ERROR,
                        "[addView] " + exception.asLog()
                    )
                }
            }
        }

        /**
         * Unlike addView, this and the following members let failures from base propagate
         * unchanged.
         */
        override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
            base.updateViewLayout(view, params)
        }

        override fun getDefaultDisplay(): Display {
            return base.defaultDisplay
        }

        override fun removeViewImmediate(view: View) {
            base.removeViewImmediate(view)
        }

        override fun removeView(view: View?) {
            base.removeView(view)
        }

        /**
         * Abstract in the platform classes compiled against here (android-all); passed on to base.
         */
        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
            base.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        override fun getCurrentImeTouchRegion(): Region = base.currentImeTouchRegion
    }
//endregion
}
