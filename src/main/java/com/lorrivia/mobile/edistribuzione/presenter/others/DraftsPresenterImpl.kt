/*
 * Binds a BaseErrorView to BasePresenter with a BusinessNameTextWatcher model, adding no members
 * of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.BaseErrorView
import persistence.Persistence
import base.BasePresenter
import q0.BusinessNameTextWatcher

class DraftsPresenterImpl(view: BaseErrorView, persistence: Persistence) :
    BasePresenter<BaseErrorView>(view, persistence, BusinessNameTextWatcher()),
    DraftsFragmentPresenter
