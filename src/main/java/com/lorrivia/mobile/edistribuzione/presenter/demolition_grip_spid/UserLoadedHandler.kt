/*
 * Once the user is loaded, it is stored on the demolition presenter and the compilation help
 * filter and request are replaced with fresh instances. Drafts are fetched only after that state
 * is set.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest

class UserLoadedHandler(private val presenter: DemolitionGripSPIDPresenter) : Function1<User, Unit> {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.demolitionGripSPIDRequest = DemolitionGripSPIDRequest()
        presenter.getDrafts()
    }
}
