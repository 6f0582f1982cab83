/*
 * Pod callback that ignores its argument and does nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.model.Pod

object PodsEmptyAction : (Pod) -> Unit {
    override fun invoke(it: Pod) {}
}
