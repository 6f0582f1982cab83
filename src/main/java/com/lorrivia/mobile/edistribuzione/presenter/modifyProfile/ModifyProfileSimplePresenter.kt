/*
 * Presenter for a DeleteProfileView, built on BasePresenter with a ProfileRouter; its empty body
 * adds no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.DeleteProfileView
import persistence.Persistence
import base.BasePresenter
import app.router.ProfileRouter

class ModifyProfileSimplePresenter(view : DeleteProfileView, persistence: Persistence) : BasePresenter<DeleteProfileView>(view, persistence, ProfileRouter()), DeleteProfilePresenter{
}
