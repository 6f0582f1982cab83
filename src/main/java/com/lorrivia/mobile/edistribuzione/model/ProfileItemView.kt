/*
 * Pairs a display name with the ProfileType that its row stands for.
 */
package com.lorrivia.mobile.edistribuzione.model

class ProfileItemView(
    val name: String,
    val profileType: ProfileType
)
