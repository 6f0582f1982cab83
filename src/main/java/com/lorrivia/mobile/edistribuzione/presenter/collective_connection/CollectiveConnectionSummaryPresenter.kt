package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.view2.SilentErrorView
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.CollectiveConnectionSummaryModel

/**
 * Declares no members of its own; its behaviour comes from BasePresenter and
 * CollectiveConnectionThirdPageFragmentPresenter.
 */
class CollectiveConnectionSummaryPresenter(
    view: SilentErrorView,
    persistence: Persistence
) : CollectiveConnectionThirdPageFragmentPresenter,
    BasePresenter<SilentErrorView>(
        view,
        persistence,
        CollectiveConnectionSummaryModel()
    ) {

}
