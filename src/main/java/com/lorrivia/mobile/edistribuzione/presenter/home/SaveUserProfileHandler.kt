/*
 * Success callback for the profile request: stores the response as the data of the same User
 * object, then asks the presenter to save that user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import app.response.GetUserDataResponse

class SaveUserProfileHandler(
    private val user: User,
    private val presenter: HomePresenter2
) : Function1<GetUserDataResponse, Unit> {
    override fun invoke(response: GetUserDataResponse) {
        user.data = response
        presenter.saveUser(user)
    }
}
