/*
 * Writes a value of any supported type into a PersistableBundle by dispatching on its runtime
 * type, and creates bundles with a given capacity. Boolean values and boolean arrays go through
 * PersistableBundleApi22, so those two branches need API 22 even though this object is marked for
 * API 21.
 */
package app.compat.support

import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmStatic

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal object PersistableBundleHelper {
    // Stores the value under the key with the setter matching its runtime type.
    @DoNotInline
    @JvmStatic
    internal fun putPersistableValue(persistableBundle: PersistableBundle, key: String?, value: Any?) {
        when (value) {
            // A null value is stored as a null String, so the key still exists in the bundle.
            null -> persistableBundle.putString(key, null)
            is Boolean -> PersistableBundleApi22.putBoolean(persistableBundle, key, value)
            is Double -> persistableBundle.putDouble(key, value)
            is Int -> persistableBundle.putInt(key, value)
            is Long -> persistableBundle.putLong(key, value)
            is String -> persistableBundle.putString(key, value)
            is BooleanArray -> PersistableBundleApi22.putBooleanArray(persistableBundle, key, value)
            is DoubleArray -> persistableBundle.putDoubleArray(key, value)
            is IntArray -> persistableBundle.putIntArray(key, value)
            is LongArray -> persistableBundle.putLongArray(key, value)
            is Array<*> -> {
                // componentType is the array object's declared element type, not the type of its
                // contents. For example, an Array<Any> holding only strings has component type
                // Object and is rejected below.
                val valueType = value::class.java.componentType!!
                if (String::class.java.isAssignableFrom(valueType)) {
                    @Suppress("UNCHECKED_CAST")
                    persistableBundle.putStringArray(key, value as Array<String>)
                } else {
                    // Arrays of any other element type, such as Array<Int>, fail here with the key
                    // named in the message.
                    throw IllegalArgumentException("Illegal value array type " + valueType.canonicalName + " for key \"" +
                        key + "\"")
                }
            }
            else -> {
                // Any other type, including Float or a nested bundle, is rejected, so callers must
                // convert such values first.
                throw IllegalArgumentException("Illegal value type " + value::class.java.canonicalName + " for key \"" + key
                    + "\"")
            }
        }
    }

    /**
     * The capacity is passed straight to the constructor as the initial size.
     */
    @DoNotInline
    @JvmStatic
    internal fun createPersistableBundle(capacity: Int): PersistableBundle =
        PersistableBundle(capacity)
}
