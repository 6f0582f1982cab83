/*
 * Binds a bare error view to the base presenter with a fresh OpenMeterPlanBaseModel, adding no
 * behaviour of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import base.BasePresenter
import app.view2.BareErrorView
import persistence.Persistence
import viewstate.OpenMeterPlanBaseModel

class OpenMeterPlanBasePresenter(view: BareErrorView, persistence: Persistence) : BasePresenter<BareErrorView>(view, persistence, OpenMeterPlanBaseModel()), OpenMeterPlanDescriptionPresenter {
}
