/*
 * Presenter for the detail step of other requests, built on BasePresenter with a ThinErrorView and
 * an OtherRequestsDetailUseCase, and adding no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.view2.ThinErrorView
import persistence.Persistence
import base.BasePresenter
import usecase.OtherRequestsDetailUseCase

class OtherRequestsDetailPresenter (view: ThinErrorView, persistence: Persistence): BasePresenter<ThinErrorView>(view, persistence, OtherRequestsDetailUseCase()), OtherRequestsThirdPageFragmentPresenter
