package view

import app.view.ContextLifecycleView
import app.view2.BaseErrorView3
import base.BasePresenter
import persistence.Persistence

/**
 * Presenter of the contacts fragment: the phone number, social links and site it shows are fixed,
 * so it only takes part in the shared presenter lifecycle.
 */
class ContactViewPresenter(view: BaseErrorView3, persistence: Persistence) :
    BasePresenter<BaseErrorView3>(view, persistence, Any()), ContextLifecycleView
