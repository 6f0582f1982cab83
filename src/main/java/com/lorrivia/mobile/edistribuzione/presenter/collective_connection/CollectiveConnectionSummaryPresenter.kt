package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.view2.SilentErrorView
import com.lorrivia.mobile.edistribuzione.persistence.Persistence
import com.lorrivia.mobile.edistribuzione.presenter.base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.CollectiveConnectionSummaryModel

/**
 * Declares no members of its own; its behaviour comes from BasePresenter and
 * CollectiveConnectionLifecycleView.
 */
class CollectiveConnectionSummaryPresenter(
    view: SilentErrorView,
    persistence: Persistence
) : CollectiveConnectionLifecycleView,
    BasePresenter<SilentErrorView, CollectiveConnectionSummaryModel>(
        view,
        persistence,
        CollectiveConnectionSummaryModel()
    ) {

}
