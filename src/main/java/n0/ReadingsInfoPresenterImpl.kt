package n0

import app.view2.BaseAlertView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class ReadingsInfoPresenterImpl(alertView: BaseAlertView, persistence: Persistence) :
    BasePresenter<BaseAlertView>(alertView, persistence, null), ReadingsInfoPresenter
