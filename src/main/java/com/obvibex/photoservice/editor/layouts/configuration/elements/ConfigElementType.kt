/*
 * Lists the kinds of config element; ConfigElement uses this to decide whether cutting margins
 * apply.
 */
package com.obvibex.photoservice.editor.layouts.configuration.elements

enum class ConfigElementType {
    IMAGE, TEXT, COLOR, SPINE, MONTH
}
