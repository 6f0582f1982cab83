/*
 * Runs when the user loads: stores it on the presenter, replaces the filter and request with new
 * empty ones, then picks the starting screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import app.model.User

class ShiftCounterUserLoadedHandler(private val presenter: ShiftCounterPresenter,
                                    private val podFromAction: String?) :
        (User) -> Unit {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.shiftCounterRequest = ShiftCounterRequest()
        // A null or empty pod loads saved drafts; a given pod skips them and opens the first page
        // with it.
        if(podFromAction.isNullOrEmpty()) {
            presenter.getDrafts()
        }
        else {
            presenter.view.setAreDraftsPresent(false)
            presenter.view.showFirstPage(podFromAction)
        }
    }
}
