/*
 * Parcelable contract exposing a mutable product id and project id.
 */
package com.obvibex.photoservice.model.editor

import android.os.Parcelable

interface EditorProject : Parcelable {
    var productId: Long
    var projectId: Long
}
