/*
 * Kodein provider that builds a new PdfReceiptPresenter on each call. The fragment serves as its
 * view, and Persistence and the PDF URL interactor are fetched from the container by their type
 * tokens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.PdfReceiptPresenter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

class ShiftCounterPresenterProvider(private val fragment: ShiftCounterFourthPageFragment) :
    (NoArgBindingKodein) -> PdfReceiptPresenter {

    override fun invoke(bindingKodein: NoArgBindingKodein): PdfReceiptPresenter {
        return PdfReceiptPresenter(
            view = fragment,
            persistence = bindingKodein.kodein.Instance(PersistenceTypeReference(), null),
            getPDFReceiptUrlUseCase = bindingKodein.kodein.Instance(PdfReceiptUrlInteractorTypeReference(), null))
    }
}
