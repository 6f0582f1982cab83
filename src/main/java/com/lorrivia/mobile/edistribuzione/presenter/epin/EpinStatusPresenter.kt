package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.ErrorCardView
import storage.Persistence
import base.BasePresenter
import handlers.ButtonEnableContract

/**
 * Adds no behaviour of its own; all comes from BasePresenter with a ButtonEnableContract.
 */
class EpinStatusPresenter(view: ErrorCardView, persistence: Persistence): BasePresenter(view, persistence, ButtonEnableContract()),
    EPinDetailPresenter {

}
