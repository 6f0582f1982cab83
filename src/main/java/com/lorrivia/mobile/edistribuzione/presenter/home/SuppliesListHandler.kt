/*
 * Receives a POD list and calls executeGetSupplies for the user, passing whether the list is
 * non-empty; an empty list passes false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.model.User

class SuppliesListHandler(
    private val presenter: HomePresenter2,
    private val user: User
) : Function1<List<Pod>, Unit> {
    override fun invoke(it: List<Pod>) {
        // carichiamo i contatori all'utente

        presenter.executeGetSupplies(user, it.isNotEmpty())
    }
}
