/*
 * Holds one entry of a vertical step list: display texts, an optional done flag, required first,
 * last and current position flags, an optional producer body and a macro-phase list that defaults
 * to empty.
 */
package com.lorrivia.mobile.edistribuzione.model

data class VerticalStepperItemView(
    var step: Int? = null,
    var title: String? = null,
    var date: String? = null,
    var message: String? = null,
    var done: Boolean? = null,
    var action: String? = null,
    var firstStep: Boolean,
    var lastStep: Boolean,
    var currentStep: Boolean,
    var produttori: VerticalStepperProduttoriBodyItemView? = null,
    var macroFaseList: List<VerticalStepperProduttoriMacroFaseItemView> = emptyList(),
    var pod: String? = null,
    var requestID: String? = null
)
