package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.BaseErrorView
import i0.Persistence
import j0.BasePresenter
import q0.BusinessNameTextWatcher

/**
 * Has no members of its own; passes a new BusinessNameTextWatcher to BasePresenter.
 */
class DraftsPresenterImpl(view: BaseErrorView, persistence: Persistence) :
    BasePresenter<BaseErrorView>(view, persistence, BusinessNameTextWatcher()),
    LifecycleView
