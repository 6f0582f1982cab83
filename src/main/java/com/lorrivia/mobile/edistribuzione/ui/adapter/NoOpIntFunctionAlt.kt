/*
 * Ignores the position; ItemClickViewHolder's default long-click listener until one is assigned.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

object NoOpIntFunctionAlt : (Int) -> Unit{
    override fun invoke(p1: Int) {
        // no-op
    }
}
