package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.SimpleErrorView3
import app.persistence.Persistence
import app.presenter.BasePresenter
import app.router.ProfileRouter

/**
 * Adds no behaviour; everything comes from BasePresenter with a ProfileRouter.
 */
class ModifyProfileSimplePresenter(view : SimpleErrorView3, persistence: Persistence) : BasePresenter<SimpleErrorView3, ProfileRouter>(view, persistence, ProfileRouter()), ModifyProfileBasePresenter{
}
