/*
 * Loads the current user when the view starts, stores it for getUser, and then shows the
 * registration screen. Calling getUser before that callback runs throws
 * UninitializedPropertyAccessException. The empty callback shows a generic error, and an error
 * does the same unless controlTokenFlow returns true. destroy clears the use case after base
 * cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.RegisterView
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.RegistrationUserModel

class RegistrationUserPresenter(
        view: RegisterView,
        persistence: Persistence,
        private val getCurrentUserUseCase: GetCurrentUserUseCase
) :
        BasePresenter<RegisterView>(view, persistence, RegistrationUserModel()), HomeWelcomeNoPODPresenter {
    private lateinit var user: User

    override fun getUser(): User = user

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute({ it ->
            user = it
            (view as RegisterView).showRegister()
        }, {
            (view as RegisterView).showGenericError()
        }) { throwable ->
            if (!controlTokenFlow(throwable)) {
                (view as RegisterView).showGenericError()
            }
        }
    }
}
