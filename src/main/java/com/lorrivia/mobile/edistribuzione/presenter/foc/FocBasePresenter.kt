/*
 * Joins BasePresenter to a BaseNavigationView with a DraftIdentifier use case and serves as the
 * FOCFirstPageFragmentPresenter, adding no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.view2.BaseNavigationView
import persistence.Persistence
import base.BasePresenter
import usecases.DraftIdentifier

class FocBasePresenter(view: BaseNavigationView, persistence: Persistence) :
    BasePresenter<BaseNavigationView>(view, persistence,DraftIdentifier()), FOCFirstPageFragmentPresenter {
    }
