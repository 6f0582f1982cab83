/*
 * Kodein type token used to fetch the PdfReceiptUrlInteractor when the presenter is built.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import G.PdfReceiptUrlInteractor
import com.github.salomonbrys.kodein.TypeReference

internal class PdfReceiptUrlInteractorTypeReference : TypeReference<PdfReceiptUrlInteractor>()
