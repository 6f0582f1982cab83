/*
 * Presenter for a POD list screen that chains two use cases: the user load stores its result
 * before the POD request starts. Any outcome other than a non-empty POD list shows the view's
 * generic error, unless the base class already showed a network error. destroy clears both use
 * cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import android.content.Context
import base.BasePresenter
import app.view2.PodListView
import mapper.MeasuresMapper
import app.model.User
import app.pod.GetPodsByProvince
import persistence.Persistence
import app.usecase2.GetCurrentUserUseCase

/**
 * Loads the current user first, then the PODs for that user's id.
 */
class MeasuresSelectPodPresenterImpl(
    view: PodListView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPODsUseCase: GetPodsByProvince
) : BasePresenter<PodListView>(view, persistence, MeasuresMapper()),
    MeasuresSelectPodPresenter {
    /**
     * Starts as an empty User and is replaced only when the current-user load succeeds. getPODs
     * reads its id right after that replacement.
     */
    private var user = User()

    override fun getContext(): Context = view.ctx

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            {
                user = it
                getPODs(user.id)
            },
            { view.showGenericError() },
            { if (!checkAndDisplayNetworkError(it)) view.showGenericError() }
        )
    }

    private fun getPODs(userId: String) {
        // An empty POD result is handled like a failure, so the screen shows the generic error and
        // no empty list is displayed.
        getPODsUseCase.execute(
            userId,
            onSuccess = {
                view.displayPods(it)
            },
            onEmpty = { view.showGenericError() },
            onError = {
                if (!checkAndDisplayNetworkError(it)) view.showGenericError()
            }
        )
    }

    override fun destroy() {
        // Both use cases are cleared before the base class tears down.
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        super.destroy()
    }
}
