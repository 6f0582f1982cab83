/*
 * Drives an electronic payment screen: it loads the current user, fetches invoices and estimates
 * for a date range, puts them in a shopping cart, starts payment and downloads invoice documents.
 * Each request method reads the session token and ids from `user`, logs the operation name to
 * Crashlytics and hands `this` to handler objects that receive the result or the error. State
 * shared with those handlers lives in `user`, `shoppingCartID`, `invoicesList`, `ePaymentFilter`
 * and the amount fields. `user` and `ePaymentFilter` are `lateinit`, so they must be assigned
 * before any method that reads them runs; `onViewStartReady` is the call that starts loading the
 * user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import android.annotation.SuppressLint
import app.billing.AddCartItemInteractor
import app.billing.CreateShoppingCartInteractor
import app.billing.DownloadInvoiceInteractor
import app.billing.GetCartItemsInteractor
import app.billing.GetInvoicesInteractor
import app.billing.PaymentInteractor
import app.crashlytics.CrashlyticsProvider
import app.model.AddCartItem
import app.model.GetInvoicesRequest
import app.model.Payment
import app.model.StringHelper
import app.model.User
import app.response.GetInvoicesResponseQuotesResultChargesData
import app.response.InvoicesResult
import app.tracking.TrackingBasicUserUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.EPaymentView
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import app.support.PresenterSupport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.google.firebase.ktx.Firebase

/**
 * Takes one interactor per backend operation and forwards the view and persistence to
 * `BasePresenter` together with a fresh `PresenterSupport`.
 */
class EPaymentPresenterImpl(view: EPaymentView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val createShoppingCartUseCase: CreateShoppingCartInteractor,
    private val getCartItemsUseCase: GetCartItemsInteractor,
    private val getInvoicesUseCase: GetInvoicesInteractor,
    private val addCartItemUseCase: AddCartItemInteractor,
    private val paymentUseCase: PaymentInteractor,
    private val downloadInvoiceUseCase: DownloadInvoiceInteractor,
    private val getDetailTrackingBasicUserUseCase: TrackingBasicUserUseCase) :
    BasePresenter<EPaymentView>(view, persistence, PresenterSupport()), EPaymentPresenter {

    /**
     * Reading this before it is assigned throws `UninitializedPropertyAccessException`. That
     * affects the getter, `clearFilterObject`, `saveFilterList` and `setEPaymentFilterFields`.
     */
    internal lateinit var ePaymentFilter: EPaymentFilter
    override fun getEPaymentFilter() = ePaymentFilter
    /**
     * The reference is final and its contents are replaced in place, so the list returned by
     * `getInvoicesList` shows later reloads.
     */
    internal val invoicesList = ArrayList<InvoiceItemView>()
    override fun getInvoicesList() = invoicesList
    internal lateinit var user: User
    override fun getUser() = user
    /**
     * Starts empty. It is sent as the cart id by the add-item, item-list and payment requests.
     */
    internal var shoppingCartID = ""
    override fun getShoppingCartID() = shoppingCartID
    internal var amountNumber = 0
    override fun getAmountNumber() = amountNumber
    override fun setAmountNumber(number: Int) { amountNumber = number }
    /**
     * The setter runs for every assignment, including through `setTotalAmount`, and turns every
     * dot into a comma, so "12.50" is stored as "12,50".
     */
    internal var totalAmount = ""
        set(str) {
            field = str.replace(".", ",")
        }
    override fun getTotalAmount() = totalAmount
    override fun setTotalAmount(amount: String) { totalAmount = amount }
    internal var itemsInShoppingCartList = ArrayList<String>()
    /**
     * Each request method writes one log line here naming its operation before it executes, plus
     * the cart id where the request uses it.
     */
    internal val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun clearFilterObject() {//riporta i campi del filtro ai valori iniziali
        ePaymentFilter.state = "Tutti"
        ePaymentFilter.typology = null
        ePaymentFilter.pod = null
        ePaymentFilter.traceCode = null
        ePaymentFilter.invoiceNumber = null
        // A new empty list is assigned instead of clearing the old one, so anyone still holding
        // the previous `filteredList` keeps its contents.
        ePaymentFilter.filteredList = arrayListOf()

    }

    override fun deleteInvoicesList() {
        invoicesList.clear()
    }

    /**
     * The base cleanup runs first, then every interactor this presenter owns is cleared.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        createShoppingCartUseCase.clear()
        getCartItemsUseCase.clear()
        getInvoicesUseCase.clear()
        addCartItemUseCase.clear()
        paymentUseCase.clear()
        downloadInvoiceUseCase.clear()
        getDetailTrackingBasicUserUseCase.clear()
    }

    @SuppressLint("SimpleDateFormat")
    override fun formatStringDate(date: String): String {
        var formattedDate = ""
        try {    // trasforma la data inserita dall utente
            //nel formato necessario
            val rawDate: Date? = SimpleDateFormat("dd/MM/yyyy").parse(date)
            if(rawDate!=null){
                val tz = TimeZone.getTimeZone("CET")
                val df =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                df.timeZone = tz
                formattedDate = df.format(rawDate)
            }
        } catch (e: Exception) {
        }
        return (formattedDate)
    }

    /**
     * Wraps one invoice or estimate in a single-item list. For the "Fattura" type, invoice fields
     * are used; for any other type, estimate fields are used. For estimates the description is
     * chosen from `estimateType` without regard to case, and an unknown code is passed through as
     * is, with "---" used when it is null. The success handler gets the invoice and the flag, and
     * the error handler gets the operation name and the item list.
     */
    override fun addInvoiceToShoppingCart(invoice: InvoiceItemView, amountNumberIsEqualZero: Boolean) {
        //aggiunge le fatture al carrello
        with(view as EPaymentView) {
            showLoading()
        }
        val item = ArrayList<AddCartItem>()
        item.add(
            AddCartItem(
                "",
                //litem description
                if (invoice.type == "Fattura") invoice.requestDescr else {
                    when (invoice.estimateType?.lowercase(Locale.ROOT)) {
                        "prev" -> "Preventivo a forfait"
                        "antc" -> "Anticipo di connessione"
                        "pred" -> "Preventivo predeterminato"
                        else -> invoice.estimateType ?: "---"
                    }
                },
                // litem id transaction preventivo
                if (invoice.type == "Fattura") "" else invoice.estimateID,
                // litem request id
                if (invoice.type == "Fattura") invoice.richFourID else invoice.orderID,
                // litem shopping cart id
                shoppingCartID,
                if (invoice.type == "Fattura") invoice.invoice else "",
                if (invoice.type == "Fattura") invoice.pod else "",
                "Aggiunto",
                //litem totamount
                if (invoice.type == "Fattura") invoice.totAmount else invoice.totalAmount,
                // litem vat
                if (invoice.type == "Fattura") invoice.vatAmount else invoice.vat,
                //litem taxable amount
                if (invoice.type == "Fattura") invoice.taxable else invoice.taxableAmount,
                //litem expire date
                if (invoice.type == "Fattura") invoice.expireStringDate else "",
                invoice.type == "Fattura"
            )
        )
        // With no session id the header becomes "Bearer " followed by nothing, and the request is
        // still sent.
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        // The lead id is used unless `leadId` equals "". A null `leadId` therefore also takes the
        // lead-id branch.
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_ADD_ITEM for ID "+shoppingCartID)
        addCartItemUseCase.execute(
            "Bearer $token",
            userName,
            "EPAY_ADD_ITEM",
            item,
            InvoiceAddedHandler(this, invoice, amountNumberIsEqualZero),
            AddToCartErrorHandler(this, "EPAY_ADD_ITEM", item)
        )
    }

    /**
     * Asks the backend for a cart. The flag is passed to both the success and the error handler so
     * they can keep the caller's case.
     */
    override fun createShoppingCart(amountNumberIsEqualZero: Boolean) {
        with(view as EPaymentView) {
            showLoading()
        }
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_CREATE_CART")
        createShoppingCartUseCase.execute(
            "Bearer $token",
            userName,
            "EPAY_CREATE_CART",
            CartRetrievedHandler(this, amountNumberIsEqualZero),
            RequestErrorHandler(this, "EPAY_CREATE_CART", amountNumberIsEqualZero)
        )
    }

    /**
     * This interactor takes the operation name before the user name, unlike the cart-creation
     * call, so arguments must be kept in this order.
     */
    override fun downloadInvoice(documentNumber: String, refDate: String) {
        with(view as EPaymentView) {
            showLoading()
        }
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_DOWNLOAD")
        downloadInvoiceUseCase.execute(
            "Bearer $token",
            "EPAY_DOWNLOAD",
            userName,
            documentNumber,
            refDate,
            InvoiceDownloadHandler(this),
            DocumentErrorHandler(this, "EPAY_DOWNLOAD", documentNumber, refDate)
        )
    }

    /**
     * Unlike the other requests, this one always builds the user name from the user id and ignores
     * `leadId`.
     */
    override fun getDetailBasicUser(requestID: String) {
        with(view as EPaymentView) {
            showLoading()
        }
        val token = user.token.result?.sessionId ?: ""
        val userName: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to checkUserTracking")
        getDetailTrackingBasicUserUseCase.execute(
            "Bearer $token",
            userName,
            "checkUserTracking",
            requestID,
            ShoppingCartCheckHandler(this),
            RequestIdErrorHandler(this, "checkUserTracking", requestID)
        )
    }

    @SuppressLint("SimpleDateFormat")
    override fun getInvoices(initialRetrieval: Boolean, startDate: String, endDate: String) {
        //permette di prendere la lista delle fatture
        with(view as EPaymentView) {
            showLoading()
        }
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_GET_LIST")
        val requestObj = GetInvoicesRequest(startDate, endDate, "APP")
        getInvoicesUseCase.execute(
            "Bearer $token",
            "EPAY_GET_LIST",
            userName,
            requestObj,
            InvoiceListHandler(this, initialRetrieval),
            InvoiceListErrorHandler(this, "EPAY_GET_LIST", requestObj, initialRetrieval)
        )
    }

    /**
     * Pays for the current cart, wrapping its id in a one-element payment list.
     */
    override fun onPayButtonClick() {
        with(view as EPaymentView) {
            showLoading()
        }
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_START_PAY for ID "+shoppingCartID)
        val payment = ArrayList<Payment>()
        payment.add(Payment(shoppingCartID))
        paymentUseCase.execute(
            "Bearer $token",
            "EPAY_START_PAY",
            userName,
            payment,
            PaymentStartHandler(this),
            PaymentRequestErrorHandler(this, "EPAY_START_PAY", payment)
        )
    }

    /**
     * Each call creates and starts a new `InvoicesRedirectTimer` bound to this presenter, and no
     * reference to it is kept.
     */
    internal fun initTimer() {
        val countDownTimer = InvoicesRedirectTimer(this)
        countDownTimer.start()
    }


    /**
     * The list is cleared before the copy. Passing `invoicesList` itself would therefore leave it
     * empty, unlike `saveFilterList`, which copies first.
     */
    internal fun saveInvoicesList(invoices: ArrayList<InvoiceItemView>) {
        deleteInvoicesList()
        invoicesList.addAll(invoices)
    }

    /**
     * Every matching item is updated, not just the first one. An item matches on a non-empty
     * `estimateID` or a non-empty invoice number. A null argument matches nothing, because only
     * items with non-empty ids are compared.
     */
    override fun changeItemState(state: String, invoiceNumber: String?, estimateId: String?) {
        invoicesList.forEach {
            if (it.estimateID != null && it.estimateID != ""
                && it.estimateID == estimateId) {
                it.additionState = state
            }
            if (it.invoice != null && it.invoice != "" && it.invoice == invoiceNumber) {
                it.additionState = state
            }
        }
    }

    /**
     * An invoice whose pay date, mode and time are all non-empty is "Pagata" whatever its merged
     * status. Otherwise an invoice is decided by its merged status: "Pagato" gives "Pagata", "" or
     * "Non Pagato" gives "Da pagare", any other value is returned unchanged, and null gives "".
     * For an estimate with no invoice, "" or "Non Pagato" gives "Da pagare" and any other status
     * gives "Pagata". Example: an invoice with a pay date but an empty pay mode and merged status
     * "Pagato" still returns "Pagata" through the second branch.
     */
    internal fun calculateStatus(
        invoice: InvoicesResult?,
        estimate: GetInvoicesResponseQuotesResultChargesData?
    ): String {
        var status: String = "Da pagare"
        if (invoice != null && invoice.payDate != null && invoice.payDate != "" &&
            invoice.payMode != null && invoice.payMode != "" && invoice.payTime != null &&
            invoice.payTime != ""
        )
            status = "Pagata"
        else {
            if (invoice == null) {
                if (estimate != null && estimate.estimateMergedStatus == "")
                    status = "Da pagare"
                else if (estimate?.estimateMergedStatus == "Non Pagato")
                    status = "Da pagare"
                else
                    status = "Pagata"
            } else if (invoice.invoiceMergedStatus == "Pagato")
                status = "Pagata"
            else if (invoice.invoiceMergedStatus == "" || invoice.invoiceMergedStatus == "Non Pagato")
                status = "Da pagare"
            else
                status = invoice.invoiceMergedStatus ?: ""
        }
        return status
    }

    override fun getInvoiceByID(invoice: InvoiceItemView) {
        with(view as EPaymentView)
        {
            openDetailInvoiceFragment(invoice)
        }

    }

    /**
     * Moves one month forward from now and joins the parts as day/month/year. The month is padded
     * to two digits but the day is not, so day 5 prints as "5".
     */
    override fun initEndDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)

        //TODO create function to convert month and day to correct format
        var year = calendar.get(Calendar.YEAR).toString()
        var month = calendar.get(Calendar.MONTH).toString()

        if (month.length == 1)
            month = "0$month"
        var date = calendar.get(Calendar.DAY_OF_MONTH).toString()
        return "$date/$month/$year"
    }

    /**
     * Moves five months back from now and uses the same day/month/year layout as `initEndDate`,
     * with an unpadded day.
     */
    override fun initStartDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -5)

        var year = calendar.get(Calendar.YEAR).toString()
        var month = calendar.get(Calendar.MONTH).toString()
        if (month.length == 1)
            month = "0$month"

        var date = calendar.get(Calendar.DAY_OF_MONTH).toString()
        return "$date/$month/$year"
    }

    /**
     * Starts the user load with one handler for success, one that shows an error and goes back,
     * and one for network errors.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this),
            ShowErrorGoBackAction(this),
            NetworkErrorHandler(this)
        )
    }

    override fun saveFilterList(invoicesList: ArrayList<InvoiceItemView>) {
        // The list is refilled in place, so holders of the same list object see the new contents.
        // The items are copied before the clear, so passing filteredList itself is safe.
        val items = ArrayList(invoicesList)
        ePaymentFilter.filteredList.let {
            it.clear()
            it.addAll(items)
        }
    }

    /**
     * Only non-null fields are copied, so null means "leave unchanged". This cannot clear a field
     * back to null, which is what `clearFilterObject` is for. `filteredList` is not touched here.
     */
    override fun setEPaymentFilterFields(ePaymentFilter: EPaymentFilter) {
        ePaymentFilter.state?.let {
            this.ePaymentFilter.state = ePaymentFilter.state
        }
        ePaymentFilter.typology?.let {
            this.ePaymentFilter.typology = ePaymentFilter.typology
        }
        ePaymentFilter.pod?.let {
            this.ePaymentFilter.pod = ePaymentFilter.pod
        }
        ePaymentFilter.traceCode?.let {
            this.ePaymentFilter.traceCode = ePaymentFilter.traceCode
        }
        ePaymentFilter.invoiceNumber?.let {
            this.ePaymentFilter.invoiceNumber = ePaymentFilter.invoiceNumber
        }
    }

    /**
     * Unlike the public request methods, this one does not call `showLoading`, and it fetches the
     * items of the cart in `shoppingCartID`. The flag goes to both the loaded handler and the
     * go-back error handler.
     */
    internal fun executeGetCartItems(amountNumberIsEqualZero: Boolean) {
        val token = user.token.result?.sessionId ?: ""
        var userName = ""
        if (user.leadId == "")
            userName = StringHelper.appendUserId(user, StringBuilder("Android-"))
        else
            userName = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        crashlytics.log("New request to EPAY_ITEM_LIST for ID "+shoppingCartID)
        getCartItemsUseCase.execute(
            "Bearer $token",
            "EPAY_ITEM_LIST",
            userName,
            shoppingCartID,
            CartLoadedHandler(this, amountNumberIsEqualZero),
            RequestErrorGoBackHandler(this, "EPAY_ITEM_LIST", amountNumberIsEqualZero)
        )
    }
}
