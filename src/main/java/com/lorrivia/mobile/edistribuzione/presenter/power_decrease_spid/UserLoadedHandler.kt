/*
 * When the user loads, this sets up fresh presenter state for a power decrease request and then
 * starts fetching drafts.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest

class UserLoadedHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val category: Int,
) : (User) -> Unit {
    override fun invoke(it: User) {
        // The user, filter and request are replaced with new instances, so nothing from an earlier
        // session carries over.
        presenter.user = it
        presenter.compilationHelpFilter = CompilationHelpFilter()
        presenter.powerDecreaseSPIDRequest = PowerDecreaseSPIDRequest()
        // The category is stored as text; for example, 3 becomes "3".
        presenter.category = "$category"
        // getDrafts runs last so the draft and POD handlers find the state already set.
        presenter.getDrafts()
    }
}
