/*
 * Binds a cart row as either an invoice or a quote and wires its delete label to the adapter's
 * listener. The type label is set first, and each later field reads that label back to choose its
 * text, so the label strings must stay identical across all of those checks.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class ShoppingCartViewHolder (
    private val adapter: ShoppingCartAdapter,
    itemView: View
) : ItemClickViewHolder<ShoppingCartItemView>(itemView) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: ShoppingCartItemView) {

        // An entry counts as an invoice ("Fattura") exactly when it has a non-empty invoice
        // number; otherwise it is treated as a quote.
        itemView.findViewById<TextView>(R.id.type).text = if(model.invoiceNumber.isNullOrEmpty()) "Preventivo" else "Fattura"

        // Invoices show the POD and then the invoice number, while quotes show the tracing code
        // and then the POD; any empty field shows "---".
        itemView.findViewById<TextView>(R.id.first_text).text = (if(itemView.findViewById<TextView>(R.id.type).text=="Fattura"){
            ("POD: "+ (if(model.pod.isNullOrEmpty())  "---" else model.pod))
        }
        else{
            ("Codice rintracciabilità: "+ (if(model.richFourID.isNullOrEmpty())  "---" else model.richFourID))
        })

        itemView.findViewById<TextView>(R.id.second_text).text = (if(itemView.findViewById<TextView>(R.id.type).text=="Fattura"){
            ("N. fattura: "+ (if(model.invoiceNumber.isNullOrEmpty())  "---" else model.invoiceNumber))
        }
        else{
            ("POD: "+ (if(model.pod.isNullOrEmpty())  "---" else model.pod))

        })

        // Only invoices show an expiry date; quotes hide it with GONE.
        if(itemView.findViewById<TextView>(R.id.type).text=="Fattura") {
            itemView.findViewById<TextView>(R.id.expire_date).visibility = View.VISIBLE
            DemolitionGripHelpers.setTextFromBuilder(
                StringBuilder().append("Data di scadenza: "),
                if(model.expireDate.isNullOrEmpty())  "---" else model.expireDate!!,
                itemView.findViewById<TextView>(R.id.expire_date)
            )
        }
        else{
            itemView.findViewById<TextView>(R.id.expire_date).visibility = View.GONE
        }

        // The amount swaps dots for commas, so "12.50" is shown as "Importo: 12,50 €".
        itemView.findViewById<TextView>(R.id.amount).text = "Importo: ".plus(if(model.totalAmount.isNullOrEmpty()) "---" else model.totalAmount?.replace(".", ","))
            .plus(" €")

        itemView.findViewById<TextView>(R.id.delete).setOnClickListener {
            adapter.shoppingCartCallback.onDeleteClick(model)
        }
    }
}
