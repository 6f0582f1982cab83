/*
 * Stores the loaded user on the feedback presenter before requesting dialog info for the held
 * scope and process.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.model.User

class UserLoadedHandler(private val presenter: FeedbackPresenter,
                        private val scope: String,
                        private val process: String)
    : (User)->Unit {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.getDialogInfo(scope, process)
    }
}
