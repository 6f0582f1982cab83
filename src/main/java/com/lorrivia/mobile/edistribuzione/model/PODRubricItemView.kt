/*
 * Holds a display name and a POD string for a rubric entry; the name can be reassigned after
 * creation.
 */
package com.lorrivia.mobile.edistribuzione.model

data class PODRubricItemView(
    var name: String,
    val pod: String
)
