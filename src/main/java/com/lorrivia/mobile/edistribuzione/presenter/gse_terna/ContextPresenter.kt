package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import android.content.Context
import persistence.Persistence
import base.BasePresenter
import schedulers.ContextSchedulers
import app.view2.OpenDocumentView

class ContextPresenter(view: OpenDocumentView, persistence: Persistence) : BasePresenter<OpenDocumentView>(view, persistence, ContextSchedulers()), GseTernaPlainView {

    /**
     * Read from the view on every access, never cached.
     */
    override fun getContext(): Context = view.ctx
}
