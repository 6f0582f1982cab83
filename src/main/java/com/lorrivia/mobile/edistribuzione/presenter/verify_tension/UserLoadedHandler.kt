/*
 * Runs once the user is loaded. It stores the user on the presenter along with a fresh filter and
 * request, then either opens the first page for a POD passed in or loads the drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import app.model.User

class UserLoadedHandler(
    private val presenter: VerifyTensionPresenter,
    private val podFromAction: String?
) : Function1<User, Unit> {

    override fun invoke(loadedUser: User) {
        presenter.user = loadedUser
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.verifyTensionRequest = VerifyTensionRequest()

        // A null or empty POD falls back to loading the draft list.
        if (!podFromAction.isNullOrEmpty()) {
            presenter.view.setAreDraftsPresent(false)
            presenter.view.showFirstPage(podFromAction)
        } else {
            presenter.getDrafts()
        }
    }
}
