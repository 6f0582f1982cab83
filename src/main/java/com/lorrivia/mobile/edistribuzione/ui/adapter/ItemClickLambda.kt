package com.lorrivia.mobile.edistribuzione.ui.adapter

/**
 * Passes a click at the given position on to the adapter's
 * item click listener, together with the item at that position
 */
class ItemClickLambda<T>(private val adapter: SimpleListAdapter<T>) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The position must index adapter.items, so -1 throws.
        adapter.onItemClickListener(adapter.items[position])
    }
}
