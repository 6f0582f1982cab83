package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.interactor.ProfileEditInteractor
import app.persistence.Persistence
import app.presenter.BasePresenter
import app.view2.NetworkErrorView

/**
 * Simple presenter for modifying profile.
 */
class SimpleModifyProfilePresenter(
    view: NetworkErrorView,
    persistence: Persistence
) : BasePresenter(view, persistence, ProfileEditInteractor()), ModifyProfileContract
