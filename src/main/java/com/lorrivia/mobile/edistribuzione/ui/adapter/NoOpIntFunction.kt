/*
 * Ignores the position; ItemClickViewHolder's default click listener until one is assigned.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

object NoOpIntFunction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // no-op
    }
}
