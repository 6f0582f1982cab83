package com.lorrivia.mobile.edistribuzione.ui.adapter

/**
 * Name is alt as alternative to [NoOpObjectFunction]
 */
object NoOpObjectFunctionAlt : (Any?) -> Unit {
    /**
     * Ignores its argument, null included, and returns nothing.
     */
    override fun invoke(p1: Any?) {
        // no-op
    }

}
