/*
 * Binds an ErrorLabelView to the base presenter with a ResumeDraftSuccessHandler and adds no
 * behaviour of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.ErrorLabelView
import persistence.Persistence
import base.BasePresenter
import handlers.ResumeDraftSuccessHandler

class EpinIntroPresenter(view: ErrorLabelView, persistence: Persistence) : BasePresenter<ErrorLabelView>(view, persistence, ResumeDraftSuccessHandler()), EPinBasePresenter {

}
