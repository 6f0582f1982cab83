package presenter

import app.view2.BaseErrorView4
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class ReadingsTableFragmentPresenter(view: BaseErrorView4, persistence: Persistence) :
    BasePresenter<BaseErrorView4>(view, persistence, null), ReadingsTablePresenter
