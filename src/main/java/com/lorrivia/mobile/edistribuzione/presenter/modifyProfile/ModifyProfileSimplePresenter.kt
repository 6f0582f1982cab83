package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.SimpleErrorView3
import persistence.Persistence
import base.BasePresenter
import app.router.ProfileRouter

/**
 * Adds no behaviour; everything comes from BasePresenter with a ProfileRouter.
 */
class ModifyProfileSimplePresenter(view : SimpleErrorView3, persistence: Persistence) : BasePresenter<SimpleErrorView3>(view, persistence, ProfileRouter()), DeleteProfilePresenter{
}
