/*
 * Runs once the user is loaded. It stores the user on the presenter and replaces the filter and
 * request with fresh instances. It then fetches drafts, or, when a pod came with the action, skips
 * drafts and opens the first page with that pod.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import app.model.User

class UserLoadedHandler(
    private val presenter: VerifyCounterPresenter,
    private val podFromAction: String?
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.verifyCounterRequest = VerifyCounterRequest()

        if (podFromAction.isNullOrEmpty()) {
            presenter.getDrafts()
        } else {
            presenter.view.setAreDraftsPresent(false)
            presenter.view.showFirstPage(podFromAction)
        }
    }
}
