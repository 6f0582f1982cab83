/*
 * Shows the details of one invoice or estimate taken from the fragment arguments, and wires its
 * download and add-to-cart actions to the host activity. When the view is created, init reads the
 * parcelable invoice, fills the text views, sets the state of the two action buttons and then
 * attaches click listeners. Because invoice is lateinit, that order must hold before any other
 * method reads it. The invoice type decides the layout: estimates ("Preventivo") hide five rows
 * and use their own amount fields, while other documents fill every row. Clicks go to the
 * EPaymentListener captured in onAttach.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.view2.ErrorNotifierView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentInvoiceDetailFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.PaymentSummaryPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Acts as its own ErrorNotifierView, so BaseFragment and the presenter report errors back to this
 * fragment.
 */
class EPaymentInvoiceDetailFragment : BaseFragment<EPaymentInvoiceDetailFragmentPresenter, ErrorNotifierView>(),
        ErrorNotifierView {

    /**
     * Resolved lazily through Kodein from the binding declared in fragmentModule below.
     */
    override val presenter: EPaymentInvoiceDetailFragmentPresenter by instance()
    override val layoutResourceId = R.layout.fragment_e_payment_invoice_detail
    /**
     * Holds the host activity, set in onAttach. It is nullable, so the listener calls below use ?.
     * and do nothing when it is absent.
     */
    private var ePaymentListener: EPaymentListener? = null
    /**
     * Filled only by initData. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var invoice: InvoiceItemView

    /**
     * A new PaymentSummaryPresenter is built on each request, with this fragment as its view and a
     * second dependency resolved from the container.
     */
    override val fragmentModule = Kodein.Module {
        bind<EPaymentInvoiceDetailFragmentPresenter>() with provider {
            PaymentSummaryPresenter(
                    this@EPaymentInvoiceDetailFragment,
                    instance()
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EPaymentListener, otherwise this cast throws
        // ClassCastException during attach.
        ePaymentListener = activity as EPaymentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so requireView() in the steps below returns the inflated
        // layout.
        init()
    }

    private fun init() {
        // Must run first, since initView and the click handlers read invoice.
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // Throws if the fragment has no arguments or no invoice stored under KEY_INVOICE.
        invoice = requireArguments().getParcelable(KEY_INVOICE)!!
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        requireView().findViewById<TextView>(R.id.download).setOnClickListener { onDownloadClick() }
        requireView().findViewById<TextView>(R.id.addition_state).setOnClickListener { onAdditionClick() }
    }

    private fun initView() {
        printDataFromObject()
        disableOrEnableActionButtons()
        ePaymentListener?.apply {
            // Runs after the fields are filled, so the listener's loading state ends once the
            // details are on screen.
            hideLoading()
            hideDownloadButton()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromObject() {
        // Unpaid items get the highlight colour. The same check later hides the payment summary.
        if (invoice.paymentState == "Da pagare") {
            requireView().findViewById<TextView>(R.id.payment_state).setTextColor(
                    ContextCompat.getColor(ctx, R.color.trackpay_state_highlight)
            )
        }

        requireView().findViewById<TextView>(R.id.invoice_type).text = invoice.type
        if (invoice.type == "Preventivo") {
            // The code is lowercased before matching, so "PREV" and "prev" both give "Preventivo a
            // forfait". An unknown code is shown as received, and a null code becomes "---".
            val tipoPreventivo = when (invoice.estimateType?.toLowerCase(Locale.ROOT)) {
                "prev" -> "Preventivo a forfait"
                "pred" -> "Preventivo predeterminato"
                "antc" -> "Anticipo di connessione"
                else -> (invoice.estimateType ?: "---")
            }
            // For estimates, "Pagata" is shown as "Pagato". Any other state is shown unchanged.
            requireView().findViewById<TextView>(R.id.payment_state).text =
                    if (invoice.paymentState == "Pagata") "Pagato" else invoice.paymentState
            requireView().findViewById<TextView>(R.id.top_text).text = "Codice rintracciabilit\u00e0: "
                    .plus(if (invoice.orderID.isNullOrEmpty()) "---" else invoice.orderID)
            // These five rows apply only to invoices, so they are removed from the layout instead
            // of showing "---".
            requireView().findViewById<TextView>(R.id.first_text).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.deadline_date).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.name).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.invoice_date).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.request_id).visibility = View.GONE
            // Estimates read taxableAmount, totalAmount and vat, while the invoice branch reads
            // taxable, totAmount and vatAmount. A missing value shows as "--- €" because the euro
            // suffix is always added.
            requireView().findViewById<TextView>(R.id.taxable).text =
                    "Imponibile: ".plus(if (invoice.taxableAmount.isNullOrEmpty()) "---" else invoice.taxableAmount)
                            .plus(" \u20ac")
            requireView().findViewById<TextView>(R.id.description).text = "Descrizione: ".plus(tipoPreventivo)
            requireView().findViewById<TextView>(R.id.amount).text =
                    "Totale: ".plus(if (invoice.totalAmount.isNullOrEmpty()) "---" else invoice.totalAmount)
                            .plus(" \u20ac")
            requireView().findViewById<TextView>(R.id.iva).text =
                    "Iva: ".plus(if (invoice.vat.isNullOrEmpty()) "---" else invoice.vat).plus(" \u20ac")
        } else {
            requireView().findViewById<TextView>(R.id.payment_state).text = invoice.paymentState
            requireView().findViewById<TextView>(R.id.top_text).text =
                    "POD: ".plus(if (invoice.pod.isNullOrEmpty()) "---" else invoice.pod)
            requireView().findViewById<TextView>(R.id.first_text).text =
                    "N. Fattura: ".plus(if (invoice.invoice.isNullOrEmpty()) "---" else invoice.invoice)
            requireView().findViewById<TextView>(R.id.deadline_date).text = "Data di scadenza: "
                    .plus(if (invoice.expireStringDate.isNullOrEmpty()) "---" else invoice.expireStringDate)
            requireView().findViewById<TextView>(R.id.name).text =
                    "Nominativo: ".plus(if (invoice.heading.isNullOrEmpty()) "---" else invoice.heading)
            requireView().findViewById<TextView>(R.id.description).text =
                    "Descrizione: ".plus(if (invoice.requestDescr.isNullOrEmpty()) "---" else invoice.requestDescr)
            requireView().findViewById<TextView>(R.id.invoice_date).text =
                    "Data fattura: ".plus(if (invoice.requestDate.isNullOrEmpty()) "---" else invoice.requestDate)
            requireView().findViewById<TextView>(R.id.taxable).text =
                    "Imponibile: ".plus(if (invoice.taxable.isNullOrEmpty()) "---" else invoice.taxable)
                            .plus(" \u20ac")
            requireView().findViewById<TextView>(R.id.iva).text =
                    "Iva: ".plus(if (invoice.vatAmount.isNullOrEmpty()) "---" else invoice.vatAmount)
                            .plus(" \u20ac")
            requireView().findViewById<TextView>(R.id.request_id).text =
                    "ID Richiesta: ".plus(if (invoice.richFourID.isNullOrEmpty()) "---" else invoice.richFourID)
            requireView().findViewById<TextView>(R.id.amount).text =
                    "Totale: ".plus(if (invoice.totAmount.isNullOrEmpty()) "---" else invoice.totAmount)
                            .plus(" \u20ac")
        }
        // When additionState is null, the label keeps its layout text. "Aggiunta" blanks the text
        // so that only the icon set in disableOrEnableActionButtons remains.
        invoice.additionState?.let {
            requireView().findViewById<TextView>(R.id.addition_state).text =
                    if (invoice.additionState == "Aggiunta") "" else invoice.additionState
        }

        // The summary layout appears for every state other than "Da pagare", including a null
        // state.
        if (invoice.paymentState == "Da pagare") {
            requireView().findViewById<LinearLayout>(R.id.summary_payment_layout).visibility = (View.GONE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.summary_payment_layout).visibility = View.VISIBLE
            val payDate = invoice.payDate ?: ""
            val payTime = invoice.payTime ?: ""
            // Null date or time parts count as empty, so when both are missing the row shows
            // "---".
            val paymentDate = createPaymentDate(payDate, payTime)
            requireView().findViewById<TextView>(R.id.payment_date).text =
                    "Data pagamento: ".plus(if (paymentDate.isEmpty()) "---" else paymentDate)

            requireView().findViewById<TextView>(R.id.payment_mode).text = "Modalit\u00e0 pagamento: "
                    .plus(if (invoice.payMode.isNullOrEmpty()) "---" else invoice.payMode)

        }
    }

    // Falls back to the raw "date time" text when it cannot be converted
    private fun createPaymentDate(payDate: String, payTime: String): String {
        // Returns an empty string only when both parts are empty. When only one part is present,
        // the joined text still has a leading or trailing space.
        if (payDate.isEmpty() && payTime.isEmpty()) return ""
        val dateFormat = "$payDate $payTime"
        return try {
            // An empty parse result is handled like an exception: the raw "date time" text is
            // shown.
            DateUtils.parseToItalianDate(dateFormat).ifEmpty { dateFormat }
        } catch (e: Exception) {
            e.printStackTrace()
            dateFormat
        }
    }

    private fun disableOrEnableActionButtons() {
        // Downloading an invoice needs both documentDate and the invoice number, the same two
        // values onDownloadClick reads with !!.
        if (invoice.type != "Preventivo") {
            if (invoice.documentDate.isNullOrEmpty() ||
                    invoice.invoice.isNullOrEmpty()) {
                disableDownload()
            } else {
                enableDownload()
            }

        } else {
            // Estimates ignore those two fields. The showDownload flag alone decides whether the
            // button is visible and enabled.
            if (!invoice.showDownload) {
                hideDownload()
            } else {
                showDownload()
                enableDownload()
            }
        }

        // A value other than "Aggiungi" or "Aggiunta", including null, leaves the addition button
        // as the layout defines it.
        when (invoice.additionState) {
            "Aggiungi" -> {
                // An item that is already paid cannot be added to the cart.
                if (invoice.paymentState == "Pagata") {
                    disableAdditionState()
                } else {
                    enableAdditionState()
                }
            }
            "Aggiunta" -> {
                requireView().findViewById<TextView>(R.id.addition_state).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_cart_added, 0, 0, 0
                )
                // Disabling the view also stops onAdditionClick from firing.
                requireView().findViewById<TextView>(R.id.addition_state).isEnabled = false
                requireView().findViewById<TextView>(R.id.addition_state).setTextColor(
                        ContextCompat.getColor(ctx, R.color.trackpay_action_disabled)
                )
            }
        }
    }

    private fun disableDownload() {
        requireView().findViewById<TextView>(R.id.download).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_download_disabled, 0, 0, 0
        )
        // With the view disabled, the click listener set in initListeners does not run.
        requireView().findViewById<TextView>(R.id.download).isEnabled = false
        requireView().findViewById<TextView>(R.id.download).setTextColor(
                ContextCompat.getColor(ctx, R.color.trackpay_action_disabled)
        )
    }

    private fun disableAdditionState() {
        requireView().findViewById<TextView>(R.id.addition_state).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_cart_add_disabled, 0, 0, 0
        )
        requireView().findViewById<TextView>(R.id.addition_state).isEnabled = false
        requireView().findViewById<TextView>(R.id.addition_state).setTextColor(
                ContextCompat.getColor(ctx, R.color.trackpay_action_disabled)
        )
    }

    private fun enableDownload() {
        requireView().findViewById<TextView>(R.id.download).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_download, 0, 0, 0
        )
        requireView().findViewById<TextView>(R.id.download).isEnabled = true
        requireView().findViewById<TextView>(R.id.download).setTextColor(
                ContextCompat.getColor(ctx, R.color.trackpay_action_enabled)
        )
    }

    private fun hideDownload() {
        // INVISIBLE, unlike GONE, keeps the button's space, so the neighbouring views do not
        // shift.
        requireView().findViewById<TextView>(R.id.download).visibility = View.INVISIBLE
    }

    private fun showDownload() {
        requireView().findViewById<TextView>(R.id.download).visibility = View.VISIBLE
    }

    private fun enableAdditionState() {
        val outValue = TypedValue()
        // Resolves the theme's selectable background to give the button touch feedback. This
        // method does not set isEnabled, so the view keeps its layout value.
        ctx.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        requireView().findViewById<TextView>(R.id.addition_state).setBackgroundResource(outValue.resourceId)
        requireView().findViewById<TextView>(R.id.addition_state).setTextColor(
                ContextCompat.getColor(ctx, R.color.trackpay_action_enabled)
        )
        requireView().findViewById<TextView>(R.id.addition_state).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_cart_add, 0, 0, 0
        )
    }

    fun onDownloadClick() {
        // The !! operators throw if either value is null. For non-estimates the button is enabled
        // only when both are non-empty.
        ePaymentListener?.downloadInvoice(invoice.invoice!!, invoice.documentDate!!)
    }

    fun onAdditionClick() {
        // Passes the whole invoice object and the flag true to the activity, which handles the
        // cart addition.
        ePaymentListener?.onInvoiceAddClick(invoice, true)
    }

    companion object {

        /**
         * The Bundle key that initData reads the parcelable invoice from.
         */
        private const val KEY_INVOICE = "KEY_INVOICE"
    }
}
