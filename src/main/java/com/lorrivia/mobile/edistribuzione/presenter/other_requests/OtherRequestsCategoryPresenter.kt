package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.view2.NoActionErrorView
import storage.Persistence
import base.BasePresenter
import usecase.OtherRequestsCategoryUseCase

/**
 * Declares no members of its own and binds the view and persistence to
 * OtherRequestsCategoryUseCase.
 */
class OtherRequestsCategoryPresenter (view: NoActionErrorView, persistence: Persistence): BasePresenter(view, persistence, OtherRequestsCategoryUseCase()), OtherRequestsBaseView
