/*
 * Once the user loads, stores it on the presenter with a fresh filter and request. It then either
 * opens the first page for a POD passed in or fetches the drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest

class DraftsLoadedHandler(
    private val presenter: PowerIncreasePresenterImpl,
    private val podFromAction: String?
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user

        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.powerIncreaseRequest = PowerIncreaseRequest()

        // A non-empty podFromAction skips the draft lookup entirely.
        if (!podFromAction.isNullOrEmpty()) {
            presenter.view.setAreDraftsPresent(false)
            presenter.view.showFirstPage(podFromAction)
        } else {
            presenter.getDrafts()
        }
    }

}
