package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.AccessLevel
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.view2.VerifyModeView
import persistence.Persistence
import base.BasePresenter
import module.VerifyModeModuleHost

/**
 * Presenter side of the MVP pattern of the outages verification feature that
 * chooses the verification mode from the access of the current user.
 *
 * @constructor Creates an instance of [VerifyInterruptionPresenterImpl].
 */
class VerifyInterruptionPresenterImpl(
    view: VerifyModeView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BasePresenter<VerifyModeView>(view, persistence, VerifyModeModuleHost()), VerifyInterruptionPresenter {
    private lateinit var user: User

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    /**
     * Full mode needs both FULL access and a fully validated POD; any other combination falls back
     * to the light verification.
     */
    override fun getUserAccess() {
        getCurrentUserUseCase.execute({
            // Stored only on success, so the lateinit user stays unset if the use case fails.
            user = it

            if (user.access == AccessLevel.FULL && user.isFullValidatedPOD()) {
                view.showFullVerifyMode()
            } else {
                view.showLightVerifyInterruption()
            }
        }, {
            // This failure callback carries no throwable, so only the generic error can be shown.
            view.showGenericError()
        }, {
            // The presenter shows a network-specific error when it recognises one; the generic
            // error appears otherwise.
            if (!checkAndDisplayNetworkError(it)) view.showGenericError()
        })
    }
}
