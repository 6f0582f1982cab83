/*
 * Presenter for an EmailProfileView, built on BasePresenter with a SettingsRouter; it declares no
 * members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.EmailProfileView
import persistence.Persistence
import base.BasePresenter
import app.router.SettingsRouter

class ModifyProfileAltPresenter(view : EmailProfileView, persistence: Persistence) : BasePresenter<EmailProfileView>(view, persistence, SettingsRouter()), EmailProfilePresenter
