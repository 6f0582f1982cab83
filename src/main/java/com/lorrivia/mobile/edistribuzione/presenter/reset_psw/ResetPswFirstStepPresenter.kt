package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

import app.handler.ServicesMenuHandler
import app.model.AccessLevel
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.usecase2.GetCurrentUserUseCase
import app.view2.ResetFirstStepView

class ResetPswFirstStepPresenter(
    view: ResetFirstStepView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BasePresenter<ResetFirstStepView>(view, persistence, ServicesMenuHandler()), ResetPswPresenter {

    /**
     * This is set once the load answers: the stored user, or an empty User when none is stored.
     * Calling exit() before then throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    override fun onViewStartReady() {
        // With no stored user the first step is shown all the same, as the e-mail step checks the
        // address with an empty User; a failed load shows the error.
        getCurrentUserUseCase.execute({
            user = it
            (view as ResetFirstStepView).showResetFirstStep()
        }, {
            user = User()
            (view as ResetFirstStepView).showResetFirstStep()
        }, {
            if (!checkAndDisplayNetworkError(it))
                (view as ResetFirstStepView).showGenericError()
        })
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    override fun exit() {
        // FULL access returns to login. Every other level goes to the light home page.
        when(user.access){
            AccessLevel.FULL -> {
                (view as ResetFirstStepView).openLoginPage()
            }
            else -> {
                (view as ResetFirstStepView).openLightHomePage()
            }
        }
    }
}
