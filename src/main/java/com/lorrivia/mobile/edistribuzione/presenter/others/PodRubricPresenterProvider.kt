/*
 * Binds a PODRubricView to BasePresenter with a PostalCodeData model; it declares no members
 * itself.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.PODRubricView
import persistence.Persistence
import base.BasePresenter
import q0.PostalCodeData

class PodRubricPresenterProvider(view: PODRubricView, persistence: Persistence) :
    BasePresenter<PODRubricView>(view, persistence, PostalCodeData()),
    PODRubricFragmentPresenter
