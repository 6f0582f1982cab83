package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.ErrorLabelView
import storage.Persistence
import base.BasePresenter
import handlers.ResumeDraftSuccessHandler

/**
 * Adds no behaviour of its own; all comes from BasePresenter with a ResumeDraftSuccessHandler.
 */
class EpinIntroPresenter(view: ErrorLabelView, persistence: Persistence) : BasePresenter(view, persistence, ResumeDraftSuccessHandler()), EPinBasePresenter {

}
