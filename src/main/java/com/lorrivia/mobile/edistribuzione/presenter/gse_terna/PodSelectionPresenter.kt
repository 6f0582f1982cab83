/*
 * Loads the current user and then that user's pods, and displays the pods on a PodDisplayView.
 * onViewStartReady starts the chain, and getPODs runs only after the user arrives, using its id.
 * Empty results show a generic error, as does any failure that is not handled as a network error.
 * destroy clears both use cases before the base cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import android.content.Context
import base.BasePresenter
import helper.CheckResponse
import app.model.User
import persistence.Persistence
import app.pod.GetPodsByProvince
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodDisplayView

class PodSelectionPresenter constructor(
    view: PodDisplayView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPODsUseCase: GetPodsByProvince
) : BasePresenter<PodDisplayView>(view, persistence, CheckResponse()), GseTernaView {

    override fun getContext(): Context = view.ctx
    /**
     * Holds a default User until the user load succeeds and replaces it.
     */
    private var user: User = User()

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            onSuccess = {
                user = it
                getPODs(user.id)
            },
            onEmpty = { view.showGenericError() },
            onError = { if (!checkAndDisplayNetworkError(it)) view.showGenericError() }
        )
    }

    private fun getPODs(uid: String) {
        getPODsUseCase.execute(
            uid,
            onSuccess = { view.displayPods(it) },
            onEmpty = { view.showGenericError() },
            onError =
            { if (!checkAndDisplayNetworkError(it)) view.showGenericError() }
        )
    }

    override fun destroy() {
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        super.destroy()
    }
}
