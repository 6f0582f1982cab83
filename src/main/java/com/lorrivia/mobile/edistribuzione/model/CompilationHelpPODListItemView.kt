package com.lorrivia.mobile.edistribuzione.model

/**
 * Compilation Help POD Item View model
 *
 * @property pod the point of delivery
 * @property address the address location of pod
 * @property orderID the work order Id
 *
 */
data class CompilationHelpPODListItemView(
    val address: String,
    val pod: String,
    val orderID: String? = null
)
