/*
 * Binds a LoadingErrorView to BasePresenter with a RequestTracedImplantsCallbacks model, and
 * declares no members beyond the interface.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.view2.LoadingErrorView
import persistence.Persistence
import base.BasePresenter
import q0.RequestTracedImplantsCallbacks

class SearchSuppliesPodListPresenterImpl(view: LoadingErrorView, persistence: Persistence) :
    BasePresenter<LoadingErrorView>(view, persistence, RequestTracedImplantsCallbacks()),
    SearchSuppliesPodListFragmentPresenter
