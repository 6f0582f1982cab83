/*
 * Backs a BaseAdapter with a list of untyped items; subclasses supply the row layout and build
 * rows through the shared inflater.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter

abstract class ArrayBaseAdapter(context: Context, private var items: List<Any> = mutableListOf())
    : BaseAdapter() {

    var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(pos: Int): Any {
        return items[pos]
    }

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(pos: Int): Long {
        return 0
    }

    abstract val layoutResourceId: Int
}
