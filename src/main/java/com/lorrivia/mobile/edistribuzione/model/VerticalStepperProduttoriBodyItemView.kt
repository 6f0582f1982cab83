/*
 * Holds the optional texts for a producer step body, each nullable and defaulting to null.
 */
package com.lorrivia.mobile.edistribuzione.model

data class VerticalStepperProduttoriBodyItemView(
    var title: String? = null,
    var message: String? = null,
    var extendedMessage: String? = null,
    var owner: String? = null,
    var expirationDate: String? = null,
    var statoFase: String? = null
)
