/*
 * Binds an ErrorCardView to the base presenter with a ButtonEnableContract handler and adds no
 * behaviour of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.ErrorCardView
import persistence.Persistence
import base.BasePresenter
import handlers.ButtonEnableContract

class EpinStatusPresenter(view: ErrorCardView, persistence: Persistence): BasePresenter<ErrorCardView>(view, persistence, ButtonEnableContract()),
    EPinDetailPresenter {

}
