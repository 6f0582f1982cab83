/*
 * Kodein provider function that builds an OtherRequestsFormPresenter for the captured fragment,
 * taking the untagged Persistence instance from the same container each time it runs.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFormPresenter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

class OtherRequestsFormPresenterProvider(private val fragment: OtherRequestsFirstPageFragment) :
    (NoArgBindingKodein) -> OtherRequestsFormPresenter {

    override fun invoke(bindingKodein: NoArgBindingKodein) =
        OtherRequestsFormPresenter(fragment, bindingKodein.kodein.Instance(PersistenceTypeReference(), null))
}
