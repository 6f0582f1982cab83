/*
 * Adds the other-requests presenter binding to a Kodein builder and hands the captured fragment to
 * the provider that builds each presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

class OtherRequestsModuleBuilder(private val fragment: OtherRequestsFirstPageFragment) :
        (Kodein.Builder) -> Unit {
    override fun invoke(kodein: Kodein.Builder) {
        // Lookups use the first-page presenter type as their key, with no tag, while the provider
        // declares OtherRequestsFormPresenter as its created type.
        kodein.apply {
            // Untagged binding. Each lookup of OtherRequestsFirstPageFragmentPresenter creates a new presenter
            // instead of sharing one.
            Bind(OtherRequestsFirstPageFragmentPresenterTypeReference(), null, null) with ProviderBinding(
                    OtherRequestsFormPresenterTypeReference(),
                    OtherRequestsFormPresenterProvider(fragment)
            )
        }
    }
}
