/*
 * Returns an intent's extras, throwing IllegalArgumentException when none are present.
 */
package com.obvibex.photoservice.core.android.extensions

import android.content.Intent
import android.os.Bundle

fun Intent.requireExtra(): Bundle = requireNotNull(this.extras, { "Required value was null." })
