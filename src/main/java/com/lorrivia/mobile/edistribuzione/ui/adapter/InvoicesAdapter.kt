/*
 * Binds invoice rows in a recycler list: each row's InvoiceHolder.bind calls initView to fill the
 * texts, then initAdditionStateAndDownload to set the icons and enabled state, then initListeners
 * to wire clicks. The row layout depends on the model's type: "Fattura" rows show POD, invoice
 * number, expiry date and totAmount, while any other type shows orderID and POD, hides the expiry
 * line and uses totalAmount. Every click is forwarded to invoicesCallback with the model, an
 * InvoiceActionType and the bound position. The adapter's context supplies colors and theme
 * attributes for all helpers.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.InvoiceActionType
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView

import androidx.core.content.ContextCompat

/**
 * Adapter to insert invoice items inside a recycler view
 */
class InvoicesAdapter(private val context: Context,
                      val invoicesCallback: InvoiceListener): SimpleListAdapter<InvoiceItemView>() {

  override val itemLayoutId = R.layout.invoice_list_item

  /**
   * Passes the adapter itself so the nested holder can call this class's private helpers.
   */
  override fun viewHolder(view: View): ItemClickViewHolder<InvoiceItemView> {
    return InvoiceHolder(this, view)
  }

  @SuppressLint("SetTextI18n")
  private fun initView(view: View, model: InvoiceItemView) {
    view.findViewById<TextView>(ViewIdentifiers.top_right_text).text = model.type

    // An exact string match, so a null or differently spelled type falls into the else branch.
    if(model.type == "Fattura") {
      // Invoice
      view.findViewById<TextView>(ViewIdentifiers.top_left_text).text = model.paymentState

      // Show N. Fattura
      view.findViewById<TextView>(ViewIdentifiers.first_text).text = "POD: ${if(model.pod.isNullOrEmpty()) "---" else model.pod}"
      // A null or empty value prints as "---", e.g. "N. fattura: ---".
      view.findViewById<TextView>(ViewIdentifiers.second_text).text = "N. fattura: ${if(model.invoice.isNullOrEmpty()) "---" else model.invoice}"
      view.findViewById<TextView>(ViewIdentifiers.third_text).text = "Data di scadenza: ${if(model.expireStringDate.isNullOrEmpty()) "---" else model.expireStringDate}"
      // Set back to VISIBLE because the else branch sets it to GONE, and the same row view can be
      // bound again to another item.
      view.findViewById<TextView>(ViewIdentifiers.third_text).visibility = View.VISIBLE

      // Every dot becomes a comma, so totAmount "12.50" shows as "Importo: 12,50 €".
      view.findViewById<TextView>(ViewIdentifiers.fourth_text).text =
        "Importo: ${if(model.totAmount.isNullOrEmpty()) "---" else model.totAmount?.replace(".", ",")} €"
    } else {
      // MV
      view.findViewById<TextView>(ViewIdentifiers.top_left_text).text =
        when (model.paymentState) {
          "Pagata" -> "Pagato"
          else -> model.paymentState
        }

      // Show codice traccibilità MV
      view.findViewById<TextView>(ViewIdentifiers.first_text).text = "Codice rintracciabilità: ${if(model.orderID.isNullOrEmpty()) "---" else model.orderID}"
      view.findViewById<TextView>(ViewIdentifiers.second_text).text = "POD: ${if(model.pod.isNullOrEmpty()) "---" else model.pod}"
      // hide expire date
      view.findViewById<TextView>(ViewIdentifiers.third_text).visibility = View.GONE

      // Non-invoice rows read totalAmount, not totAmount.
      view.findViewById<TextView>(ViewIdentifiers.fourth_text).text =
        "Importo: ${if(model.totalAmount.isNullOrEmpty()) "---" else model.totalAmount?.replace(".", ",")} €"
    }

    // Addition state
    view.findViewById<TextView>(ViewIdentifiers.addition_state).text =
      when (model.additionState) {
        "Aggiunta" -> ""
        else -> model.additionState
      }

    // Color text top left based on payment state
    val color =
      if(model.paymentState == "Da pagare") R.color.rich_red else R.color.darkGreen

    // Only the exact state "Da pagare" gets rich_red; any other value, null included, gets
    // darkGreen.
    view.findViewById<TextView>(ViewIdentifiers.top_left_text).setTextColor(ContextCompat.getColor(context, color))
  }

  /**
   * Shows a grey icon and disabled color and turns the view off. The background is left unchanged.
   */
  private fun disableAdditionState(view: View) {
    view.findViewById<TextView>(ViewIdentifiers.addition_state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cached_grey_24px, 0, 0, 0)
    view.findViewById<TextView>(ViewIdentifiers.addition_state).isEnabled = false
    view.findViewById<TextView>(ViewIdentifiers.addition_state).setTextColor(ContextCompat.getColor(context, R.color.disabled))
  }

  /**
   * Used for addable rows: gives a ripple background, green text and icon, and re-enables the
   * view.
   */
  private fun enableAdditionState(view: View) {
    // Ripple effect addition state
    val outValue = TypedValue()
    // With resolveRefs true, outValue.resourceId holds the theme's drawable for
    // selectableItemBackground.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

    view.findViewById<TextView>(ViewIdentifiers.addition_state).setBackgroundResource(outValue.resourceId)
    view.findViewById<TextView>(ViewIdentifiers.addition_state).setTextColor(ContextCompat.getColor(context, R.color.darkGreen))
    view.findViewById<TextView>(ViewIdentifiers.addition_state).isEnabled = true
    view.findViewById<TextView>(ViewIdentifiers.addition_state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cached_green_24px, 0, 0, 0)
  }

  private fun disableDownload(view: View) {
    view.findViewById<TextView>(ViewIdentifiers.download).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_app_grey_24dp, 0, 0, 0)
    view.findViewById<TextView>(ViewIdentifiers.download).isEnabled = false
    view.findViewById<TextView>(ViewIdentifiers.download).setTextColor(ContextCompat.getColor(context, R.color.disabled))
  }

  private fun enableDownload(view: View) {
    view.findViewById<TextView>(ViewIdentifiers.download).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_app_green_24dp, 0, 0, 0)
    view.findViewById<TextView>(ViewIdentifiers.download).isEnabled = true
    view.findViewById<TextView>(ViewIdentifiers.download).setTextColor(ContextCompat.getColor(context, R.color.darkGreen))
  }

  /**
   * Download is enabled only when type is not "Preventivo" and both documentDate and invoice are
   * non-empty. For example, a "Fattura" with an empty documentDate is disabled. Addition state is
   * set only for "Aggiungi" or "Aggiunta"; any other value leaves the view as an earlier bind set
   * it.
   */
  private fun initAdditionStateAndDownload(view: InvoiceItemView, v: View) {

    // check if invoice can be downloaded or not
    if(view.type!="Preventivo" && !view.documentDate.isNullOrEmpty() && !view.invoice.isNullOrEmpty()){
      enableDownload(v)
    } else{
      disableDownload(v)
    }

    // enable or disable addition state click based on model
    when(view.additionState){
      "Aggiungi" ->
        if(view.paymentState == "Pagata")
          // An "Aggiungi" row whose payment is already "Pagata" cannot be added.
          disableAdditionState(v)
        else
          enableAdditionState(v)

      "Aggiunta" ->{
        // An already added row gets a done icon and stays disabled, and initView blanked its text.
        v.findViewById<TextView>(ViewIdentifiers.addition_state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_black_24dp, 0, 0, 0)
        v.findViewById<TextView>(ViewIdentifiers.addition_state).isEnabled = false
        v.findViewById<TextView>(ViewIdentifiers.addition_state).setTextColor(ContextCompat.getColor(context, R.color.disabled))
      }
    }

    // Visibility is separate from the enabled state. INVISIBLE keeps the view's space, so the row
    // layout does not shift.
    if(view.showDownload){
      v.findViewById<TextView>(ViewIdentifiers.download).visibility = View.VISIBLE
    } else{
      v.findViewById<TextView>(ViewIdentifiers.download).visibility = View.INVISIBLE
    }


  }

  /**
   * Listeners are replaced on every bind, so they always carry the current model and the position
   * passed in. Android does not fire clicks on a disabled download or addition view.
   */
  private fun initListeners(view: View, model: InvoiceItemView, position: Int) {
    view.findViewById<ConstraintLayout>(ViewIdentifiers.invoice_layout).setOnClickListener { invoicesCallback.onInvoiceClick(model, InvoiceActionType.OPEN, position) }
    view.findViewById<TextView>(ViewIdentifiers.download).setOnClickListener { invoicesCallback.onInvoiceClick(model, InvoiceActionType.DOWNLOAD, position) }
    view.findViewById<TextView>(ViewIdentifiers.addition_state).setOnClickListener { invoicesCallback.onInvoiceClick(model, InvoiceActionType.ADD, position) }
  }

  private class InvoiceHolder(private val adapter: InvoicesAdapter, v: View) : ItemClickViewHolder<InvoiceItemView>(v) {

    override fun bind(model: InvoiceItemView) {
      adapter.initView(itemView, model)
      adapter.initAdditionStateAndDownload(model, itemView)

      // The position is read once here at bind time and captured in all three click lambdas.
      adapter.initListeners(itemView, model, adapterPosition)
    }

  }

}
