package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.view2.PowerDecreaseFourthPageView
import persistence.Persistence
import base.BasePresenter
import model.PowerDecreaseSimpleModel

/**
 * MVP base presenter with [PowerDecreaseSimpleModel] model.
 */
class PowerDecreaseSimplePresenter(
    view: PowerDecreaseFourthPageView,
    persistence: Persistence
) : BasePresenter<PowerDecreaseFourthPageView>(view, persistence, PowerDecreaseSimpleModel()),
    PowerDecreaseFourthPageFragmentPresenter
