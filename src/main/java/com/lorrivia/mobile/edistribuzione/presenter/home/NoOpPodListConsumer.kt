/*
 * POD list callback that ignores the list it receives and does nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod

object NoOpPodListConsumer : Function1<List<Pod>, Unit> {
    override fun invoke(pods: List<Pod>) {
        return
    }
}
