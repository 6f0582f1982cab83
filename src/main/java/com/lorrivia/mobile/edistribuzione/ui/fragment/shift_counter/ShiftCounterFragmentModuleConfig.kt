package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

class ShiftCounterFragmentModuleConfig(private val fragment: ShiftCounterFourthPageFragment) :
    (Kodein.Builder) -> Unit {

    /**
     * This binds the document-view key to PdfReceiptPresenter, so the fragment's presenter cast
     * holds.
     */
    override fun invoke(builder: Kodein.Builder) {

        // Binds the presenter interface to a new presenter instance on every request
        builder.Bind(ShiftCounterPresenterTypeReference(), null, null) with ProviderBinding(
            PdfReceiptPresenterTypeReference(), ShiftCounterPresenterProvider(fragment))
    }
}
