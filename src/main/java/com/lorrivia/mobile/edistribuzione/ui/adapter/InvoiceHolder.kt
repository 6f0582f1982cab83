/*
 * Binds an invoice row by delegating view setup, listeners and download state to InvoiceAdapter,
 * in that order.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View

import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView

class InvoiceHolder(private val adapter: InvoiceAdapter, itemView: View) : ItemClickViewHolder<InvoiceItemView>(itemView) {

    override fun bind(model: InvoiceItemView) {

        adapter.initView(itemView, model)
        // Also passes the holder's adapter position.
        adapter.initListeners(itemView, model, adapterPosition)
        adapter.initAdditionStateAndDownload(model, itemView)

    }
}
