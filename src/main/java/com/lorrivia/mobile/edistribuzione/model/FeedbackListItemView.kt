/*
 * Feedback question row, with every field optional and defaulting to null.
 */
package com.lorrivia.mobile.edistribuzione.model

data class FeedbackListItemView(
    val id: String? = null,
    val question: String? = null,
    val priority: Int? = null
)
