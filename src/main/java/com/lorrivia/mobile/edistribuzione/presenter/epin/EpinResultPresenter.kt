/*
 * Binds a BaseContentView to the base presenter with a SendDraftBody handler and adds no behaviour
 * of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.epin

import app.view2.BaseContentView
import persistence.Persistence
import base.BasePresenter
import handlers.SendDraftBody

class EpinResultPresenter(view: BaseContentView, persistence: Persistence):BasePresenter<BaseContentView>(view, persistence, SendDraftBody()), EPinResultPresenter {
}
