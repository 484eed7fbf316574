/*
 * Actions the address screen dispatches; the only one loads a contact by URI.
 */
package com.obvibex.photoservice.directpostcard

import android.net.Uri

import com.obvibex.photoservice.core.android.ui.ViewAction

sealed class DirectPostcardAddressAction : ViewAction {
    data class QueryContactInfo(val contactUri: Uri) : DirectPostcardAddressAction()
}
