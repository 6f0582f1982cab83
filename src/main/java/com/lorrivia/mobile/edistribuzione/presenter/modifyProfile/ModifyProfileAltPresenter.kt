package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.ErrorTextView
import app.persistence.Persistence
import app.presenter.BasePresenter
import app.router.SettingsRouter

/**
 * No body; the behaviour comes from BasePresenter with a SettingsRouter.
 */
class ModifyProfileAltPresenter(view : ErrorTextView, persistence: Persistence) : BasePresenter<ErrorTextView, SettingsRouter>(view, persistence, SettingsRouter()), ModifyProfilePasswordPresenter
