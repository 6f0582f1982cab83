/*
 * Kodein type token for PdfReceiptPresenter, used as the binding's concrete type in the fragment
 * module.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.PdfReceiptPresenter
import com.github.salomonbrys.kodein.TypeReference

internal class PdfReceiptPresenterTypeReference : TypeReference<PdfReceiptPresenter>()
