/*
 * Immutable title and value pair, both non-null, shown as one row.
 */
package com.lorrivia.mobile.edistribuzione.model

data class FocListItemView(val title: String, val value: String)
