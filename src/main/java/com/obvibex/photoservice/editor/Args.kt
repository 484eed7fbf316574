/*
 * Holds one shared key string, PROJECT_ID, for use as an argument name.
 */
package com.obvibex.photoservice.editor

object Args {
    const val PROJECT_ID = "projectId"
}
