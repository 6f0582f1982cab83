package presenter

import app.view2.ReadingsTableView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class ReadingsTableFragmentPresenter(view: ReadingsTableView, persistence: Persistence) :
    BasePresenter<ReadingsTableView>(view, persistence, null), ReadingsTablePresenter
