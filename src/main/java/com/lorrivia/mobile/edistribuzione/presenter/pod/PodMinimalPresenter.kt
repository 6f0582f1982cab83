/*
 * Adds nothing to BasePresenter: binds a DefaultErrorView with a DraftListDismissListener and
 * implements PodLifecycleView.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import base.DraftListDismissListener
import persistence.Persistence
import base.BasePresenter
import app.view2.DefaultErrorView

internal class PodMinimalPresenter(view: DefaultErrorView, persistence: Persistence) :
    BasePresenter<DefaultErrorView>(view, persistence, DraftListDismissListener()), PodLifecycleView
