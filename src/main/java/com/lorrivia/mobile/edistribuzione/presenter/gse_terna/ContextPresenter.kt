package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import android.content.Context
import persistence.Persistence
import base.BasePresenter
import schedulers.ContextSchedulers
import views.DraftAttachment

class ContextPresenter(view: DraftAttachment, persistence: Persistence) : BasePresenter(view, persistence, ContextSchedulers()), ButtonClickListener {

    /**
     * Read from the view on every access, never cached.
     */
    override val context: Context
        get() = view.ctx
}
