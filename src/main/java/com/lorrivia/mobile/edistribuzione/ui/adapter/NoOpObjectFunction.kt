/*
 * Accepts any value, including null, and does nothing with it.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

object NoOpObjectFunction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // no-op
    }

}
