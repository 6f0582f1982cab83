/*
 * Holds the invoice-filter logic for the e-payment screens: it checks that a dd/MM/yyyy date range
 * is in order, and it narrows an invoice list by the criteria in an EPaymentFilter. Filtering runs
 * state, typology, pod, trace code and invoice number in that order. Each pass works on the result
 * of the previous one, so the criteria combine as AND.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import android.annotation.SuppressLint
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import models.InvoiceFilterModel
import persistence.Persistence
import app.view2.LoadingBackView
import java.text.SimpleDateFormat

class InvoiceFilterPresenter(view: LoadingBackView, persistence: Persistence) : BasePresenter<LoadingBackView?>(view,persistence,
    InvoiceFilterModel()), EPaymentFilterFragmentPresenter {

    @SuppressLint("SimpleDateFormat")
    override fun isDateOK(startDate: String, endDate: String): Boolean {
        // Starts false, so any exception thrown while parsing leaves the range rejected.
        var okData = false
        try {
            // A new formatter is built on each call. SimpleDateFormat is lenient by default, so an
            // out-of-range day or month rolls over instead of failing.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val firstDate = sdf.parse(startDate)
            val secondDate = sdf.parse(endDate)
            // Equal dates pass; only a start strictly after the end fails.
            okData = !firstDate.after(secondDate)
        } catch (_: Exception) {
        }
        return okData
    }

    override fun getFilteredInvoices(
        invoicesList: ArrayList<InvoiceItemView>,
        ePaymentFilter: EPaymentFilter
    ): ArrayList<InvoiceItemView> {
        // Starts as the caller's list itself, so when every criterion is null that same instance
        // is returned, not a copy.
        var updatedList: ArrayList<InvoiceItemView> = invoicesList
        if (ePaymentFilter.state != null) {
            updatedList =
                when (ePaymentFilter.state) {
                    "Da pagare" -> {
                        val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
                        for (i in updatedList)
                            if (i.paymentState == "Da pagare")
                                updatedInvoiceList.add(i)
                        updatedInvoiceList
                    }
                    "Pagati" -> {
                        val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
                        for (i in updatedList)
                            // The paid filter accepts both the "Pagata" and "Pagato" payment
                            // states.
                            if (i.paymentState == "Pagata" || i.paymentState == "Pagato")
                                updatedInvoiceList.add(i)
                        updatedInvoiceList
                    }
                    // "Tutti" and any other state keep the whole list
                    else -> updatedList
                }
        }
        if (ePaymentFilter.typology != null) {
            updatedList =
                if (ePaymentFilter.typology == "Fatture") {
                    val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
                    for (i in updatedList) if (i.type == "Fattura") updatedInvoiceList.add(i)
                    updatedInvoiceList
                }else{
                    val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
                    for (i in updatedList) if (i.type == "Preventivo") updatedInvoiceList.add(i)
                    updatedInvoiceList
                }
        }
        if (ePaymentFilter.pod != null) {
            val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
            // The pod must match exactly.
            for (i in updatedList) if (i.pod == ePaymentFilter.pod) updatedInvoiceList.add(i)
            updatedList = updatedInvoiceList
        }
        // Trace code and invoice number match as substrings. When either criterion is set, items
        // whose orderID or invoice is null are dropped.
        if (ePaymentFilter.traceCode != null) {
            val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
            for (i in updatedList) if (i.orderID?.contains(ePaymentFilter.traceCode!!) == true) updatedInvoiceList.add(i)
            updatedList = updatedInvoiceList
        }
        if (ePaymentFilter.invoiceNumber != null) {
            val updatedInvoiceList: ArrayList<InvoiceItemView> = ArrayList()
            for (i in updatedList) if (i.invoice?.contains(ePaymentFilter.invoiceNumber!!) == true) updatedInvoiceList.add(i)
            updatedList = updatedInvoiceList
        }
        return updatedList
    }
}
