package com.lorrivia.mobile.edistribuzione.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentFilterFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInsertCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInsertCodeFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInvoiceDetailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentInvoiceDetailFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentOtherFiltersFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentOtherFiltersFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartBottomFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartBottomFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment.EPaymentShoppingCartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.opencsv.CSVWriter
import app.model.User
import androidx.core.content.ContextCompat
import app.view2.EPaymentView
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import java.io.File
import java.io.FileWriter
import java.util.ArrayList

/**
 * Activity used to manage the e-Payment invoice/quote filtering.
 * @property presenter EPaymentPresenter
 * @property layoutResourceId Int
 * @property activityModule Module
 * @property requestIDFromAction String?
 * @property showCodeFragment Boolean
 * @constructor
 */
class EPaymentActivity : BaseActivity<EPaymentPresenter, EPaymentView>(), EPaymentView, EPaymentListener {

    companion object {
        /**
         * This code ties the storage permission result back to the CSV export in
         * onRequestPermissionsResult. It must differ from any other request code this activity
         * uses.
         */
        const val CSV_FILE_REQUEST_CODE = 1

        const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"
        const val KEY_SHOW_CODE_FRAGMENT = "KEY_SHOW_CODE_FRAGMENT"
    }

    override val presenter by instance<EPaymentPresenter>()
    override val layoutResourceId = R.layout.p_activity_e_payment

    private var requestIDFromAction: String? = null
    private var showCodeFragment: Boolean = false
    /**
     * `provider` builds a new presenter on every lookup. The delegated `presenter` property
     * fetches it once, so each activity instance holds one presenter.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<EPaymentPresenter>() with provider {
            EPaymentPresenterImpl(this@EPaymentActivity,
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance())
        }
    }

    override fun getUser(): User {
        return presenter.getUser()
    }

    /**
     * Method used to manage the CSV file creation and sharing.
     */
    fun createCSVFile() {

        try {
            // The file name is fixed, so each export overwrites the previous one. The app-specific
            // external directory needs no storage permission.
            val csvFile = File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "e_payment_file.csv")
            val fileWriter = FileWriter(csvFile)

            // No quote character, '"' as escape character
            val myEntries = CSVWriter(fileWriter, ';', '\u0000', '"', "\n")
            myEntries.writeNext(
                    arrayOf(
                            "Tipo",
                            "Numero Fattura / ID Preventivo",
                            "POD / Codice di Rintracciabilità",
                            "Data Fattura",
                            "Data Scadenza",
                            "Descrizione",
                            "Importo Totale",
                            "Modalita Di Pagamento",
                            "Stato"
                    )
            )

            // toSet() drops rows that are equal to one already seen before anything is written.
            // Being a LinkedHashSet, it keeps the filtered list's order.
            val eList = presenter.getEPaymentFilter().filteredList.toSet()

            eList.forEach {

                val type = it.type
                // Only the exact type "Fattura" counts as an invoice. Every other type is written
                // as an estimate, using the estimate columns below.
                val structuredTypeDescription: String? = if(type == "Fattura"){
                    it.requestDescr
                } else {
                    // The code is matched case-insensitively, so "PREV" and "prev" both give
                    // "Preventivo a forfait". An unknown code is written unchanged, and a null one
                    // becomes "---".
                    when (it.estimateType?.lowercase()){
                        "prev" -> "Preventivo a forfait"
                        "pred" -> "Preventivo predeterminato"
                        "antc" -> "Anticipo di connessione"
                        else -> it.estimateType ?: "---"
                    }
                }
                // Invoices fill the number and POD columns from invoice/pod. Estimates use
                // estimateID/orderID in the same columns.
                val numberToShow: String? = if(type == "Fattura") it.invoice else it.estimateID
                val podToShow: String? = if(type == "Fattura") it.pod else it.orderID
                // Estimates have no invoice or expiry date, so both date cells are left empty
                // rather than omitted, keeping nine cells per row.
                val dateToShow: String? = if(type == "Fattura") it.requestDate else ""
                val expireDateToShow: String? = if(type == "Fattura") it.expireStringDate else ""
                // Invoices and estimates take their amount from different getters: getTotAmount
                // versus getTotalAmount.
                val amountToShow: String? = if(type == "Fattura") it.totAmount else it.totalAmount

                // For estimates only, "Pagata" is rewritten as "Pagato". Invoice states, and any
                // other estimate state, pass through unchanged.
                val estimateState = it.paymentState.let { stat ->
                    if(type == "Fattura") stat else
                        if(stat == "Pagata") "Pagato" else stat
                }

                myEntries.writeNext(
                        arrayOf(
                                type,
                                numberToShow,
                                podToShow,
                                dateToShow,
                                expireDateToShow,
                                structuredTypeDescription,
                                amountToShow,
                                it.payMode,
                                estimateState
                        )
                )
            }

            // Closing the CSVWriter flushes the buffered rows into the file. This must happen
            // before the URI is shared, or the receiver may read a truncated file.
            myEntries.close()
            fileWriter.close()

            // The authority must match a FileProvider declared for this package, and the downloads
            // directory must be in its paths. Otherwise getUriForFile throws and the catch below
            // shows the error.
            val myFileUri: Uri = FileProvider.getUriForFile(this@EPaymentActivity, packageName + ".provider", csvFile)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // Without the read grant, the app chosen in the share sheet cannot open the
                // content URI.
                flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra(Intent.EXTRA_STREAM, myFileUri)
                type = "text/csv"
            }

            startActivity(Intent.createChooser(shareIntent, "SHARE"))

        } catch (e: Exception){
            e.printStackTrace()
            showNotCancelableError("Si è verificato un errore durante la procedura di esportazione dell'elenco delle fatture e preventivi, si prega di riprovare più tardi.")
        }

    }

    /**
     * Method to hide the shopping cart bottom fragment.
     */
    private fun hideBottomFragment(){
        val scrollView: ScrollView = findViewById(R.id.scroll_view)
        // -1 is MATCH_PARENT. Both children return to weight 0, undoing the weighted split set by
        // showBottomFragment.
        val params = LinearLayout.LayoutParams(-1,-1)
        scrollView.layoutParams = params
        val container: FrameLayout = findViewById(R.id.fragment_container_2)
        val par = LinearLayout.LayoutParams(-1,-1,0.0f)
        container.layoutParams = par

        val f2 = supportFragmentManager.findFragmentById(R.id.e_payment_shopping_cart_bottom)
        // The bottom cart fragment is removed only when it is currently attached.
        if (f2 != null) {
            removeFragment(f2)
        }
    }

    private fun init() {
        maintainStatusBar(findViewById(R.id.status_bar))
        // The extras are read before the presenter is notified, since showStartFragment and
        // showFilterFragment read showCodeFragment and requestIDFromAction.
        initData()
        setToolbar()
        initView()
        initListeners()
    }

    /**
     * Method used to read the data provided by the start intent.
     */
    private fun initData() {
        /*
        Parameters that could be received are:
        - SHOW_CODE_FRAGMENT: Boolean value to show directly the insert code fragment.
        - REQUEST_ID_FROM_ACTION: request ID passed to the filters.
         */
        showCodeFragment = intent?.extras?.getBoolean(KEY_SHOW_CODE_FRAGMENT) ?: false
        requestIDFromAction = intent?.getStringExtra(KEY_REQUEST_ID_FROM_ACTION)

        presenter.onViewStartReady()
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.shopping_cart_download_tv).setOnClickListener {
            // From API 33 on, WRITE_EXTERNAL_STORAGE is no longer granted to apps, so no
            // permission is asked and the list stays empty.
            val perms = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf<String>()
            else
                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!PermissionUtils.checkPermissions(this@EPaymentActivity, perms))
                // When permissions are missing, the export is not started here. It runs from
                // onRequestPermissionsResult once the user grants them.
                PermissionUtils.requestPermissions(this@EPaymentActivity, perms.toTypedArray(), CSV_FILE_REQUEST_CODE)
            else {
                createCSVFile()
            }
        }
        findViewById<ConstraintLayout>(R.id.shopping_cart_layout).setOnClickListener {
            showCartFragment()
        }
    }

    /**
     * Adds the left drawer if it is missing and locks the view orientation.
     */
    private fun initView() {
        // The drawer fragment is added only when absent, so recreating the activity does not stack
        // a second one.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(
                    R.id.container,
                    DrawerMainFragmentFactory.newInstance()
            )
        }
        ScreenOrientation.lockOrientation(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs after super.onCreate because every step in it looks up views by id.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.computational_service_status_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow uses the same fragment routing as the system back button.
            android.R.id.home -> onBackPressed()
            R.id.menu_info -> {
                PopupDialogUtils.showPopup(
                        this@EPaymentActivity,
                        title = getString(R.string.e_payment),
                        msg = getString(R.string.e_payment_popup_message),
                        acceptText = getString(android.R.string.ok),
                        cancelable = true,
                        showAccept = true
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Override method that shows the right filter fragment.
     */
    override fun onBackPressed() {
        // Back from a sub-screen (other filters, invoice detail, cart) returns to the filter
        // screen. Back from the insert-code screen, the filter screen or anything else closes the
        // activity.
        val f = supportFragmentManager.findFragmentById(R.id.e_payment_filter_fragment)
        if (f is EPaymentInsertCodeFragment || f is EPaymentFilterFragment) {
            finish()
        } else if (
                f is EPaymentOtherFiltersFragment || f is EPaymentInvoiceDetailFragment || f is EPaymentShoppingCartFragment) {
            showFilterFragment()
        } else {
            finish()
        }
    }

    override fun onInvoiceClick(invoice: InvoiceItemView) {
        presenter.getInvoiceByID(invoice)
    }

    override fun onInvoiceAddClick(invoice: InvoiceItemView, showDetailFragment: Boolean) {
        presenter.addInvoiceToShoppingCart(invoice, showDetailFragment)
    }

    override fun onSearchButtonPress(requestID: String) {
        presenter.getDetailBasicUser(requestID)
    }

    override fun onOtherFiltersClick(pods: ArrayList<String>, traceCodes: ArrayList<String>) {
        // Sub-screens hide the cart toolbar. showFilterFragment and openDetailInvoiceFragment make
        // it visible again.
        findViewById<Toolbar>(R.id.shopping_cart_toolbar).visibility = View.GONE

        replaceFragment(
                R.id.e_payment_filter_fragment,
                EPaymentOtherFiltersFragmentFactory.newInstance(presenter.getEPaymentFilter(), pods, traceCodes)
        )
        hideBottomFragment()
    }

    /**
     * Callback for all permissions request in e-payment section.
     * @param grantResults IntArray
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the CSV request is handled. Results for other request codes are ignored.
            CSV_FILE_REQUEST_CODE -> {
                // If any requested permission is refused, the file is not written and a popup
                // explains why.
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    createCSVFile()
                } else {
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
        }
    }

    /**
     * Method used to hide the invoices filter fragment and to show the shopping cart fragment.
     */
    fun showCartFragment() {
        findViewById<Toolbar>(R.id.shopping_cart_toolbar).visibility = View.GONE
        replaceFragment(
                R.id.e_payment_filter_fragment,
                EPaymentShoppingCartFragment.newInstance()
        )
    }

    /**
     * Method used to manage the change state of an invoice.
     * @param state String
     * @param invoiceNumber String?
     * @param quoteID String?
     */
    override fun changeItemState(state: String, invoiceNumber: String?, quoteID: String?) {
        presenter.changeItemState(state, invoiceNumber, quoteID)
    }

    /**
     * Method used to clear the EPayment filter object.
     */
    override fun clearFilterObject() {
        presenter.clearFilterObject()
    }

    /**
     * Method used to create the shopping cart.
     */
    override fun createShoppingCart() {
        presenter.createShoppingCart(true)
    }

    /**
     * Method used to download an invoice.
     * @param documentNumber String
     * @param refDate String
     */
    override fun downloadInvoice(documentNumber: String, refDate: String) {
        presenter.downloadInvoice(documentNumber, refDate)
    }

    /**
     * Method to edit the quantity of items in the toolbar
     */
    override fun editShoppingCartToolbar() {
        findViewById<TextView>(R.id.shopping_cart_amount_number).text =
            presenter.getAmountNumber().toString()
    }

    /**
     * Method used to get the amount number parameter.
     * @return Int
     */
    override fun getAmountNumber(): Int = presenter.getAmountNumber()

    /**
     * Method used to get the end date parameter.
     * @return String
     */
    override fun getEndDate(): String {
        // When the filter has no end date yet, the presenter's default end date is used before
        // formatting. getStartDate does the same for the start date.
        val endDate = presenter.getEPaymentFilter().endDate ?: presenter.initEndDate()
        return presenter.formatStringDate(endDate)
    }

    /**
     * Method used to get the invoices list.
     * @param startDate String
     * @param endDate String
     */
    override fun getInvoices(startDate: String, endDate: String) {
        presenter.getInvoices(true, startDate, endDate)
    }

    /**
     * Method used to get the invoices list parameter.
     * @return ArrayList<InvoiceItemView>
     */
    override fun getInvoicesList(): ArrayList<InvoiceItemView> = presenter.getInvoicesList()

    /**
     * Method used to get the scroll view parameter;
     * @return ScrollView
     */
    override fun getScrollView(): ScrollView = findViewById(R.id.scroll_view)

    /**
     * Method used to get the shopping cart ID parameter.
     * @return String
     */
    override fun getShoppingCartID(): String = presenter.getShoppingCartID()

    /**
     * Method used to get the start date parameter.
     * @return String
     */
    override fun getStartDate(): String {
        val startDate = presenter.getEPaymentFilter().startDate ?: presenter.initStartDate()
        return presenter.formatStringDate(startDate)
    }

    /**
     * Method used to get the total amount of invoices parameter.
     * @return String
     */
    override fun getTotalAmount(): String = presenter.getTotalAmount()

    /**
     * Method used the hide the download icon button.
     */
    override fun hideDownloadButton() {
        findViewById<TextView>(R.id.shopping_cart_download_tv).visibility = View.GONE
    }

    override fun nexiOnCancel() {
        DialogUtil.showDialog(
            this,
            title = getString(R.string.e_payment),
            htmlTextLink = "file:///android_asset/popup_msg/nexi_cancel.html",
            image = ContextCompat.getDrawable(ctx, R.drawable.ic_nexi_red)!!,
            showPositiveButton = true,
            positiveListener = EPaymentPopupListenerOne(this)
        )
    }

    override fun nexiPopupError() {
        DialogUtil.showDialog(
            this,
            title = getString(R.string.e_payment),
            htmlTextLink = "file:///android_asset/popup_msg/nexi_error.html",
            image = ContextCompat.getDrawable(ctx, R.drawable.ic_nexi_yellow)!!,
            showPositiveButton = true,
            positiveListener = EPaymentPopupListenerTwo(this)
        )
    }

    override fun onSuccessPayment() {
        DialogUtil.showDialog(
            this,
            title = getString(R.string.e_payment),
            htmlTextLink = "file:///android_asset/popup_msg/nexi_success.html",
            image = ContextCompat.getDrawable(ctx, R.drawable.ic_nexi_red)!!,
            showPositiveButton = true,
            positiveListener = EPaymentPopupListenerThree(this)
        )
    }

    /**
     * Method used t open the invoice detail fragment.
     * @param invoice InvoiceItemView
     */
    override fun openDetailInvoiceFragment(invoice: InvoiceItemView) {
        findViewById<Toolbar>(R.id.shopping_cart_toolbar).visibility = View.VISIBLE

        replaceFragment(
                R.id.e_payment_filter_fragment,
                EPaymentInvoiceDetailFragmentFactory.newInstance(invoice)
        )
        hideBottomFragment()
    }

    /**
     * Method used to clear the invoice list, to reset the amount number and to create the shopping
     * cart again.
     * @param showErrors Boolean
     */
    override fun openInvoicesListFragment(showErrors: Boolean) {
        // The order matters: the list is emptied and the counter reset to 0 before the cart is
        // rebuilt, so the rebuild starts from an empty state.
        presenter.deleteInvoicesList()
        presenter.setAmountNumber(0)
        presenter.createShoppingCart(showErrors)
    }

    /**
     * Method used to save the filter object.
     * @param filterObject EPaymentFilter
     */
    override fun saveEPaymentFilterObject(filterObject: EPaymentFilter) {
        presenter.setEPaymentFilterFields(filterObject)
    }

    /**
     * Method used to save the filtered invoices list.
     * @param invoicesList ArrayList<InvoiceItemView>
     */
    override fun saveFilterList(invoicesList: ArrayList<InvoiceItemView>) {
        presenter.saveFilterList(invoicesList)
    }

    /**
     * Method used to set the amount number parameter.
     * @param amountNumber Int
     */
    override fun setAmountNumber(amountNumber: Int) {
        presenter.setAmountNumber(amountNumber)
    }

    /**
     * Method used to set the total amount of invoices parameter.
     * @param totalAmount String
     */
    override fun setTotalAmount(totalAmount: String) {
        presenter.setTotalAmount(totalAmount)
    }

    override fun onPayButtonClick() {
        presenter.onPayButtonClick()
    }

    /**
     * Method used to show an error popup that could appear when user's basic data are not retrieved
     * with success.
     */
    override fun showBasicUserError() {
        PopupDialogUtils.showPopup(
                ctx,
                title = getString(R.string.title_attention),
                msg = getString(R.string.tracking_popup_basic_user_error),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                showAccept = true
        )
    }

    /**
     * Method used to show the shopping cart bottom fragment.
     */
    override fun showBottomFragment() {
        val scrollView: ScrollView = findViewById(R.id.scroll_view)
        // With both children MATCH_PARENT along the split, LinearLayout divides the negative
        // leftover space by weight, so the shares are inverted. With these two alone, the scroll
        // view gets 8/10 and the container 2/10.
        scrollView.layoutParams = LinearLayout.LayoutParams(-1,-1, 2.0f)
        val container: FrameLayout = findViewById(R.id.fragment_container_2)
        container.layoutParams = LinearLayout.LayoutParams(-1,-1, 8.0f)

        replaceFragment(
            R.id.e_payment_shopping_cart_bottom,
            EPaymentShoppingCartBottomFragmentFactory.newInstance()
        )
    }

    /**
     * Method used to show the download icon button.
     */
    override fun showDownloadButton() {
        findViewById<TextView>(R.id.shopping_cart_download_tv).visibility = View.VISIBLE
    }

    /**
     * Method used to show the error popup and to come back to the initial screen.
     */
    override fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(this@EPaymentActivity,
                title = getString(R.string.title_attention),
                msg = getString(R.string.service_not_available),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                acceptedListener = EPaymentBackPressListener(this),
                showAccept = true)
    }

    /**
     * Method used to show the error popup and to refresh the data.
     */
    override fun showErrorAndRefreshData() {
        PopupDialogUtils.showPopup(this@EPaymentActivity,
                title = getString(R.string.title_attention),
                msg = getString(R.string.e_payment_popup_error_message),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                acceptedListener = EPaymentCreateCartListener(this@EPaymentActivity),
                showAccept = true)
    }

    /**
     * Method used to show the invoices filter fragment.
     */
    override fun showFilterFragment() {
        // hideLoading runs first so the window is touchable again and the containers are visible
        // before the filter screen appears.
        hideLoading()
        findViewById<Toolbar>(R.id.shopping_cart_toolbar).visibility = View.VISIBLE

        val ePaymentFilter = presenter.getEPaymentFilter()

        // A request ID received at launch turns the filter into an estimate search for that ID and
        // keeps the current filtered list.
        if (!requestIDFromAction.isNullOrEmpty()) {
            presenter.setEPaymentFilterFields(
                    EPaymentFilter(
                            typology = "Preventivi e anticipi",
                            traceCode = requestIDFromAction,
                            filteredList = ePaymentFilter.filteredList
                    )
            )
        }
        // The ID is cleared so that later returns to the filter screen keep the user's own filter
        // instead of reapplying the launch ID.
        requestIDFromAction = null
        replaceFragment(
                R.id.e_payment_filter_fragment,
                EPaymentFilterFragmentFactory.newInstance(ePaymentFilter)
        )
        hideBottomFragment()
    }

    /**
     * Method used hide the loading elements on the e-payment activity.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.e_payment_loading).visibility = View.GONE
        findViewById<CardView>(R.id.e_payment_cv).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fragment_container_2).visibility = View.VISIBLE

        // FLAG_NOT_TOUCHABLE, set by showLoading, blocks every touch on the window. Each loading
        // phase needs a matching hideLoading, or the screen stays frozen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Method used t show the loading element on top and under the e-payment fragments.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.e_payment_loading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.e_payment_cv).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.fragment_container_2).visibility = View.INVISIBLE

        // Touches are blocked while loading so the user cannot act on the hidden fragments
        // mid-request.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Method used to start the e payment activity correctly, based on data received at the open time.
     */
    override fun showStartFragment() {
        // The launch extra decides the first screen: the insert-code fragment, or building the
        // shopping cart.
        if (showCodeFragment) showCodeFragment() else createShoppingCart()
    }

    /**
     * Method used to show the insertion code fragment.
     */
    private fun showCodeFragment() {
        findViewById<Toolbar>(R.id.shopping_cart_toolbar).visibility = View.GONE

        replaceFragment(
                R.id.e_payment_filter_fragment,
                EPaymentInsertCodeFragmentFactory.newInstance(requestIDFromAction)
        )
        requestIDFromAction = null
        hideBottomFragment()
    }

    /**
     * Method used to custom the toolbar.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.e_payment)
        // The modify label is blanked because this screen has no edit action.
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        if(null != supportActionBar) {
            // The home button shows a left arrow with an empty title. Its taps go to
            // onOptionsItemSelected as android.R.id.home.
            supportActionBar?.let { configureHomeToolbar(it, true, R.drawable.ic_arrow_left, "") }
        }
    }

}
