/*
 * Coordinates POD search navigation. Starting the view and going back each fetch the current user
 * and pass the outcome to small handler objects that hold this presenter. Selecting a POD opens
 * its info page by PED_POD.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.Pod
import app.model.User
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.PodSearchNavigationView
import persistence.Persistence
import base.BasePresenter
import app.listener.OtherRequestsViewListener

class PodSelectionPresenter(
    view:PodSearchNavigationView,
    persistence: Persistence,
    private val getCurrentUserUseCase:GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
): BasePresenter<PodSearchNavigationView>(view, persistence, OtherRequestsViewListener()), PodSelectionView {
    /**
     * Reading user before it is assigned throws UninitializedPropertyAccessException; nothing in
     * this class assigns it.
     */
    lateinit var user:User
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(StartViewsUserHandler(this),StartViewsFailureAction(this),StartViewsErrorHandler(this))
    }

    override fun goBackSelected() {
        getCurrentUserUseCase.execute(PreviousPageOpenHandler(this),PreviousPageFailureAction(this),PreviousPageErrorHandler(this))
    }

    /**
     * PED_POD is force-unwrapped, so a Pod without it throws NullPointerException here.
     */
    override fun onPODSelected(pod: Pod) {
        (getView() as PodSearchNavigationView).openPODInfo(pod.PED_POD!!)
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
    }
}
