package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.ErrorAlertView2
import persistence.Persistence
import base.BasePresenter
import q0.PostalCodeData

/**
 * Has no members of its own; passes a new PostalCodeData to BasePresenter.
 */
class PodRubricPresenterProvider(view: ErrorAlertView2, persistence: Persistence) :
    BasePresenter<ErrorAlertView2>(view, persistence, PostalCodeData()),
    PODRubricFragmentPresenter
