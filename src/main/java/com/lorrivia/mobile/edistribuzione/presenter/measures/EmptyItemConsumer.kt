/*
 * A stateless Pod callback that ignores every pod it receives.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.Pod

object EmptyItemConsumer : (Pod) -> Unit {
    override fun invoke(pod: Pod) {
        // Intentionally does nothing.
    }
}
