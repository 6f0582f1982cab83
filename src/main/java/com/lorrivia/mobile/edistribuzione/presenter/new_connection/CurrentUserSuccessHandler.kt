package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest

/**
 * CurrentUserSuccessHandler: keeps the loaded user, starts an empty request and loads the drafts.
 *
 * @param presenter NewConnectionPresenterImpl
 */
internal class CurrentUserSuccessHandler(
    private val presenter: NewConnectionPresenterImpl
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
        presenter.newConnectionRequest = NewConnectionRequest()
        presenter.getDrafts()
    }
}
