/*
 * Builds a search form for tracking requests: a request code, a date range, province and
 * municipality spinners, a request type and a state are filled from a TrackingFilter passed in the
 * arguments, edited by the user, then written back into that same filter and handed to the hosting
 * activity. On view creation the fragment reads the filter, wires listeners, fills the fixed
 * spinners and default dates, overlays the saved values and asks the presenter for provinces. The
 * presenter answers through initProvincesSpinner and initCommonsSpinner, and picking a province
 * asks it for municipalities. A search runs saveFilterState, which maps display names to request
 * codes and dd/MM/yyyy text to timestamp strings, then calls onFiltersInserted; loading and error
 * display are delegated to TrackingListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.FilterPresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingSearchPracticeFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.Municipality
import app.view2.CommonsAddressView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Acts as its own CommonsAddressView, so the presenter built in fragmentModule receives this
 * fragment and calls back the show/hide and spinner-init methods below.
 */
class TrackingSearchPracticeFragment: BaseFragment<TrackingSearchPracticeFragmentPresenter, CommonsAddressView>(), CommonsAddressView {

    /**
     * Filter received through the arguments and mutated in place; it must be set by initData
     * before any other method reads it, or the lateinit access throws.
     */
    private lateinit var filterObject: TrackingFilter

    /**
     * Holds whichever date dialog was opened last; each picker call replaces it with a new dialog.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Set in onAttach and used with safe calls throughout, so a missing listener turns loading,
     * error and search callbacks into no-ops.
     */
    internal var trackingListener: TrackingListener? = null
    /**
     * provider builds a new FilterPresenter on each resolution.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // The three instance() arguments are resolved from the Kodein container by type when the
        // provider runs.
        bind<TrackingSearchPracticeFragmentPresenter>() with provider {
            FilterPresenter(
                this@TrackingSearchPracticeFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }
    /**
     * Resolved by delegation from the injector, so the binding in fragmentModule decides which
     * presenter class is used.
     */
    override val presenter : TrackingSearchPracticeFragmentPresenter by injector.instance()

    override val layoutResourceId: Int = R.layout.fragment_tracking_search_practice

    override fun showLoading() {
        trackingListener?.showLoading()
    }

    override fun hideLoading() {
        trackingListener?.hideLoading()
    }

    override fun showErrorAndGoBack() {
        trackingListener?.showErrorAndGoBack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException at attach time if the host activity does
        // not implement TrackingListener.
        trackingListener = activity as TrackingListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: initData must run first because every later step reads filterObject, and
     * initView needs the listeners already in place so the spinner selections it restores reach
     * them.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initView() {
        trackingListener?.changeMenu()
        initLayout()
        // Runs after initLayout so the spinners already have adapters to search, and it overwrites
        // the default dates that initDates just wrote.
        printDataFromRequest()
        initSpinner()
    }

    private fun initData() {
        // Throws IllegalStateException if the fragment has no arguments, and the !! throws if the
        // KEY_INFO_OBJECT entry is missing, so callers must always supply a TrackingFilter.
        filterObject = requireArguments().getParcelable<TrackingFilter>(KEY_INFO_OBJECT)!!
    }

    /**
     * Fills the request-type and state spinners from fixed lists; the request-type names must
     * match the keys in setRequestTypologyCodeByName and the values in
     * getRequestTypologyNameByCode exactly, or the code mapping yields null or the placeholder.
     */
    private fun initLayout() {
        val requestTypologyNames = mutableListOf<String>().apply {
            let {
                add("Demolizione Presa")
                add("Verifica contatore")
                add("Verifica tensione")
                add("Allacciamento Collettivo")
                add("Lottizzazione")
                add("Modifica condizioni di connessione e contrattuali")
                add("Spostamento del contatore")
                add("Spostamento impianto")
                add("Attivazione su preposato a parità di condizioni di connessione")
                add("Attivazione su preposato con modifica di condizioni di connessione")
                add("Nuovo allacciamento")
                add("Nuovo allacciamento con attivazione")
                add("Subentro a parità di condizioni di connessione")
                add("Subentro con modifica di condizioni di connessione")
                add("Richiesta di annullamento")
                add("Avvenuto pagamento dell'anticipo o del preventivo")
                add("Invio documentazione integrativa")
                add("Istanza di regolarità urbanistica")
                add("Richiesta di rimborso")
                add("Conferma richiesta di verifica")
                add("Dichiarazione di adeguatezza")
                add("Dichiarazioni di conformità (DM 37/08)")
                add("Comunicazione verifica periodica impianto di terra MT")
                add("Tracciato impianti sotterranei")
                add("Domanda in iter ordinario di connessione di lotto di impianti")
                add("Domanda in iter ordinario di connessione di adeguamento connessione esistente")
                add("Domanda in iter ordinario di connessione di nuova connessione")
                add("Adeguamento ai sensi della delibera 243/2013")
                add("Adeguamento Del. 421/14")
                add("Domanda in iter semplificato")
                add("Verifiche SPI Del. 786/16")
                add("Cambio Legale Rappresentante/Procuratore")
                add("Comunicazione Unica")
                add("Reclami e informazioni")
                add("Disalimentazione impianto di rete")
                add("Verifica Periodica del Sistema di Protezione Generale")
            }
            // Sorting uses natural String order, which is case-sensitive, so names beginning with
            // an uppercase letter sort before any lowercase ones.
            sort()
            // The placeholder is inserted after sorting so it always sits at position 0, which is
            // the fallback index that getSpinnerIndex returns when nothing matches.
            add(0, "Seleziona tipologia richiesta")
        }
        view!!.findViewById<AppCompatSpinner>(R.id.sp_request_typology).adapter =
            StringSpinnerAdapter(ctx, requestTypologyNames)
        // "Tutte" is first, so a reset or an unmatched saved state selects it; saveFilterState
        // stores the chosen label itself, not a code.
        val states = mutableListOf<String>().apply {
            let {
                add("Tutte")
                add("Annullate")
                add("Respinte")
                add("Sospese")
                add("Evase")
                add("Acquisite")
                add("In Corso")
                add("In Verifica")
            }
        }
        view!!.findViewById<AppCompatSpinner>(R.id.sp_state).adapter =
            StringSpinnerAdapter(ctx, states)
        initDates()
    }

    @SuppressLint("SetTextI18n")
    private fun initDates() {
        // Start date defaults to six months before today and end date to today, both written as
        // dd/MM/yyyy, the pattern that formatStringDate parses.
        val now = Calendar.getInstance()
        // Calendar.add clamps the day when the target month is shorter, so day 31 becomes the last
        // day of a 30-day month rather than spilling into the next month.
        now.add(Calendar.MONTH, -6)
        val startDateYear = now.get(Calendar.YEAR)
        // Calendar months are 0-based, so 1 is added before display; single-digit values get a
        // leading zero, turning day 7 into "07".
        val startDateMonth = now.get(Calendar.MONTH) + 1
        val startDayOfMonth = now.get(Calendar.DAY_OF_MONTH)
        val startDateDayString = if (startDayOfMonth < 10) "0$startDayOfMonth" else "$startDayOfMonth"
        val startDateMonthString = if (startDateMonth < 10) "0$startDateMonth" else "$startDateMonth"
        view!!.findViewById<TextView>(R.id.start_date).text = "$startDateDayString/$startDateMonthString/$startDateYear"
        val now2 = Calendar.getInstance()
        val endDateYear = now2.get(Calendar.YEAR)
        val endDateMonth = now2.get(Calendar.MONTH) + 1
        val endDayOfMonth = now2.get(Calendar.DAY_OF_MONTH)
        val endDateDayString = if (endDayOfMonth < 10) "0$endDayOfMonth" else "$endDayOfMonth"
        val endDateMonthString = if (endDateMonth < 10) "0$endDateMonth" else "$endDateMonth"
        view!!.findViewById<TextView>(R.id.end_date).text = "$endDateDayString/$endDateMonthString/$endDateYear"
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // Tapping either date label opens a picker seeded with that label's current text.
        view!!.findViewById<TextView>(R.id.start_date).setOnClickListener { this.showStartDatePicker(this, it) }
        view!!.findViewById<TextView>(R.id.end_date).setOnClickListener { this.showEndDatePicker(this, it) }
        // Watches the request-code field; only afterTextChanged acts.
        view!!.findViewById<EditText>(R.id.txt_data_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // When the text reaches exactly 15 characters, the same runSearch click handler is
            // installed on the code search button again; other lengths leave the handler set below
            // unchanged.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 15) {
                    view!!.findViewById<AppCompatButton>(R.id.search_by_code_button).setOnClickListener {
                        runSearch(
                            this@TrackingSearchPracticeFragment,
                            it
                        )
                    }
                }
            }
        })
        // Searching by code passes the typed code to onFiltersInserted, while search_button
        // further down clears the code first and passes an empty string.
        view!!.findViewById<AppCompatButton>(R.id.search_by_code_button).setOnClickListener { this.runSearch(this, it) }

        // Position 0 of the province list is treated as "no province": it blanks the municipality
        // spinner instead of calling the presenter.
        view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Any real province asks the presenter for its municipalities, but only when the
                // listener exposes a user; otherwise nothing is requested and the municipality
                // spinner keeps its current contents.
                if (position != 0) {
                    val selectedProvinceSigle = (parent.getItemAtPosition(position) as Provincia).sigla
                    trackingListener?.user?.let { presenter.getCommon(it, selectedProvinceSigle) }
                } else {
                    // Also reached when onResetClick or initProvincesSpinner selects index 0,
                    // which is how a reset clears the municipality list.
                    hideCommons()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        })
        view!!.findViewById<TextView>(R.id.reset_tv).setOnClickListener { this.handleReset(this, it) }
        // Runs a search that ignores the request code, using only the other filters.
        view!!.findViewById<AppCompatButton>(R.id.search_button).setOnClickListener { this.handleClearCode(this, it) }
    }

    /**
     * Replaces the municipality list with a single blank entry, which saveFilterState recognises
     * through its empty comune check and turns into null common and istatCode.
     */
    internal fun hideCommons() {
        view!!.findViewById<AppCompatSpinner>(R.id.sp_commons).adapter = ComuneSpinnerAdapter(
            ctx, arrayListOf(
                Municipality(
                    istat = "",
                    comune = ""
                )
            )
        )
    }

    /**
     * Copies every form value into filterObject and hands the filter to the listener; both search
     * paths call it before onFiltersInserted, so the listener holds the saved state when the
     * search starts.
     */
    private fun saveFilterState() {
        // An empty code field becomes null rather than an empty string.
        filterObject.requestID =
            if (view!!.findViewById<EditText>(R.id.txt_data_code).text.toString().isEmpty())
                null
            else
                view!!.findViewById<EditText>(R.id.txt_data_code).text.toString()
        // Unparseable date text yields null, which clears the corresponding bound in the filter.
        filterObject.startDate = formatStringDate(view!!.findViewById<TextView>(R.id.start_date).text.toString())
        filterObject.endDate = formatStringDate(view!!.findViewById<TextView>(R.id.end_date).text.toString())
        // A province counts as unset when nothing is selected, when its name starts with
        // "Seleziona" or when the name is empty; otherwise the short code (sigla) is stored, not
        // the display name.
        val province = view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).getSelectedItem() as Provincia?
        if (province == null || province.provincia.startsWith("Seleziona") || province.provincia == "")
            filterObject.province = null
        else
            filterObject.province = province.sigla
        // Municipality name and ISTAT code are always set or cleared together, so
        // initCommonsSpinner can restore the selection from istatCode alone.
        val municipality = view!!.findViewById<AppCompatSpinner>(R.id.sp_commons).getSelectedItem() as Municipality?
        if (municipality == null || municipality.comune.startsWith("Seleziona") || municipality.comune == "") {
            filterObject.common = null
            filterObject.istatCode = null
        } else {
            filterObject.common = municipality.comune
            filterObject.istatCode = municipality.istat
        }

        // The cast assumes the adapter items are Strings, as built in initLayout; the name is then
        // mapped to its code, and names with no mapping give null.
        val requestTypology =
            view!!.findViewById<AppCompatSpinner>(R.id.sp_request_typology).getSelectedItem() as String
        if (!requestTypology.startsWith("seleziona"))
            filterObject.requestTypology = setRequestTypologyCodeByName(requestTypology)
        else
            filterObject.requestTypology = null
        // toString is called on the selected item, so this throws if the state spinner has no
        // selection.
        filterObject.state = view!!.findViewById<AppCompatSpinner>(R.id.sp_state).getSelectedItem().toString()
        // Hands the same filterObject instance to the listener, so any later change to it here is
        // visible there as well.
        trackingListener?.saveTrackingFilterObject(filterObject)
    }

    /**
     * Maps a display name to its request code, e.g. "Verifica tensione" gives "VGE"; any name not
     * listed, including the placeholder, returns null.
     */
    private fun setRequestTypologyCodeByName(requestTypology: String): String? {
        var code: String? = null
        when(requestTypology) {
            "Demolizione Presa" -> {
                code = "DEM"
            }
            "Verifica contatore" -> {
                code = "VTE"
            }
            "Verifica tensione" -> {
                code = "VGE"
            }
            "Allacciamento Collettivo" -> {
                code = "AL1"
            }
            "Lottizzazione" -> {
                code = "LO1"
            }
            "Modifica condizioni di connessione e contrattuali" -> {
                code = "MDC"
            }
            "Spostamento del contatore" -> {
                code = "SPG"
            }
            "Spostamento impianto" -> {
                code = "SPI"
            }
            "Attivazione su preposato a parità di condizioni di connessione" -> {
                code = "ATP"
            }
            "Attivazione su preposato con modifica di condizioni di connessione" -> {
                code = "ATC"
            }
            "Nuovo allacciamento" -> {
                code = "NCC"
            }
            "Nuovo allacciamento con attivazione" -> {
                code = "NCA"
            }
            "Subentro a parità di condizioni di connessione" -> {
                code = "SUB"
            }
            "Subentro con modifica di condizioni di connessione" -> {
                code = "SUC"
            }
            "Richiesta di annullamento" -> {
                code = "ANN"
            }
            "Avvenuto pagamento dell'anticipo o del preventivo" -> {
                code = "PAG"
            }
            "Invio documentazione integrativa" -> {
                code = "IDI"
            }
            "Istanza di regolarità urbanistica" -> {
                code = "IST"
            }
            "Richiesta di rimborso" -> {
                code = "RIM"
            }
            "Conferma richiesta di verifica" -> {
                code = "V0X"
            }
            "Dichiarazione di adeguatezza" -> {
                code = "AC2"
            }
            "Dichiarazioni di conformità (DM 37/08)" -> {
                code = "AC3"
            }
            "Comunicazione verifica periodica impianto di terra MT" -> {
                code = "AC1"
            }
            "Tracciato impianti sotterranei" -> {
                code = "STS"
            }
            "Domanda in iter ordinario di connessione di lotto di impianti" -> {
                code = "LP1"
            }
            "Domanda in iter ordinario di connessione di adeguamento connessione esistente" -> {
                code = "MP1"
            }
            "Domanda in iter ordinario di connessione di nuova connessione" -> {
                code = "NP1"
            }
            "Adeguamento ai sensi della delibera 243/2013" -> {
                code = "RG1"
            }
            "Adeguamento Del. 421/14" -> {
                code = "RG4"
            }
            "Domanda in iter semplificato" -> {
                code = "MPS"
            }
            "Verifiche SPI Del. 786/16" -> {
                code = "RG6"
            }
            "Cambio Legale Rappresentante/Procuratore" -> {
                code = "ZP4"
            }
            "Comunicazione Unica" -> {
                code = "MCU"
            }
            "Reclami e informazioni" -> {
                code = "GRI"
            }
            "Disalimentazione impianto di rete" -> {
                code = "DIR"
            }
            "Verifica Periodica del Sistema di Protezione Generale" -> {
                code = "OMNI_SPG"
            }
        }
        return code
    }

    /**
     * Turns dd/MM/yyyy text into a yyyy-MM-dd'T'HH:mm:ss'Z' string, or null when parsing fails.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatStringDate(stringDate: String): String? {
        var finalDate: String? = null
        try {
            // The parse uses the device's default time zone and gives midnight of that day; the
            // result is then formatted in CET with a literal Z appended, so the printed hour
            // depends on the offset between the two zones.
            val date = SimpleDateFormat("dd/MM/yyyy").parse(stringDate)
            if(date != null){
                val tz = TimeZone.getTimeZone("CET")
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                df.timeZone = tz
                finalDate = df.format(date)
            }
        }catch (e: Exception){
            finalDate = null
        }
        return finalDate
    }

    /**
     * Asks for provinces only when the listener supplies a user; otherwise the province spinner is
     * left without an adapter.
     */
    private fun initSpinner() {
        val user = trackingListener?.getUser()
        if (user != null)
            presenter.getProvinces(user)
    }

    /**
     * Presenter callback; installs the provinces and, once only, restores the saved province by
     * its sigla.
     */
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).adapter = ProvinciaSpinnerAdapter(ctx, provinces)
        if (filterObject.province != null) {
            val index = getProvinceIndex(view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces), filterObject.province!!)
            // Index 0 means the saved province was not found, or the list's first entry was the
            // saved one; loading is hidden here because no municipality request will follow.
            if (index == 0){
                view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).setSelection(0, false)
                hideLoading()
            } else
                view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).setSelection(index, false)
            // Cleared after the first restore so later calls do not reapply it; saveFilterState
            // writes it again before each search.
            filterObject.province = null
        } else
            hideLoading()
    }

    /**
     * Presenter callback after a province is chosen; installs the municipalities and restores the
     * saved one by ISTAT code, once.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        view!!.findViewById<AppCompatSpinner>(R.id.sp_commons).adapter = ComuneSpinnerAdapter(ctx, commons)
        if (filterObject.istatCode != null) {
            val index = getCommonIndex(view!!.findViewById<AppCompatSpinner>(R.id.sp_commons), filterObject.istatCode!!)
            if (index == 0){
                view!!.findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(0, false)
                hideLoading()
            } else
                view!!.findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(index, false)
            // Cleared so that picking another province later does not jump back to the saved
            // municipality.
            filterObject.common = null
            filterObject.istatCode = null
        }
        hideLoading()
    }

    /**
     * Linear scan by sigla; returns 0 when no item matches, which selects the first entry.
     */
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int {
        for (i in 0 until spinner.getCount()) {
            val comune = spinner.getItemAtPosition(i) as Provincia
            if (comune.sigla == provinceCode)
                return i
        }
        return 0
    }

    /**
     * Linear scan by ISTAT code with the same fallback to 0 as getProvinceIndex.
     */
    private fun getCommonIndex(spinner: Spinner, istatCode: String): Int {
        for (i in 0 until spinner.getCount()) {
            val comune = spinner.getItemAtPosition(i) as Municipality
            if (comune.istat == istatCode)
                return i
        }
        return 0
    }

    private fun handleReset(fragment: TrackingSearchPracticeFragment, view: View) {
        fragment.onResetClick()
    }

    /**
     * Resets only the widgets, not filterObject; the filter changes on the next saveFilterState.
     */
    private fun onResetClick() {
        view!!.findViewById<EditText>(R.id.txt_data_code).setText("")
        initDates()
        // Selecting province 0 goes through the item listener, which calls hideCommons, so the
        // municipality spinner is not reset directly.
        view!!.findViewById<AppCompatSpinner>(R.id.sp_provinces).setSelection(0)
        view!!.findViewById<AppCompatSpinner>(R.id.sp_request_typology).setSelection(0)
        view!!.findViewById<AppCompatSpinner>(R.id.sp_state).setSelection(0)
    }

    private fun handleClearCode(fragment: TrackingSearchPracticeFragment, view: View) {
        // The code is cleared before saving, so saveFilterState stores a null requestID.
        fragment.view!!.findViewById<EditText>(R.id.txt_data_code).setText("")
        fragment.saveFilterState()
        fragment.trackingListener?.onFiltersInserted("")
    }

    /**
     * Saves the form, then passes the current code text, which may be empty, to the listener.
     */
    private fun runSearch(fragment: TrackingSearchPracticeFragment, view: View) {
        fragment.saveFilterState()
        fragment.trackingListener?.onFiltersInserted(
            fragment.view!!.findViewById<EditText>(R.id.txt_data_code).text.toString()
        )
    }

    /**
     * Seeds the dialog from the label's text through DateUtils; if the result holds an "ERROR"
     * key, or a part is missing, today's value is used for that part.
     */
    private fun showStartDatePicker(fragment: TrackingSearchPracticeFragment, view: View? = null) {
        val mcurrentDate = Calendar.getInstance()
        val dateFormat = fragment.view!!.findViewById<TextView>(R.id.start_date).text.toString()
        val datePiecesSet = DateUtils.buildDateOnCalendarString(dateFormat)
        if (!datePiecesSet.containsKey("ERROR")) {
            datePiecesSet["YEAR"]?.let {
                mcurrentDate.set(Calendar.YEAR, it)
            }
            datePiecesSet["MONTH"]?.let {
                // The MONTH entry is 1-based, as the label shows it, and is converted to
                // Calendar's 0-based month.
                mcurrentDate.set(Calendar.MONTH, it - 1)
            }
            datePiecesSet["DAY"]?.let {
                mcurrentDate.set(Calendar.DAY_OF_MONTH, it)
            }
        }
        val year = mcurrentDate.get(Calendar.YEAR)
        val month = mcurrentDate.get(Calendar.MONTH)
        val day = mcurrentDate.get(Calendar.DAY_OF_MONTH)
        fragment.datePickerDialog = DatePickerDialog(
            fragment.requireActivity(),
            DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
                fragment.updateStartDate(fragment, picker, selectedYear, selectedMonth, selectedDay)
            }, year, month, day
        )
        val maxDateCalendar = Calendar.getInstance()
        // Limits selection to today or earlier; there is no lower bound, and the start date is not
        // checked against the end date.
        fragment.datePickerDialog!!.datePicker.maxDate = maxDateCalendar.timeInMillis
        fragment.datePickerDialog!!.show()
    }

    /**
     * Writes the picked date as dd/MM/yyyy; the picker month is 0-based, so selectedMonth 2 with
     * selectedDay 7 becomes "07/03/" followed by the year.
     */
    fun updateStartDate(fragment: TrackingSearchPracticeFragment, view: DatePicker? = null,
                                selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        val year = selectedYear
        var day = "" + selectedDay
        if (day.length == 1)
            day = "0$day"
        var month = "" + (selectedMonth + 1)
        if (month.length == 1)
            month = "0$month"
        fragment.view!!.findViewById<TextView>(R.id.start_date).text = "$day/$month/$year"
    }

    /**
     * Same as showStartDatePicker, but reads and writes the end-date label through updateEndDate.
     */
    private fun showEndDatePicker(fragment: TrackingSearchPracticeFragment, view: View? = null) {
        val mcurrentDate = Calendar.getInstance()
        val dateFormat = fragment.view!!.findViewById<TextView>(R.id.end_date).text.toString()
        val datePiecesSet = DateUtils.buildDateOnCalendarString(dateFormat)
        if (!datePiecesSet.containsKey("ERROR")) {
            datePiecesSet["YEAR"]?.let {
                mcurrentDate.set(Calendar.YEAR, it)
            }
            datePiecesSet["MONTH"]?.let {
                mcurrentDate.set(Calendar.MONTH, it - 1)
            }
            datePiecesSet["DAY"]?.let {
                mcurrentDate.set(Calendar.DAY_OF_MONTH, it)
            }
        }
        val year = mcurrentDate.get(Calendar.YEAR)
        val month = mcurrentDate.get(Calendar.MONTH)
        val day = mcurrentDate.get(Calendar.DAY_OF_MONTH)
        fragment.datePickerDialog = DatePickerDialog(
            fragment.requireActivity(),
            DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
                fragment.updateEndDate(fragment, picker, selectedYear, selectedMonth, selectedDay)
            }, year, month, day
        )
        val maxDateCalendar = Calendar.getInstance()
        fragment.datePickerDialog!!.datePicker.maxDate = maxDateCalendar.timeInMillis
        mcurrentDate.add(Calendar.YEAR, -1)
        fragment.datePickerDialog!!.show()
    }

    /**
     * Counterpart of updateStartDate for the end-date label, with the same padding and month
     * shift.
     */
    fun updateEndDate(fragment: TrackingSearchPracticeFragment, view: DatePicker? = null,
                              selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        val year = selectedYear
        var day = "" + selectedDay
        if (day.length == 1)
            day = "0$day"
        var month = "" + (selectedMonth + 1)
        if (month.length == 1)
            month = "0$month"
        fragment.view!!.findViewById<TextView>(R.id.end_date).text = "$day/$month/$year"
    }

    /**
     * Overlays saved filter values on the defaults from initLayout; each field is applied only
     * when it is non-null.
     */
    private fun printDataFromRequest(){
        if(filterObject.requestID != null && filterObject.requestID!!.isNotEmpty())
            view!!.findViewById<EditText>(R.id.txt_data_code).setText(filterObject.requestID)
        if(filterObject.startDate != null){
            view!!.findViewById<TextView>(R.id.start_date).text = DateUtils.parseISO8601DateToLocalDate(filterObject.startDate,
                                                                                                    "yyyy-MM-dd'T'HH:mm:ss",
                                                                                                    "dd/MM/yyyy")
        }
        if(filterObject.endDate != null){
            view!!.findViewById<TextView>(R.id.end_date).text = DateUtils.parseISO8601DateToLocalDate(filterObject.endDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "dd/MM/yyyy")
        }
        if(filterObject.requestTypology != null){
            val spinner = view!!.findViewById<AppCompatSpinner>(R.id.sp_request_typology)
            // The stored code is first mapped back to its display name, and an unknown code maps
            // to the placeholder, which getSpinnerIndex finds at position 0.
            val index = getSpinnerIndex(spinner,  getRequestTypologyNameByCode(filterObject.requestTypology!!))
            spinner.setSelection(index)
        }
        if(filterObject.state != null){
            val spinner = view!!.findViewById<AppCompatSpinner>(R.id.sp_state)
            val index = getSpinnerIndex(spinner, filterObject.state!!)
            spinner.setSelection(index)
        }
    }

    /**
     * Compares each adapter item with the string using equals; returns 0 when none matches, i.e.
     * the placeholder for request types and "Tutte" for states.
     */
    private fun getSpinnerIndex(spinner: Spinner, item: String): Int {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == item)
                return i
        }
        return 0
    }

    /**
     * Inverse of setRequestTypologyCodeByName, e.g. "VGE" gives "Verifica tensione"; both mappings
     * must be kept in step.
     */
    private fun getRequestTypologyNameByCode(requestTypology: String): String {
        when (requestTypology) {
            "DEM" -> return "Demolizione Presa"
            "VTE" -> return "Verifica contatore"
            "VGE" -> return "Verifica tensione"
            "AL1" -> return "Allacciamento Collettivo"
            "LO1" -> return "Lottizzazione"
            "MDC" -> return "Modifica condizioni di connessione e contrattuali"
            "SPG" -> return "Spostamento del contatore"
            "SPI" -> return "Spostamento impianto"
            "ATP" -> return "Attivazione su preposato a parità di condizioni di connessione"
            "ATC" -> return "Attivazione su preposato con modifica di condizioni di connessione"
            "NCC" -> return "Nuovo allacciamento"
            "NCA" -> return "Nuovo allacciamento con attivazione"
            "SUB" -> return "Subentro a parità di condizioni di connessione"
            "SUC" -> return "Subentro con modifica di condizioni di connessione"
            "ANN" -> return "Richiesta di annullamento"
            "PAG" -> return "Avvenuto pagamento dell'anticipo o del preventivo"
            "IDI" -> return "Invio documentazione integrativa"
            "IST" -> return "Istanza di regolarità urbanistica"
            "RIM" -> return "Richiesta di rimborso"
            "V0X" -> return "Conferma richiesta di verifica"
            "AC2" -> return "Dichiarazione di adeguatezza"
            "AC3" -> return "Dichiarazioni di conformità (DM 37/08)"
            "AC1" -> return "Comunicazione verifica periodica impianto di terra MT"
            "STS" -> return "Tracciato impianti sotterranei"
            "LP1" -> return "Domanda in iter ordinario di connessione di lotto di impianti"
            "MP1" -> return "Domanda in iter ordinario di connessione di adeguamento connessione esistente"
            "NP1" -> return "Domanda in iter ordinario di connessione di nuova connessione"
            "RG1" -> return "Adeguamento ai sensi della delibera 243/2013"
            "RG4" -> return "Adeguamento Del. 421/14"
            "MPS" -> return "Domanda in iter semplificato"
            "RG6" -> return "Verifiche SPI Del. 786/16"
            "ZP4" -> return "Cambio Legale Rappresentante/Procuratore"
            "MCU" -> return "Comunicazione Unica"
            "GRI" -> return "Reclami e informazioni"
            "DIR" -> return "Disalimentazione impianto di rete"
            "OMNI_SPG" -> return "Verifica Periodica del Sistema di Protezione Generale"
        }
        // Any unknown code falls back to the placeholder label shown at position 0.
        return "Seleziona tipologia richiesta"
    }

    companion object{
        /**
         * Argument key under which the caller must store the TrackingFilter read in initData.
         */
        private const val KEY_INFO_OBJECT = "KEY_INFO_OBJECT"
    }

}
