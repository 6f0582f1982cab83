package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper

class EndOutageSessionHandler(private val presenter: HomePresenter2) : Function1<User, Unit> {
    override fun invoke(user: User) {
        // The user is stored on the presenter even when no outage session is pending.
        presenter.user = user
        // A non-empty stored interruption session id means an end-of-outage process is pending;
        // otherwise nothing else happens.
        if (PreferencesHelper.getString(presenter.context, "INTERRUPTION_SESSION_ID", "").length > 0) {
            presenter.view.setEndOutageProcessInProgress(true)
            // Stored POD rubric values are cleared before the completion callback runs.
            PodRubricStore.deleteValuesInShared(presenter.context)
            presenter.onEndOutageProcessCallCompleted()
        }
    }
}
