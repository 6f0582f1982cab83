/*
 * Presenter for the category step of other requests, built on BasePresenter with a
 * NoActionErrorView and an OtherRequestsCategoryUseCase, and adding no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.view2.NoActionErrorView
import persistence.Persistence
import base.BasePresenter
import usecase.OtherRequestsCategoryUseCase

class OtherRequestsCategoryPresenter (view: NoActionErrorView, persistence: Persistence): BasePresenter<NoActionErrorView>(view, persistence, OtherRequestsCategoryUseCase()), OtherRequestsSecondPageFragmentPresenter
