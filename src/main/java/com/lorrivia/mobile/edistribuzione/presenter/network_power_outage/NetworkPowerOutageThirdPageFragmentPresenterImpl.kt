package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import base.BasePresenter
import interactor.NetworkPowerOutageInteractor
import persistence.Persistence
import app.view2.BaseInfoView

/**
 * Implementation of [NetworkPowerOutageBasePresenter] backed by a [NetworkPowerOutageInteractor].
 */
class NetworkPowerOutageThirdPageFragmentPresenterImpl(
    view: BaseInfoView, persistence: Persistence
) : BasePresenter<BaseInfoView>(view, persistence, NetworkPowerOutageInteractor()),
    NetworkPowerOutageBasePresenter
