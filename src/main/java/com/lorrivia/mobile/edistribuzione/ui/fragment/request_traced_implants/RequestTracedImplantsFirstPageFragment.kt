/*
 * Runs the first page of a multi-step request form: it reads a RequestTracedImplantsRequest from
 * its arguments, shows its values in spinners and text fields, and writes the edited values back
 * before passing the request to the host activity. onAttach stores the host as the listener.
 * onViewCreated then runs init, which loads the request, wires the listeners and fills the view,
 * in that order. The ProvinceFormView callbacks receive province, municipality and CAP lists,
 * restore a saved choice once, then clear that saved value. Save and go-ahead both copy the form
 * into the request and call the listener's startAlgorithm with a type string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import app.model.Municipality
import androidx.core.content.ContextCompat
import app.view2.ProvinceFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.UserviceLocationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Calendar

class RequestTracedImplantsFirstPageFragment : BaseFragment<RequestTracedImplantsFirstPageFragmentPresenter, ProvinceFormView>(),
    ProvinceFormView {

    /**
     * Set in onAttach; every call through it uses ?., so it does nothing while this is null.
     */
    var requestTracedImplantsListener: RequestTracedImplantsListener? = null
    override val presenter: RequestTracedImplantsFirstPageFragmentPresenter by instance()
    /**
     * Assigned in initData; the spinner callbacks and click handlers read it, so they throw
     * UninitializedPropertyAccessException if they run before init.
     */
    private lateinit var requestTracedImplantsRequest : RequestTracedImplantsRequest

    /**
     * The provider builds a UserviceLocationPresenter with this fragment as its view and four
     * other container instances; the casts to UserviceLocationPresenter further down depend on
     * this binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<RequestTracedImplantsFirstPageFragmentPresenter>() with provider {
            UserviceLocationPresenter(
                this@RequestTracedImplantsFirstPageFragment,
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Installs the CAP list, then selects the saved CAP once if there is one; clearing CAP
     * afterwards keeps later reloads of the list from forcing the old value again.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, CAPs)
        if (requestTracedImplantsRequest.CAP != null) {
            val position = getCAPIndex(
                requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs),
                requestTracedImplantsRequest.CAP!!
            )
            // Position 0 means either a match at index 0 or no match, and both are handled the
            // same way.
            if (position == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).setSelection(0)
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).setSelection(position)
            }

            // Only the first load after opening the page restores the saved CAP.
            requestTracedImplantsRequest.CAP = null
        }
        // Runs in every case, so with a saved CAP at position 0 hideLoading is called twice.
        hideLoading()
    }

    /**
     * Same restore-once pattern as the CAP spinner, matching on the ISTAT code; setSelection(...,
     * false) selects the item without animation.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, commons)
        if (requestTracedImplantsRequest.commonIstat != null) {
            val position =
                getCommonIndex(
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_commons),
                    requestTracedImplantsRequest.commonIstat!!
                )
            // When a non-zero position is selected, loading is not hidden in this method.
            if (position == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(0, false)
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(position, false)
            }
            // Clearing both description and code means the next municipality list starts with no
            // saved choice.
            requestTracedImplantsRequest.commonDescription = null
            requestTracedImplantsRequest.commonIstat = null
        } else {
            hideLoading()
        }
    }

    /**
     * Restores the saved province by its sigla, then clears sigla and description so the restore
     * happens only once.
     */
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, provinces)
        if (requestTracedImplantsRequest.provinceSigle != null) {
            val position = getProvinceIndex(
                requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces),
                requestTracedImplantsRequest.provinceSigle!!
            )
            if (position == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).setSelection(0, false)
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).setSelection(position, false)
            }
            requestTracedImplantsRequest.provinceSigle = null
            requestTracedImplantsRequest.provinceDescription = null
        } else {
            hideLoading()
        }
    }

    override val layoutResourceId: Int = R.layout.fragment_request_traced_implants_first_page

    /**
     * Grays out the save action with the disabled colour; enableSave is its counterpart.
     */
    internal fun disableSave() {
        requireView().findViewById<TextView>(R.id.save).isEnabled = false
        requireView().findViewById<TextView>(R.id.save)
            .setTextColor(ContextCompat.getColor(ctx, R.color.trackpay_action_disabled))
    }

    /**
     * Returns the index of the first item equal to initialCAP, or 0 when nothing matches or the
     * spinner is empty. Example: three items with the match at index 2 return 2; no match returns
     * 0.
     */
    private fun getCAPIndex(capsSpinner: Spinner, initialCAP: String): Int {
        var position = 0
        for (i in 0 until capsSpinner.count) {
            if (capsSpinner.getItemAtPosition(i) == initialCAP) {
                position = i
                return position
            }
        }
        return position
    }

    /**
     * Compares each Municipality's istat with the saved code; the cast throws ClassCastException
     * if the adapter holds anything else, which is why the placeholders below are Municipality
     * objects.
     */
    private fun getCommonIndex(commonsSpinner: Spinner, initialIstatCode: String): Int {
        var position = 0
        for (i in 0 until commonsSpinner.count) {
            val municipality = commonsSpinner.getItemAtPosition(i) as Municipality
            if (municipality.istat == initialIstatCode) {
                position = i
                return position
            }
        }
        return position
    }

    /**
     * Matches on Provincia.sigla and falls back to 0 just like getCAPIndex.
     */
    private fun getProvinceIndex(provincesSpinner: Spinner, initialProvinceSigle: String): Int {
        var position = 0
        for (i in 0 until provincesSpinner.count) {
            val provincia = provincesSpinner.getItemAtPosition(i) as Provincia
            if (provincia.sigla == initialProvinceSigle) {
                position = i
                return position
            }
        }
        return position
    }

    /**
     * Leaves a single empty item, so saveRequestState later reads "" as the CAP rather than null.
     */
    internal fun hideCAPs() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * The blank Municipality keeps the cast in saveRequestState valid while no municipality list
     * is loaded.
     */
    internal fun hideCommonsAndCAPs() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * initData must run first, because initListeners and initView both use the request it loads.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    /**
     * Throws NullPointerException if the arguments lack the key, and ClassCastException if the
     * stored Parcelable is another type; newInstance is the path that stores it correctly.
     */
    private fun initData() {
        requestTracedImplantsRequest =
            requireArguments().getParcelable<Parcelable>(KEY_REQUEST_TRACED_IMPLANTS_REQUEST)!! as RequestTracedImplantsRequest
    }

    /**
     * Each listener and watcher gets this fragment so it can act on the page.
     */
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).onItemSelectedListener =
            FirstPageSpinnerListener(this)

        requireView().findViewById<EditText>(R.id.txt_data_other_title)
            .addTextChangedListener(OtherTitleWatcher(this))

        requireView().findViewById<EditText>(R.id.txt_data_customer)
            .addTextChangedListener(CustomerWatcher(this))

        requireView().findViewById<EditText>(R.id.txt_data_work_motivation).addTextChangedListener(
            WorkMotivationWatcher(this)
        )

        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).onItemSelectedListener =
            ProvinceSelectedListener(this)

        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).onItemSelectedListener =
            ComuneSelectedListener(this)

        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).onItemSelectedListener =
            ApplicantSelectedListener(this)

        requireView().findViewById<EditText>(R.id.txt_data_address).addTextChangedListener(
            AddressWatcher(this)
        )

        requireView().findViewById<TextView>(R.id.txt_data_work_date).addTextChangedListener(
            WorkDateWatcher(this)
        )

        // Opening the picker from the field's click is the only path in this class that sets the
        // date text.
        requireView().findViewById<TextView>(R.id.txt_data_work_date).setOnClickListener {
            onWorkDateClick(it)
        }

        requireView().findViewById<AppCompatButton>(R.id.goAhead).setOnClickListener {
            onGoAheadClick(it)
        }

        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * The dialog opens on today's date, but minDate is set to the next day, so today itself cannot
     * be picked.
     */
    fun onWorkDateClick(view: View) {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { picker, pickedYear, pickedMonth, pickedDay -> onDateSet(picker, pickedYear, pickedMonth, pickedDay) },
            year, month, day
        )
        // only dates from tomorrow on can be picked
        c.add(Calendar.DATE, 1)
        // c has already given its values to the dialog, so moving it forward one day changes only
        // the minimum; Calendar rolls over month ends, e.g. from the last day of a month to the
        // 1st of the next.
        datePickerDialog.datePicker.minDate = c.timeInMillis
        datePickerDialog.show()
    }

    /**
     * DatePicker months start at 0, so 1 is added; day and month are padded to two digits, e.g.
     * day 5, month 2 gives "05/03/" followed by the year.
     */
    fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        var dayFormat = "" + day
        if (dayFormat.length == 1) {
            dayFormat = "0$dayFormat"
        }
        var monthFormat = "" + (month + 1)
        if (monthFormat.length == 1) {
            monthFormat = "0$monthFormat"
        }
        requireView().findViewById<TextView>(R.id.txt_data_work_date).text =
            "$dayFormat/$monthFormat/$year"
    }

    /**
     * A draft stays "Bozza"; any other status, null included, becomes "Inizializzata" before the
     * step starts.
     */
    fun onGoAheadClick(view: View) {
        if (requestTracedImplantsRequest.status != "Bozza") {
            requestTracedImplantsRequest.status = "Inizializzata"
        }
        startAlgorithm("goAheadFirstStep")
    }

    /**
     * Saving always marks the request as a draft, so a later go-ahead keeps the "Bozza" status.
     */
    fun onSaveClick(view: View) {
        requestTracedImplantsRequest.status = "Bozza"
        startAlgorithm("save")
    }

    /**
     * The applicant titles must stay in the same order as the indices in printDataFromRequest. The
     * single-item placeholders let selectedItem casts work before real data arrives, and provinces
     * are requested only when the listener has a user.
     */
    private fun initSpinner() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).adapter =
            StringSpinnerAdapter(ctx, arrayListOf("Appaltatore", "Affidatario lavori", "Esecutore lavori per conto di terzi", "Altro"))
        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, arrayListOf(Provincia("", "")))
        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))
        requestTracedImplantsListener?.user?.let {
            (presenter as UserviceLocationPresenter).getUserviceProvinces(it)
        }
    }

    /**
     * initSpinner has to come before printDataFromRequest, because selecting an applicant needs
     * the adapter to be set.
     */
    private fun initView() {
        requestTracedImplantsListener?.changeMenu()
        requestTracedImplantsListener?.showStepper()
        requestTracedImplantsListener?.editStepper("FIRST")
        initSpinner()
        printDataFromRequest()
    }

    /**
     * A null or unknown applicantTitle falls back to index 0; fields that are null in the request
     * keep their current text.
     */
    private fun printDataFromRequest() {
        when (requestTracedImplantsRequest.applicantTitle) {
            "Appaltatore" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).setSelection(0)
            "Affidatario lavori" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).setSelection(1)
            "Esecutore lavori per conto di terzi" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).setSelection(2)
            "Altro" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).setSelection(3)
            else -> requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).setSelection(0)
        }
        if (requestTracedImplantsRequest.otherTitle != null) requireView().findViewById<EditText>(R.id.txt_data_other_title)
            .setText(requestTracedImplantsRequest.otherTitle)
        if (requestTracedImplantsRequest.customer != null) requireView().findViewById<EditText>(R.id.txt_data_customer)
            .setText(requestTracedImplantsRequest.customer)
        if (requestTracedImplantsRequest.workMotivation != null) requireView().findViewById<EditText>(R.id.txt_data_work_motivation)
            .setText(requestTracedImplantsRequest.workMotivation)
        if (requestTracedImplantsRequest.address != null) requireView().findViewById<EditText>(R.id.txt_data_address)
            .setText(requestTracedImplantsRequest.address)
        // The stored work date is turned into display text by the presenter; the save path uses
        // createISO8601Date to turn it back.
        if (requestTracedImplantsRequest.workDate != null) requireView().findViewById<TextView>(R.id.txt_data_work_date).text =
            (presenter as UserviceLocationPresenter).getParsedWorkDate(requestTracedImplantsRequest.workDate!!)
    }

    /**
     * Copies every field into the request; an empty EditText gives "" rather than null.
     */
    private fun saveRequestState() {
        requestTracedImplantsRequest.applicantTitle = requireView().findViewById<AppCompatSpinner>(R.id.sp_applicants).selectedItem as String
        requestTracedImplantsRequest.otherTitle = requireView().findViewById<EditText>(R.id.txt_data_other_title).text.toString()
        requestTracedImplantsRequest.customer = requireView().findViewById<EditText>(R.id.txt_data_customer).text.toString()
        requestTracedImplantsRequest.workMotivation = requireView().findViewById<EditText>(R.id.txt_data_work_motivation).text.toString()
        val provincia = requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItem as Provincia
        requestTracedImplantsRequest.provinceSigle = provincia.sigla
        requestTracedImplantsRequest.provinceDescription = provincia.provincia
        val municipality = requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).selectedItem as Municipality
        requestTracedImplantsRequest.commonDescription = municipality.comune
        requestTracedImplantsRequest.commonIstat = municipality.istat
        val cap =
            requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).selectedItem as String
        // The CAP prompt text counts as no choice and is stored as null.
        if (cap == "Seleziona CAP") {
            requestTracedImplantsRequest.CAP = null
        } else {
            requestTracedImplantsRequest.CAP = cap
        }
        requestTracedImplantsRequest.address = requireView().findViewById<EditText>(R.id.txt_data_address).text.toString()
        // An empty date field leaves the existing workDate as it is instead of clearing it.
        if (requireView().findViewById<TextView>(R.id.txt_data_work_date).text.toString().isNotEmpty())
            requestTracedImplantsRequest.workDate = (presenter as UserviceLocationPresenter).createISO8601Date(
                requireView().findViewById<TextView>(R.id.txt_data_work_date).text.toString()
            )
    }

    /**
     * The form is saved first so the listener receives the values currently on screen.
     */
    private fun startAlgorithm(type: String) {
        saveRequestState()
        requestTracedImplantsListener?.startAlgorithm(type, requestTracedImplantsRequest)
    }

    override fun enableSave() {
        requireView().findViewById<TextView>(R.id.save).isEnabled = true
        requireView().findViewById<TextView>(R.id.save)
            .setTextColor(ContextCompat.getColor(ctx, R.color.trackpay_action_enabled))
    }

    /**
     * Runs before onViewCreated, so the listener is already set when initView uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host activity does not implement
        // RequestTracedImplantsListener.
        requestTracedImplantsListener = activity as RequestTracedImplantsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * The key under which newInstance stores the request and initData reads it back.
         */
        const val KEY_REQUEST_TRACED_IMPLANTS_REQUEST = "KEY_REQUEST_TRACED_IMPLANTS_REQUEST"

        /** The page reads the request back from its arguments under KEY_REQUEST_TRACED_IMPLANTS_REQUEST. */
        fun newInstance(requestTracedImplantsRequest: RequestTracedImplantsRequest) =
            RequestTracedImplantsFirstPageFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_REQUEST_TRACED_IMPLANTS_REQUEST, requestTracedImplantsRequest) }
            }
    }

    /**
     * Forwarded to the host; does nothing when no listener is attached.
     */
    override fun showErrorAndGoToServicesMenu() {
        requestTracedImplantsListener?.showErrorAndGoToServicesMenu()
    }

    /**
     * Loading state belongs to the host activity; this view only forwards the call.
     */
    override fun hideLoading() {
        requestTracedImplantsListener?.hideLoading()
    }

    override fun showLoading() {
        requestTracedImplantsListener?.showLoading()
    }
}
