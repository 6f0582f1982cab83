package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.BaseContentView
import storage.Persistence
import base.BasePresenter
import handlers.SendDraftBody

/**
 * Adds no behaviour of its own; all comes from BasePresenter with a SendDraftBody.
 */
class EpinResultPresenter(view: BaseContentView, persistence: Persistence):BasePresenter(view, persistence, SendDraftBody()), EPinResultPresenter {
}
