/*
 * Pod callback that ignores its argument, for calls that require a consumer.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod

object NoOpPodConsumer : (Pod) -> Unit {
    override fun invoke(it: Pod) {
        // do nothing
    }

}
