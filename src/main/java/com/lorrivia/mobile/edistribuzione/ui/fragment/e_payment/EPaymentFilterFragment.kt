/*
 * Shows a list of invoices for a chosen date range and lets the user narrow it with extra filters,
 * all through the hosting activity as an EPaymentListener. Once the view exists, onViewCreated
 * runs init, which loads the invoices, the filter state and the adapter from the activity and
 * arguments, wires click listeners and then builds the screen. Date pickers write "dd/MM/yyyy"
 * text into the start and end labels. When the presenter accepts the range, the activity is asked
 * to clear its filter and fetch invoices again. The filter object, the full invoice list and the
 * filtered copy are shared state, and every view lookup needs the view to exist.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view2.LoadingBackView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import com.lorrivia.mobile.edistribuzione.model.InvoiceActionType
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentFilterFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.InvoiceFilterPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.InvoiceListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.InvoicesAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * Acts as its own LoadingBackView and as the adapter's InvoiceListener, so presenter callbacks and
 * row taps both reach the activity through ePaymentListener.
 */
class EPaymentFilterFragment: BaseFragment<EPaymentFilterFragmentPresenter, LoadingBackView>(), LoadingBackView, InvoiceListener {

    /**
     * Filter state read from the fragment arguments in initData; the date listeners update its
     * start and end dates, and printDataFromFilterObject reads it.
     */
    private lateinit var filterObject: EPaymentFilter

    private lateinit var invoicesRecyclerViewAdapter: InvoicesAdapter

    lateinit var scrollView: ScrollView

    private var datePickerDialog: DatePickerDialog? = null

    private var pods: ArrayList<String> = ArrayList()

    private var traceCodes: ArrayList<String> = ArrayList()

    /**
     * Full list supplied by the activity; the POD and trace-code choices are built from it, while
     * filters read from it and never change it.
     */
    private var invoicesList: ArrayList<InvoiceItemView> = ArrayList()

    /**
     * Current result of applyFilters, shown in the adapter and handed back to the activity through
     * saveFilterList.
     */
    private var mutableInvoicesList: ArrayList<InvoiceItemView> = ArrayList()

    /**
     * Set in onAttach; while it is null, every delegated call below does nothing.
     */
    private var ePaymentListener: EPaymentListener? = null

    override val presenter: EPaymentFilterFragmentPresenter by instance()

    override val layoutResourceId: Int
        get() = R.layout.e_payment_filter_fragment

    /**
     * Each request for the presenter builds an InvoiceFilterPresenter with this fragment as its
     * view, plus one injected dependency.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<EPaymentFilterFragmentPresenter>() with provider { InvoiceFilterPresenter(this@EPaymentFilterFragment, instance()) }
    }

    /**
     * Opens the picker on the date already in the start label; if the helper's map has an "ERROR"
     * key, the picker opens on today instead.
     */
    fun onStartDateClick(view: View) {
        val calendar = Calendar.getInstance()
        val startDateTv = requireView().findViewById<TextView>(ViewIdentifiers.start_date)
        val startDateMap = DateUtils.buildDateOnCalendarString(startDateTv.text.toString())
        if(!startDateMap.containsKey("ERROR")) {
            startDateMap["YEAR"]?.let { calendar.set(Calendar.YEAR, it) }
            // The map's month is one-based, so it is shifted down to fit Calendar's zero-based
            // MONTH; a parsed 3 becomes index 2.
            startDateMap["MONTH"]?.let { calendar.set(Calendar.MONTH, it.minus(1)) }
            startDateMap["DAY"]?.let { calendar.set(Calendar.DAY_OF_MONTH, it) }
        }
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(requireActivity(), StartDateSetListener(), y, m, d)
        val presentDayCalendar = Calendar.getInstance()
        // Capping the picker at the current moment stops the user from choosing a future day.
        datePickerDialog!!.datePicker.maxDate = presentDayCalendar.timeInMillis
        datePickerDialog!!.show()
    }

    /**
     * Same as onStartDateClick, but it targets the end label and reports the choice to
     * EndDateSetListener.
     */
    fun onEndDateClick(view: View) {
        val calendar = Calendar.getInstance()
        val endDateTv = requireView().findViewById<TextView>(ViewIdentifiers.end_date)
        val endDateMap = DateUtils.buildDateOnCalendarString(endDateTv.text.toString())

        if(!endDateMap.containsKey("ERROR")){
            endDateMap["YEAR"]?.let { calendar.set(Calendar.YEAR, it) }
            endDateMap["MONTH"]?.let { calendar.set(Calendar.MONTH, (it.minus(1))) }
            endDateMap["DAY"]?.let {calendar.set(Calendar.DAY_OF_MONTH, it)}
        }

        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(requireActivity(), EndDateSetListener(),y,m,d)
        val presentDayCalendar = Calendar.getInstance()
        datePickerDialog!!.datePicker.maxDate = presentDayCalendar.timeInMillis
        calendar.add(Calendar.YEAR, -1)
        datePickerDialog!!.show()
    }

    /**
     * Writes the chosen end date as zero-padded "dd/MM/yyyy". For example, day 5 with month index
     * 2 gives "05/03". Only a range the presenter accepts is stored in filterObject and triggers a
     * new fetch.
     */
    inner class EndDateSetListener : DatePickerDialog.OnDateSetListener{
        override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
            var dayStr = "" + day
            dayStr = if (dayStr.length == 1) "0$dayStr" else dayStr

            var monthStr = "" + (month + 1)
            monthStr = if (monthStr.length == 1) "0$monthStr" else monthStr

            requireView().findViewById<TextView>(ViewIdentifiers.end_date).text = "$dayStr/$monthStr/$year"

            if(presenter.isDateOK(requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString(),
                    requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString())){

                filterObject.endDate = requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString()
                ePaymentListener?.clearFilterObject()
                // Both labels are converted with formatStringDate before the fetch; a label that
                // fails to parse is sent as an empty string.
                ePaymentListener?.getInvoices(formatStringDate(requireView().findViewById<TextView>(ViewIdentifiers.start_date)
                    .text.toString()) ?: "",
                    formatStringDate(requireView().findViewById<TextView>(ViewIdentifiers.end_date)
                        .text.toString()) ?: "")
            } else {
                showError("Le date selezionate non sono valide, " +
                    "per continuare occorre selezionare un intervallo di tempo coerente.")
            }
        }
    }

    /**
     * Unlike the end listener, this stores startDate in filterObject before validation, so a
     * rejected start date is still kept there while the error is shown.
     */
    inner class StartDateSetListener : DatePickerDialog.OnDateSetListener{
        override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
            var dayStr = "" + day
            dayStr = if (dayStr.length == 1) "0$dayStr" else dayStr
            var monthStr = "" + (month + 1)
            monthStr = if (monthStr.length == 1) "0$monthStr" else monthStr
            requireView().findViewById<TextView>(ViewIdentifiers.start_date).text = "$dayStr/$monthStr/$year"
            filterObject.startDate = requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString()

            if(presenter.isDateOK(requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString(),
                    requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString())){
                ePaymentListener?.clearFilterObject()
                ePaymentListener?.getInvoices(formatStringDate(requireView().findViewById<TextView>(ViewIdentifiers.start_date)
                    .text.toString()) ?: "",
                    formatStringDate(requireView().findViewById<TextView>(ViewIdentifiers.end_date)
                        .text.toString()) ?: "")
            } else {
                showError("Le date selezionate non sono valide, " +
                    "per continuare occorre selezionare un intervallo di tempo coerente.")
            }
        }
    }

    /**
     * Passes the POD and trace-code lists, each with its placeholder first, to the activity's
     * extra-filter screen.
     */
    fun onFilterTvClick(view: View){
        ePaymentListener?.onOtherFiltersClick(pods, traceCodes)
    }

    @SuppressLint("SetTextI18n")
    private fun applyFilters(){
        mutableInvoicesList = presenter.getFilteredInvoices(invoicesList, filterObject)
        invoicesRecyclerViewAdapter.replace(mutableInvoicesList)

        if (mutableInvoicesList.isEmpty())
            ePaymentListener?.hideDownloadButton()
        else
            ePaymentListener?.showDownloadButton()

        // The total comes from the adapter after replace, so it counts the filtered rows, not the
        // full list.
        requireView().findViewById<TextView>(ViewIdentifiers.total_invoices_tv).text = "Totale: (${invoicesRecyclerViewAdapter.itemCount})"

        requireView().findViewById<RecyclerView>(ViewIdentifiers.invoices_rv).adapter = invoicesRecyclerViewAdapter

        ePaymentListener?.saveFilterList(mutableInvoicesList)
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatStringDate(date: String): String? {
        return try {
            val formatDateFrom = SimpleDateFormat("dd/MM/yyyy").parse(date)

            formatDateFrom?.let {
                val timeZone: TimeZone = TimeZone.getTimeZone("CET")
                val formatDateTo: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                formatDateTo.timeZone = timeZone
                formatDateTo.format(it)
            }
        }catch (e: Exception) { null }
    }

    /**
     * The order matters: initData must fill the lists, the filter object and the adapter before
     * the listeners and layout use them.
     */
    private fun init(){
        initData()
        initListeners()
        initView()
    }

    private fun initData(){
        // The !! calls throw if the activity listener or the values it returns are null, so the
        // activity must provide invoices and a scroll view before the view is created.
        invoicesList = ePaymentListener?.getInvoicesList()!!
        mutableInvoicesList.addAll(invoicesList)
        scrollView = ePaymentListener?.getScrollView()!!
        // The arguments must hold a parcelable under KEY_FILTER_OBJECT, or this line throws.
        filterObject = requireArguments().getParcelable(KEY_FILTER_OBJECT)!!
        invoicesRecyclerViewAdapter = InvoicesAdapter(getCtx(),this)
        filterObject.filteredList.addAll(invoicesList)
    }

    @SuppressLint("SetTextI18n")
    private fun initDates(){
        var yearStr: String

        var monthStr: String

        var dayStr: String
        Calendar.getInstance().let{
            // Calendar.add adjusts the year when it goes back past January, so month index 3
            // (April) becomes October of the previous year.
            it.add(Calendar.MONTH, -6)
            val fromYear = it.get(Calendar.YEAR)
            val fromMonth = it.get(Calendar.MONTH)
            val fromDay = it.get(Calendar.DAY_OF_MONTH)
            yearStr = "$fromYear"
            monthStr = if (fromMonth+1 < 10) "0${fromMonth+1}" else { "${fromMonth +1}" }
            dayStr = if (fromDay < 10) "0$fromDay" else "$fromDay"
            val startDate = "$dayStr/$monthStr/$yearStr"
            requireView().findViewById<TextView>(ViewIdentifiers.start_date).text = startDate
        }

        Calendar.getInstance().let {
            val toYear = it.get(Calendar.YEAR)
            val toMonth = it.get(Calendar.MONTH)
            val toDay = it.get(Calendar.DAY_OF_MONTH)
            yearStr = "$toYear"
            monthStr = if (toMonth+1 < 10) "0${(toMonth+1)}" else { "${(toMonth+1)}" }
            dayStr = if (toDay < 10) "0$toDay" else "$toDay"
            val endDate = "$dayStr/$monthStr/$yearStr"
            requireView().findViewById<TextView>(ViewIdentifiers.end_date).text = endDate
        }
    }

    /**
     * initDates runs before initRecyclerView, so the saved dates printed later by
     * printDataFromFilterObject overwrite the defaults and not the reverse.
     */
    private fun initLayout(){
        ePaymentListener?.editShoppingCartToolbar()
        initDates()
        initRecyclerView()
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners(){
        requireView().findViewById<TextView>(ViewIdentifiers.start_date).setOnClickListener { onStartDateClick(it) }
        requireView().findViewById<TextView>(ViewIdentifiers.end_date).setOnClickListener { onEndDateClick(it) }
        requireView().findViewById<TextView>(ViewIdentifiers.filter_tv).setOnClickListener { onFilterTvClick(it) }
        requireView().findViewById<RecyclerView>(ViewIdentifiers.invoices_rv).addOnScrollListener(FilterScrollListener(this))
    }

    /**
     * Starts with a placeholder entry and then adds each distinct, non-empty POD in list order.
     */
    private fun initPODs() {
        pods.add("Seleziona il codice POD")
        invoicesList.forEach {
            if (it.pod != null && it.pod != "" && !pods.contains(it.pod))
                pods.add(it.pod!!)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initRecyclerView(){
        hideLoading()
        invoicesRecyclerViewAdapter.replace(invoicesList)

        if (invoicesList.isEmpty()) ePaymentListener?.hideDownloadButton()
        else ePaymentListener?.showDownloadButton()

        requireView().findViewById<TextView>(ViewIdentifiers.total_invoices_tv).text = "Totale: (${invoicesRecyclerViewAdapter.itemCount})"

        requireView().findViewById<RecyclerView>(ViewIdentifiers.invoices_rv).adapter = invoicesRecyclerViewAdapter

        initSpinner()
        initPODs()
        initTraceCodes()
    }

    private fun initSpinner(){
        printDataFromFilterObject()
    }

    /**
     * Adds the placeholder and then every non-null orderID; unlike initPODs, it keeps duplicates
     * and empty strings.
     */
    private fun initTraceCodes() {
        traceCodes.add("Seleziona l'ID Pratica")
        invoicesList.forEach {
            it.orderID?.let { orderID -> traceCodes.add(orderID)
            }
        }
    }

    private fun initView(){ initLayout() }

    @SuppressLint("SetTextI18n")
    private fun printDataFromFilterObject(){

        filterObject.startDate?.let{
            requireView().findViewById<TextView>(ViewIdentifiers.start_date).text = it
        }

        filterObject.endDate?.let{
            requireView().findViewById<TextView>(ViewIdentifiers.end_date).text = it
        }

        // Left drawable resource ids of the filter label
        if(filterObject.state == "Tutti" && filterObject.typology.isNullOrEmpty()
            && filterObject.pod.isNullOrEmpty()
            && filterObject.traceCode.isNullOrEmpty() && filterObject.invoiceNumber.isNullOrEmpty()){
            requireView().findViewById<TextView>(ViewIdentifiers.filter_tv).
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter, 0, 0, 0)
            requireView().findViewById<TextView>(ViewIdentifiers.filter_tv).text = "Filtra tra i risultati"
        } else {
            requireView().findViewById<TextView>(ViewIdentifiers.filter_tv).
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_edit, 0, 0, 0)
            requireView().findViewById<TextView>(ViewIdentifiers.filter_tv).text = "Modifica o elimina filtri"
            applyFilters()
        }
    }

    override fun hideLoading() {
        ePaymentListener?.hideLoading()
    }

    /**
     * The cast throws if the host activity does not implement EPaymentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ePaymentListener = activity as EPaymentListener
    }

    /**
     * OPEN, ADD and DOWNLOAD go to the activity; DOWNLOAD needs a non-null invoice and
     * documentDate or it throws, and any other action is ignored.
     */
    override fun onInvoiceClick(invoiceItem: InvoiceItemView, action: InvoiceActionType, position: Int) {
        when (action) {
            InvoiceActionType.OPEN -> ePaymentListener?.onInvoiceClick(invoiceItem)
            InvoiceActionType.ADD -> ePaymentListener?.onInvoiceAddClick(invoiceItem, false)
            InvoiceActionType.DOWNLOAD -> ePaymentListener?.downloadInvoice(
                invoiceItem.invoice!!, invoiceItem.documentDate!!)
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Like the loading methods, this only passes the request to the activity and does nothing if
     * no listener is attached.
     */
    override fun showErrorAndGoBack() {
        ePaymentListener?.showErrorAndGoBack()
    }

    override fun showLoading() {
        ePaymentListener?.showLoading()
    }

    companion object {

        /**
         * Argument key that initData reads the EPaymentFilter parcelable from.
         */
        private const val KEY_FILTER_OBJECT = "KEY_FILTER_OBJECT"
    }
}
