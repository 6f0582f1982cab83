package com.lorrivia.mobile.edistribuzione.presenter.foc

import header.DetailHeader
import presenter.BasePresenter
import app.view2.BaseSimpleView
import storage.Persistence

/**
 * Presenter for the FOC detail page; it uses a DetailHeader.
 */
class FocDetailPresenter : BasePresenter<BaseSimpleView>, FocPageView {

    constructor(view: BaseSimpleView, persistence: Persistence) : super(view,
            persistence,
            DetailHeader())

}
