/*
 * Fills a startup-condition message body by substituting each dynamic-content item into its
 * placeholder.
 */
package com.obvibex.photoservice.store

import com.obvibex.photoservice.domain.model.configuration.StartupCondition

/**
 * Example: body "Hi {{n}} {{b}}", name item n="Ann", Button b, removeButtons true gives "Hi Ann",
 * since trimEnd runs after each replacement.
 */
internal fun StartupCondition.Message.bodyWithDynamicContent(removeButtons: Boolean = false) =
    dynamicContent.fold(body) { acc, item ->
        acc.replace(
            "{{${item.key}}}",
            when {
                item is StartupCondition.Message.DynamicContent.Button && removeButtons -> ""
                item is StartupCondition.Message.DynamicContent.StoreUpdateLink && removeButtons -> ""
                else -> item.displayValue
            }
        ).trimEnd()
    }
