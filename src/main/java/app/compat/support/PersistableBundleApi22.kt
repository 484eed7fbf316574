/*
 * Wraps PersistableBundle's boolean setters, which exist only from API 22, in static methods on a
 * class marked for that level. @DoNotInline keeps each call inside this class instead of letting
 * it be inlined into callers.
 */
package app.compat.support

import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmStatic

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
internal object PersistableBundleApi22 {
    @DoNotInline
    @JvmStatic
    fun putBoolean(persistableBundle: PersistableBundle, key: String?, value: Boolean) {
        persistableBundle.putBoolean(key, value)
    }

    @DoNotInline
    @JvmStatic
    fun putBooleanArray(persistableBundle: PersistableBundle, key: String?, value: BooleanArray) {
        persistableBundle.putBooleanArray(key, value)
    }
}
