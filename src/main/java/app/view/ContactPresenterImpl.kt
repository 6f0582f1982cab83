package app.view

import app.view2.MinimalStatusView
import base.BasePresenter
import persistence.Persistence

/**
 * Presenter of the contacts screen's activity: the screen shows fixed contact data, so it only
 * takes part in the shared presenter lifecycle.
 */
class ContactPresenterImpl(view: MinimalStatusView, persistence: Persistence) :
    BasePresenter<MinimalStatusView>(view, persistence, Any()), BaseLifecycleView
