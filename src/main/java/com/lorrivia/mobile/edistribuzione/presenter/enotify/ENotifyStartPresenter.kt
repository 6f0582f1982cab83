package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.usecase2.GetCurrentUserUseCase
import app.view2.ViewStartView
import persistence.Persistence
import base.BasePresenter
import helper.ENotifyStartHelper

/**
 * The [ENotifyStartPresenter] extends the [BasePresenter] and implements the
 * [ENotifyConfigPresenter]. It's used to get the current user and pass it
 * to the view
 *
 * @property getCurrentUserUseCase (not null)
 */
class ENotifyStartPresenter(
    view: ViewStartView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BasePresenter<ViewStartView>(view, persistence, ENotifyStartHelper()), ENotifyConfigPresenter {

    /**
     * A failed user lookup shows the generic error. A network error is shown only by
     * checkAndDisplayNetworkError, which replaces the generic error.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            { user -> (view as ViewStartView).onViewStart(user) },
            { (view as ViewStartView).showGenericError() },
            { throwable ->
                if (!checkAndDisplayNetworkError(throwable))
                    (view as ViewStartView).showGenericError()
            }
        )
    }

    /**
     * The use case is cleared along with the base teardown.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }
}
