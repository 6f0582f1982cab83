package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import persistence.Persistence
import base.BasePresenter
import schedulers.InfoSchedulers
import app.view2.PagerErrorView

/**
 * Declares no members. Its behaviour comes from BasePresenter and GSETernaIncentivePresenter.
 */
class GseTernaInfoPresenter(view: PagerErrorView, persistence: Persistence) : BasePresenter<PagerErrorView>(view, persistence, InfoSchedulers()), GSETernaIncentivePresenter
