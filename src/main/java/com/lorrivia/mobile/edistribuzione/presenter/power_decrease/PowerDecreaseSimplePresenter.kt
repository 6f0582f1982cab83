package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.view2.NotifyErrorView2
import persistence.Persistence
import base.BasePresenter
import model.PowerDecreaseSimpleModel

/**
 * MVP base presenter with [PowerDecreaseSimpleModel] model.
 */
class PowerDecreaseSimplePresenter(
    view: NotifyErrorView2,
    persistence: Persistence
) : BasePresenter<NotifyErrorView2>(view, persistence, PowerDecreaseSimpleModel()),
    PowerDecreaseFourthPageFragmentPresenter
