/*
 * Loads the current user through GetCurrentUserUseCase once the view is ready, passing a success
 * handler and two error handlers; destroy clears that use case after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import interactor.RegistrationInteractor
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.usecase2.GetCurrentUserUseCase
import app.view2.RegisterView2

class RegistrationUserPresenter(
    view: RegisterView2,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) :
    BasePresenter<RegisterView2>(
        view,
        persistence,
        RegistrationInteractor()
    ), FullRegistrationLightUserPresenter {

    /**
     * Filled by UserLoadedHandler; calling getUser before a successful load throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var user: User

    override fun getUser(): User = user

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this),
            ShowGenericErrorOnLoadAction(this),
            UserLoadErrorHandler(this)
        )
    }
}
