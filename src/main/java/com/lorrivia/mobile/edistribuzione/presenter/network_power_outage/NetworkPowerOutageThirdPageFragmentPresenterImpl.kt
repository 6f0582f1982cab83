package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import base.BasePresenter
import interactor.NetworkPowerOutageInteractor
import persistence.Persistence
import app.view2.BaseInfoView

/**
 * Implementation of [NetworkPowerOutageThirdPageFragmentPresenter] backed by a [NetworkPowerOutageInteractor].
 */
class NetworkPowerOutageThirdPageFragmentPresenterImpl(
    view: BaseInfoView, persistence: Persistence
) : BasePresenter<BaseInfoView>(view, persistence, NetworkPowerOutageInteractor()),
    NetworkPowerOutageThirdPageFragmentPresenter
