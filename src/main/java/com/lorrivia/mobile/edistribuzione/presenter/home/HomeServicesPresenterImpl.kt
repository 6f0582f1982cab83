/*
 * Serves a HomeMenuView2 services screen by fetching the current user and passing the outcome to
 * handler objects. At view start, UserStartHandler receives the user. When a service is selected,
 * ServiceClickHandler receives it, together with the MULTISITE preference read at that moment,
 * which is false when absent. destroy clears only the current-user use case after the base
 * cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import app.pod.GetPodsByProvince
import app.usecase2.GetCurrentUserUseCase
import app.view2.HomeMenuView2
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.HomeMeasuresModel
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

class HomeServicesPresenterImpl(
        view: HomeMenuView2,
        persistence: Persistence,
        private val getCurrentUserUseCase: GetCurrentUserUseCase,
        val getPODsUseCase: GetPodsByProvince
) : BasePresenter<HomeMenuView2>(view, persistence, HomeMeasuresModel()), HomeServicesPresenter {
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
    }

    override fun onServiceSelected(service: ServicesListItemView) {
        val isMultisite = PreferencesHolder.preferences.getBoolean("MULTISITE", false)

        getCurrentUserUseCase.execute(ServiceClickHandler(service = service,
            presenter = this,
            isMultisite = isMultisite),
            DatabaseError32Action(this),
            DatabaseError33Handler(this))
    }
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(UserStartHandler(this),
            DatabaseError30Action(this),
            DatabaseError31Handler(this))
    }
}
