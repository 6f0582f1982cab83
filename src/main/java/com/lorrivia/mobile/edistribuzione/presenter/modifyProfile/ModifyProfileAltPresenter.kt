package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.ErrorTextView
import persistence.Persistence
import base.BasePresenter
import app.router.SettingsRouter

/**
 * No body; the behaviour comes from BasePresenter with a SettingsRouter.
 */
class ModifyProfileAltPresenter(view : ErrorTextView, persistence: Persistence) : BasePresenter<ErrorTextView>(view, persistence, SettingsRouter()), EmailProfilePresenter
