/*
 * Presenter for the FOC detail page; it only passes a BaseSimpleView and persistence to
 * BasePresenter with a DetailHeader and adds no behaviour of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import header.DetailHeader
import base.BasePresenter
import app.view2.BaseSimpleView
import persistence.Persistence

class FocDetailPresenter : BasePresenter<BaseSimpleView>, FOCThirdPageFragmentPresenter {

    constructor(view: BaseSimpleView, persistence: Persistence) : super(view,
            persistence,
            DetailHeader())

}
