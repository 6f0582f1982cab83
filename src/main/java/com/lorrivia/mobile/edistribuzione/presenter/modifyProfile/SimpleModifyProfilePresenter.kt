package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.interactor.ProfileEditInteractor
import persistence.Persistence
import base.BasePresenter
import app.view2.NetworkErrorView

/**
 * Simple presenter for modifying profile.
 */
class SimpleModifyProfilePresenter(
    view: NetworkErrorView,
    persistence: Persistence
) : BasePresenter<NetworkErrorView>(view, persistence, ProfileEditInteractor()), ProfilePresenter
