/*
 * Presenter over an ErrorDialogView2 that declares no members and implements
 * GSETernaTablePresenter using only what BasePresenter and the interface supply.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import base.BasePresenter
import helper.PresenterHelper
import persistence.Persistence
import app.view2.ErrorDialogView2

class GseTernaEmptyPresenter constructor(
    view: ErrorDialogView2,
    persistence: Persistence
) : BasePresenter<ErrorDialogView2>(view, persistence, PresenterHelper()), GSETernaTablePresenter
