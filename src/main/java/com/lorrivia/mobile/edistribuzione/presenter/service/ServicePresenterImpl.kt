/*
 * Binds BasePresenter to a DialogErrorView and the given persistence, and creates a new
 * ServiceRequestStore for each presenter instance.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import persistence.Persistence
import base.BasePresenter
import store.ServiceRequestStore
import app.view2.DialogErrorView

class ServicePresenterImpl(
    view: DialogErrorView,
    persistence: Persistence
): BasePresenter<DialogErrorView>(view, persistence, ServiceRequestStore()), ServicePresenter
