/*
 * Drives the e-Payment screen under Robolectric against the test backend's state. It covers the
 * invoice list and its filters, the request-code screen, the invoice detail's PDF download, the
 * CSV share, the cart, and the payment gateway round trip. A @Before step gives the two seeded
 * invoices expire dates inside the list's default period. Helpers find rows by invoice number and
 * wait for the list page with a given total; cart contents and call logs are read straight from
 * backend state, so tests check both the screen and what reached the backend. payTheUnpaidInvoice
 * plays the gateway's form post over OkHttp and hands the redirect to the page's WebView client.
 * The two payment tests differ only in whether the backend accepts the payment.
 */
package com.lorrivia.mobile.edistribuzione.trackpay

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.launch.CodeRequestLaunch
import app.model2.ValueField
import app.navigation.Navigator
import blacklistresponses.ControllaBlackListResponse
import callback.ResultCallback
import client.HostedPaymentsClient
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInvoiceDetailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentOtherFiltersFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartFragment
import config.BackendHost
import error.ApiErrorResponse
import it.evroza.xpay.WebApi.Classes.BlacklistApi
import it.evroza.xpay.Utils.UrlConstants
import it.evroza.xpay.webviews.ActivityFrontOfficeQP
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URLDecoder

/** Job 24: e-Payment, the user's invoices and quotes, filter, detail, download and share, cart and pay. */
@RunWith(RobolectricTestRunner::class)
class EPaymentTest : TrackpayTest() {

    /**
     * single throws unless exactly one entry in the backend's "invoices" list has that Invoice
     * number.
     */
    private fun invoice(number: String): JsonObject =
        backend.state().list("invoices").map { it.asJsonObject }.single { it.get("Invoice").asString == number }

    @Before
    fun invoicesOfThisPeriod() {
        // The list asks for invoices expiring in the default period (EPaymentPresenter.initStartDate/initEndDate: their
        // 0-based months make it six months back to today, the dates the list shows).
        invoice(UNPAID).addProperty("ExpireDate", day(-5))
        // Without these dates the list's period query would not return the two invoices, and
        // listShown(3) below would never be met.
        invoice(PAID).addProperty("ExpireDate", day(-20))
    }

    /** Services "E_PAYMENT" for a full user: Navigator.openEPayment without the code screen. */
    private fun openEPayment(): EPaymentActivity = start(intentOf { Navigator.openEPayment(CodeRequestLaunch(it, false)) })

    /**
     * The message is built by a lambda, so on failure it reports the total text, the fragments
     * present and any popup as they stand.
     */
    private fun EPaymentActivity.listShown(total: Int) = waitUntil({ "the list with $total documents (${
        findViewById<TextView>(ViewIdentifiers.total_invoices_tv)?.text} on ${supportFragmentManager.fragments.map { it.javaClass.simpleName }}, popup ${popup()})" }) {
        // Ready means the list fragment is showing and its total reads "Totale: (n)".
        onPage(EPaymentFilterFragment::class.java) && text(ViewIdentifiers.total_invoices_tv) == "Totale: ($total)"
    }

    /**
     * A row matches when any TextView in it reads "N. fattura: <number>"; zero or several matches
     * throw.
     */
    private fun EPaymentActivity.row(number: String): View =
        rows(ViewIdentifiers.invoices_rv).single { views(it).any { v -> v is TextView && v.text.toString() == "N. fattura: $number" } }

    private fun EPaymentActivity.addToCart(number: String) {
        row(number).findViewById<View>(ViewIdentifiers.addition_state).performClick()
        // The badge must read "1", so this helper expects the cart to be empty before the tap.
        waitUntil("$number in the cart") { text(R.id.shopping_cart_amount_number) == "1" && onPage(EPaymentFilterFragment::class.java) }
    }

    /**
     * Flattens the items of every cart held by the backend into JsonObjects.
     */
    private fun cartItems() = backend.state().carts().values.flatMap { it.map { i -> i.asJsonObject } }

    @Test
    fun theListShowsInvoicesAndQuotesAndTheFilterKeepsWhatIsAsked() {
        val ePayment = openEPayment()
        ePayment.listShown(3)
        val rows = ePayment.rows(ViewIdentifiers.invoices_rv)
        // The types are sorted before comparing, so the assertion holds whatever order the rows
        // come in: two invoices and one quote.
        assertEquals(listOf("Fattura", "Fattura", "Preventivo"), rows.map { it.findViewById<TextView>(ViewIdentifiers.top_right_text).text.toString() }.sorted())
        assertEquals("Da pagare", ePayment.row(UNPAID).findViewById<TextView>(ViewIdentifiers.top_left_text).text.toString())
        assertEquals("Pagata", ePayment.row(PAID).findViewById<TextView>(ViewIdentifiers.top_left_text).text.toString())

        ePayment.findViewById<View>(ViewIdentifiers.filter_tv).performClick()
        waitUntil("the filters") { ePayment.onPage(EPaymentOtherFiltersFragment::class.java) }
        select(ePayment.findViewById<Spinner>(R.id.sp_state), "Da pagare")
        select(ePayment.findViewById<Spinner>(R.id.sp_typology), "Fatture")
        ePayment.findViewById<View>(R.id.apply_button).performClick()
        // State "Da pagare" with typology "Fatture" leaves only the unpaid invoice; the quote and
        // the paid invoice drop out.
        ePayment.listShown(1)
        // row throws unless UNPAID's row is present exactly once.
        ePayment.row(UNPAID)
    }

    @Test
    fun aRequestCodeComesFirstWhenAskedAndAnUnknownOneIsRefused() {
        // Services "E_PAYMENT" for a basic user, or a tracking action without a validated POD: the code screen first.
        val ePayment: EPaymentActivity = start(intentOf { Navigator.openEPayment(CodeRequestLaunch(it, true)) })
        waitUntil("the code screen") { ePayment.findViewById<EditText>(ViewIdentifiers.txt_data_code)?.isShown == true }
        val code = ePayment.findViewById<EditText>(ViewIdentifiers.txt_data_code)
        val search = ePayment.findViewById<View>(ViewIdentifiers.search_button)
        code.setText("4001")
        // "4001" has four characters, so the search button stays disabled.
        assertFalse("fewer than five characters", search.isEnabled)

        // A five-plus character code the backend does not know is refused with the basic-user
        // popup.
        code.setText("499999")
        search.performClick()
        waitUntil({ "the refusal (popup ${popup()})" }) { popup() == ePayment.getString(R.string.tracking_popup_basic_user_error) }
        // Dismissed so the next popup check does not see this dialog again.
        ShadowDialog.getLatestDialog().dismiss()

        // A known code passes the gate and loads the same three-document list as a full user.
        code.setText("40001")
        search.performClick()
        ePayment.listShown(3)
    }

    @Test
    fun theDetailDownloadsTheInvoiceAndTheListIsShared() {
        val ePayment = openEPayment()
        ePayment.listShown(3)

        ePayment.row(UNPAID).findViewById<View>(ViewIdentifiers.invoice_layout).performClick()
        waitUntil("the invoice detail") { ePayment.onPage(EPaymentInvoiceDetailFragment::class.java) }
        assertEquals("Da pagare", ePayment.text(R.id.payment_state))
        ePayment.findViewById<View>(R.id.download).performClick()
        var viewer: Intent? = null
        // The intent is kept inside the wait, because nextStartedActivity takes it off the queue.
        waitUntil("the PDF viewer") { shadowOf(ePayment).nextStartedActivity?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer!!.type)
        // The download is written under a fixed name in the app's external Downloads directory.
        val pdf = File(ePayment.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "EPayment_Invoice_Download.pdf")
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched for its
        // "%PDF" header and the invoice number.
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains(UNPAID) })

        // Back to the list; the share icon exports it as CSV through the share sheet.
        ePayment.onBackPressed()
        ePayment.listShown(3)
        ePayment.findViewById<View>(R.id.shopping_cart_download_tv).performClick()
        // The share icon starts a chooser; the real send intent is carried in its EXTRA_INTENT.
        val chooser = shadowOf(ePayment).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/csv", share.type)
        val csv = File(ePayment.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "e_payment_file.csv").readText()
        // The CSV is separated by semicolons; UNPAID's line starts with type, number and POD1's
        // code.
        assertTrue(csv, csv.lines().any { it.startsWith("Fattura;$UNPAID;IT001E00000001;") })
    }

    @Test
    fun theCartTakesAnInvoiceListsItAndDropsIt() {
        val ePayment = openEPayment()
        ePayment.listShown(3)
        ePayment.addToCart(UNPAID)
        // After the add, the backend holds exactly one cart item, and it names UNPAID.
        assertEquals(UNPAID, cartItems().single().get("Numero_Fattura__c").asString)

        ePayment.findViewById<View>(R.id.shopping_cart_layout).performClick()
        waitUntil("the cart") { ePayment.onPage(EPaymentShoppingCartFragment::class.java) && ePayment.rows(ViewIdentifiers.invoices_rv).size == 1 }
        assertEquals("Totale: 1", ePayment.text(ViewIdentifiers.total_invoices_tv))
        // The amount line shows after the rows, so it needs its own wait.
        waitUntil("the cart's total") { ePayment.findViewById<TextView>(ViewIdentifiers.amount_tv)?.isShown == true }
        // The amount is formatted in the Italian way, with a comma before the cents and the euro
        // sign after.
        assertEquals("Importo totale: 122,00 €", ePayment.text(ViewIdentifiers.amount_tv))

        ePayment.rows(ViewIdentifiers.invoices_rv)[0].findViewById<View>(R.id.delete).performClick()
        waitUntil("the removal confirmed") { popup() == "Oggetto rimosso dal carrello." }
        // The removal is checked in backend state as soon as the popup shows, before the list
        // reloads.
        assertTrue(cartItems().isEmpty())
        waitUntil({ "the cart reloaded empty (${ePayment.text(ViewIdentifiers.total_invoices_tv)})" }) { ePayment.text(ViewIdentifiers.total_invoices_tv) == "Totale: 0" }
    }

    @Test
    fun anInvoiceAlreadyInACartIsRefusedAndTheDataRefreshed() {
        val ePayment = openEPayment()
        ePayment.listShown(3)
        // The same invoice put in another cart meanwhile (another device): the stand-in answers 409.
        val other = backend.state().nextId("a0C")
        backend.state().carts()[other] = com.google.gson.JsonArray().apply {
            add(JsonObject().apply { addProperty("Id", "X1"); addProperty("Numero_Fattura__c", UNPAID) })
        }
        ePayment.row(UNPAID).findViewById<View>(ViewIdentifiers.addition_state).performClick()
        waitUntil({ "the refusal (popup ${popup()})" }) { popup() == ePayment.getString(R.string.e_payment_popup_error_message) }
        // its OK refreshes the data: a new cart, and that cart's items asked for
        val before = backend.calls().size
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitUntil({ "a new cart and its items asked for (${backend.calls().drop(before)})" }) {
            // The refresh must both create a cart (POST ending in /createCart) and fetch a cart's
            // items (GET with /getItemsByCartId/).
            backend.calls().drop(before).let { c -> c.any { it.startsWith("POST ") && it.endsWith("/createCart") } &&
                c.any { it.startsWith("GET ") && "/getItemsByCartId/" in it } }
        }
    }

    /**
     * Pays the cart holding the unpaid invoice. The gateway page (ActivityFrontOfficeQP, started by PaymentExecutor)
     * is played as a browser would: its form goes to the stand-in's payment page, whose redirect is handed to the
     * page's web view client. Returns the outcome popup's page.
     */
    private fun payTheUnpaidInvoice(): String {
        val ePayment = openEPayment()
        ePayment.listShown(3)
        ePayment.addToCart(UNPAID)
        ePayment.findViewById<View>(R.id.shopping_cart_layout).performClick()
        // The pay button is enabled only once the cart page has loaded its contents.
        waitUntil("the pay button") { ePayment.findViewById<View>(ViewIdentifiers.pay_button)?.isEnabled == true }
        ePayment.findViewById<View>(ViewIdentifiers.pay_button).performClick()

        var next: Intent? = null
        waitUntil("the gateway page") { shadowOf(ePayment).nextStartedActivity?.also { next = it } != null }
        assertEquals(ActivityFrontOfficeQP::class.java.name, next!!.component!!.className)
        // The gateway activity is built by hand from the captured intent, because Robolectric only
        // records the start.
        val page = Robolectric.buildActivity(ActivityFrontOfficeQP::class.java, next).setup().get()
        // single fails unless the gateway page holds exactly one WebView.
        val webView = views(page.window.decorView).filterIsInstance<WebView>().single()

        val form = FormBody.Builder()
        // postData is URL-encoded "key=value&key=value" text; each pair is decoded and re-added,
        // and FormBody encodes it again.
        val sent = String(postedData(page))
        // limit = 2 keeps any "=" inside a value as part of that value.
        sent.split("&").map { it.split("=", limit = 2) }.forEach { (k, v) -> form.add(k, URLDecoder.decode(v, "UTF-8")) }
        // Redirects are not followed, so the Location header can be read; !! fails if the payment
        // page answers without one.
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(postedUrl()).post(form.build()).build()).execute().use { it.header("Location")!! }
        // The redirect is given to the page's client as if the WebView had navigated there, which
        // makes the app react to the outcome.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)

        var outcome: String? = null
        waitUntil("the outcome popup") {
            // The outcome is the URL last loaded by a WebView in the latest dialog that is
            // showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
                views(d.window!!.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            }?.also { outcome = it } != null
        }
        return outcome!!
    }

    /** Where ActivityFrontOfficeQP.loadData posts its form (Robolectric's WebView does not load pages). */
    private fun postedUrl(): String = BackendHost.url(UrlConstants.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet")

    /** The form ActivityFrontOfficeQP.loadData built and posted. */
    private fun postedData(page: ActivityFrontOfficeQP): ByteArray =
        (ActivityFrontOfficeQP::class.java.getDeclaredField("postData").apply { isAccessible = true }.get(page) as String).toByteArray()

    @Test
    fun theGatewayRefusesAndTheAppShowsItsError() {
        // By default the backend refuses the payment: the error page is shown, the invoice stays
        // "Non Pagato", and the only payment record has esito KO.
        assertEquals("file:///android_asset/popup_msg/nexi_error.html", payTheUnpaidInvoice())
        assertEquals("Non Pagato", invoice(UNPAID).get("InvoiceMergedStatus").asString)
        assertEquals("KO", backend.state().payments().values.single().get("esito").asString)
    }

    @Test
    fun anAcceptedPaymentShowsTheSuccessAndTheInvoiceIsPaid() {
        // Turned on so the backend accepts the payment, and the invoice becomes "Pagato".
        backend.state().setPaymentAccepted(true)
        assertEquals("file:///android_asset/popup_msg/nexi_success.html", payTheUnpaidInvoice())
        assertEquals("Pagato", invoice(UNPAID).get("InvoiceMergedStatus").asString)
    }

    @Test
    fun aBlacklistCallAnswersThePlainCallbackItIsGiven() {
        // The config is saved here and put back in finally, so later tests keep their MAC setup
        // even if the call throws.
        val saved = HostedPaymentsClient.macConfig
        // No secret key set up yet: the call is refused before it is sent, and the caller's own callback is told.
        HostedPaymentsClient.macConfig = null
        var error: ApiErrorResponse? = null
        try {
            BlacklistApi(app).controllaBlackList(ValueField("ALIAS", "PAN", "4111111111111111"),
                object : ResultCallback<ControllaBlackListResponse> {
                    override fun onError(apiErrorResponse: ApiErrorResponse) { error = apiErrorResponse }
                    override fun onSuccess(result: ControllaBlackListResponse) = Unit
                })
        } finally {
            HostedPaymentsClient.macConfig = saved
        }
        // The refusal must reach the callback passed to controllaBlackList, with error code
        // MAC_ERROR.
        assertEquals("MAC_ERROR", error!!.error.code)
    }

    companion object {
        /**
         * Invoice numbers as seeded in the backend's "invoices" list; invoice() looks them up by
         * these values.
         */
        const val UNPAID = "FT-2026-0001"
        const val PAID = "FT-2025-0042"
    }
}
