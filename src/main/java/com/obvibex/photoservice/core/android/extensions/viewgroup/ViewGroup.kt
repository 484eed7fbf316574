/*
 * Gives any ViewGroup a LayoutInflater built from its own context.
 */
package com.obvibex.photoservice.core.android.extensions.viewgroup

import android.view.LayoutInflater
import android.view.ViewGroup

val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
