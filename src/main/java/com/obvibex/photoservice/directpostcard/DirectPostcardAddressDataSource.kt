/*
 * Reads a picked contact's display name and postal address fields from the content resolver and
 * packs them into a DirectPostcardContact. Only the first row of the result is read, and a failed
 * query or an empty result gives null.
 */
package com.obvibex.photoservice.directpostcard

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import com.obvibex.photoservice.data.entity.contacts.DirectPostcardContact
import com.obvibex.photoservice.data.entity.contacts.DirectPostcardContactAddress

import javax.inject.Inject

class DirectPostcardAddressDataSource @Inject constructor(
    private val contentResolver: ContentResolver,
) {

    @SuppressLint("Range")
    private fun Cursor.getString(columnName: String): String {
        return getColumnIndex(columnName)
            .takeIf { it >= 0 }
            ?.let { getString(it) }
            ?: ""
    }

    internal fun queryContactInfo(contactUri: Uri): DirectPostcardContact? {
        val projection = arrayOf(
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
        )

        var cursor: Cursor?
        try {
            cursor = contentResolver.query(
                contactUri,
                projection,
                null,
                null,
                null
            )
        } catch (e: IllegalArgumentException) {
            cursor = null
        }

        if (cursor != null && cursor.moveToFirst()) {
            val contact = DirectPostcardContact(
                displayName = cursor.getString(ContactsContract.Contacts.DISPLAY_NAME),
                address = DirectPostcardContactAddress(
                    street = cursor.getString(ContactsContract.CommonDataKinds.StructuredPostal.STREET),
                    postalCode = cursor.getString(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE),
                    city = cursor.getString(ContactsContract.CommonDataKinds.StructuredPostal.CITY),
                    country = cursor.getString(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)
                ),
            )
            // The cursor is closed only after every field has been copied into the contact, since
            // reading from a closed cursor fails.
            if (cursor.isClosed.not()) {
                cursor.close()
            }
            return contact
        }

        return null
    }

}
