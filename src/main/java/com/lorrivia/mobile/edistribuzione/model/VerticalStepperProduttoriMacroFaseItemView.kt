/*
 * Holds one macro phase of a vertical stepper: a list of sub-phase items, empty by default, and an
 * optional produttori item, null by default.
 */
package com.lorrivia.mobile.edistribuzione.model

data class VerticalStepperProduttoriMacroFaseItemView (var subMacroFaseList:List<VerticalStepperProduttoriBodyItemView> = emptyList(),
                                                       var produttori:VerticalStepperProduttoriBodyItemView? = null)
