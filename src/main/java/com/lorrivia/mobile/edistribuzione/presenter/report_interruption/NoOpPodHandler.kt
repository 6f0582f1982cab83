/*
 * Single shared callback that takes a Pod and does nothing with it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.Pod

internal object NoOpPodHandler : (Pod) -> Unit {
    override fun invoke(it: Pod) {}
}
