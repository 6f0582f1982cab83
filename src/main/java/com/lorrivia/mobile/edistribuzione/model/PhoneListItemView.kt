/*
 * Holds a phone number and a mutable flag for whether it is selected.
 */
package com.lorrivia.mobile.edistribuzione.model

class PhoneListItemView(
    val number: String,
    var selected: Boolean
)
