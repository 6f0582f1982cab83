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
     * This is set only after the user loads successfully. Calling exit() before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    override fun onViewStartReady() {
        // Load failures are ignored, so the first step is never shown.
        getCurrentUserUseCase.execute({
            user = it
            (view as ResetFirstStepView).showResetFirstStep()
        }, {
            // ignored
        }, {
            // ignored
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
