/*
 * Given the current user, requests the detail of podId through the presenter's POD use case,
 * attaching the success callback and both failure callbacks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.model.User

internal class PodDetailRequestAction(private val presenter: PODModifyPresenterImpl, private val podId: String): (User) -> Unit{
    override fun invoke(user: User) {
        presenter.getPODUseCase.execute(user.id, podId,
            PodInfoDetailCallback(presenter),ShowPodDetailErrorAction(presenter),PodDetailErrorHandler(presenter))

    }
}
