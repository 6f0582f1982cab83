/*
 * Turns a row position into a long-click call carrying the adapter's item at that position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

class LongClickListenerAdapter<T>(private val adapter: SimpleListAdapter<T>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onLongClickListener(adapter.items.get(position))
    }
}
