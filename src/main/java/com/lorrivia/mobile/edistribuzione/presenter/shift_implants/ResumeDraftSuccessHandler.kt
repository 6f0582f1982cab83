package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest

/**
 * Keeps the loaded user, starts an empty request and loads the drafts.
 */
class ResumeDraftSuccessHandler(private val presenter: ShiftImplantsPresenter) : (User) -> Unit {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.shiftImplantsRequest = ShiftImplantsRequest()
        presenter.getDrafts()
    }
}
