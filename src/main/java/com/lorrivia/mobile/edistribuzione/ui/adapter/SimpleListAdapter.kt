/*
 * A generic RecyclerView adapter that keeps its own copy of the rows and tells the view each time
 * the list changes. Subclasses give the row layout and a holder for each inflated row. Every
 * holder gets its two click wrappers as it is created, and each bind hands it one item.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items of one type: each row is inflated from itemLayoutId,
 * bound by the holder that viewHolder gives, and reports clicks and long clicks with its item.
 */
abstract class SimpleListAdapter<T>(
    items: List<T> = mutableListOf(),
    onItemClick: (T) -> Unit = NoOpObjectFunction,
    onLongClick: (T) -> Unit = NoOpObjectFunctionAlt
) : RecyclerView.Adapter<ItemClickViewHolder<*>>() {

    /**
     * toMutableList copies the list that was passed in, so later changes to the caller's list are
     * not seen here.
     */
    val items: MutableList<T> = items.toMutableList()

    var onItemClickListener: (T) -> Unit = onItemClick

    var onLongClickListener: (T) -> Unit = onLongClick

    abstract val itemLayoutId: Int

    abstract fun viewHolder(view: View): ItemClickViewHolder<*>

    operator fun get(position: Int): T = items[position]

    fun add(item: T) {
        items.add(item)
        // The new item is always last; with 3 rows it goes in at index 3.
        notifyItemInserted(items.size - 1)
    }

    fun addAll(newItems: List<T>) {
        // start is read before adding: 3 rows plus 2 new ones reports the range (3, 2).
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replace(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        // The whole list can change size or order, so every row is bound again.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClickViewHolder<*> {
        val holder = viewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false))
        holder.onItemClickListener = ItemClickLambda(this)
        holder.onLongClickListener = LongClickListenerAdapter(this)
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemClickViewHolder<*>, position: Int) {
        (holder as ItemClickViewHolder<T>).bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
