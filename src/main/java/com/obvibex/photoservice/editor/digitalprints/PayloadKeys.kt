/*
 * Keys for the change-payload Bundle, shared by the diff callback and the adapter through their
 * name.
 */
package com.obvibex.photoservice.editor.digitalprints

enum class PayloadKeys {
    CHECKED_STATE_CHANGED,
}
