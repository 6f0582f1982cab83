package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder that forwards clicks and long clicks on its
 * itemView to the given listeners, passing the adapter position
 * of the item.
 */
abstract class ItemClickViewHolder<T>(
    itemView: View,
    var onItemClickListener: (Int) -> Unit = NoOpIntFunction,
    var onLongClickListener: (Int) -> Unit = NoOpIntFunctionAlt

) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binds the given item to the views of this holder
     */
    abstract fun bind(model: T)

    init {
        // The listener fields are read at click time, so reassigning them after construction still
        // takes effect. adapterPosition can be RecyclerView.NO_POSITION (-1).
        itemView.setOnClickListener {
            onItemClickListener.invoke(adapterPosition)
        }
        itemView.setOnLongClickListener {
            onLongClickListener.invoke(adapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
