/*
 * Singleton Pod callback whose invoke ignores the Pod it receives.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod

object NoOpPodConsumer2 : Function1<Pod, Unit> {
    override fun invoke(it: Pod) {
        // do nothing
    }
}
