/*
 * Shows the first step of a subdivision request: it reads a SubdivisionRequest from the fragment
 * arguments, fills province, comune and CAP spinners, and lets the user go ahead or save. onAttach
 * binds the hosting activity as SubdivisionListener, and onViewCreated then runs init(), which
 * loads the request, sets listeners and shows single-entry placeholder spinners. The presenter
 * gets this fragment as its SpinnerFillView and fills each spinner back through
 * initProvincesSpinner, initCommonsSpinner and initCAPsSpinner, which reselect any value already
 * saved in the request. Both buttons copy the current selections and address into the request
 * before passing it to the activity's startAlgorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionFirstPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.SpinnerFillView

class SubdivisionFirstPageFragment : BaseFragment<SubdivisionFirstPageFragmentPresenter, SpinnerFillView>(), SpinnerFillView {

    companion object
    {
        // Bundle key under which the caller stores the SubdivisionRequest; initData reads it back
        // and fails if it is missing.
        private const val KEY_SUBDIVISION_REQUEST = "KEY_SUBDIVISION_REQUEST"
    }

    // interface of the parent activity to inform it about actions that are occurring
    @JvmField var subdivisionListener: SubdivisionListener? = null

    /**
     * Set only by initData, so reading it before init() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subdivisionRequest: SubdivisionRequest

    /**
     * Resolved through the injector from fragmentModule below, so it carries this fragment as its
     * view.
     */
    override val presenter: SubdivisionFirstPageFragmentPresenter by injector.instance()

    override val layoutResourceId = R.layout.fragment_subdivision_first_page

    // the fragment module
    override val fragmentModule = Kodein.Module {
        // A Kodein provider builds a new SubdivisionFirstPageFragmentPresenterImpl each time it is resolved. The
        // casts to SubdivisionFirstPageFragmentPresenterImpl elsewhere rely on this binding.
        bind<SubdivisionFirstPageFragmentPresenter>() with provider {
            SubdivisionFirstPageFragmentPresenterImpl(
                this@SubdivisionFirstPageFragment, instance(), instance(), instance(), instance()
            ) }
    }

    /**
     * Checks the CAP selection and address together and lets the presenter set the go_ahead button
     * state; it runs from listeners, so the view must exist. The CAP spinner always has at least
     * one String entry, so the cast does not see null here.
     */
    internal fun checkGoAheadMandatory()
    {
        val spinner = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem as String
        val address = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).text.toString()

        (presenter as SubdivisionFirstPageFragmentPresenterImpl).disableOrEnableButton(
            spinner, address, requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead))
    }

    /**
     * The enabled flag and the text colour are changed together so the save action looks disabled
     * whenever it is.
     */
    internal fun disableSave() {
        requireView().findViewById<TextView>(ViewIdentifiers.save).isEnabled = false
        requireView().findViewById<TextView>(ViewIdentifiers.save).setTextColor(
            ContextCompat.getColor(ctx, R.color.trackpay_action_disabled)
        )
    }

    internal fun enableSave() {
        requireView().findViewById<TextView>(ViewIdentifiers.save).isEnabled = true
        requireView().findViewById<TextView>(ViewIdentifiers.save).setTextColor(
            ContextCompat.getColor(ctx, R.color.trackpay_action_enabled)
        )
    }

    /**
     * Matches by equality on the item. It returns 0 both when there is no match and when the first
     * entry matches, so callers cannot tell these apart.
     */
    private fun getCAPIndex(spinner: Spinner, CAP: String): Int
    {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == CAP) {
                return i
            }
        }

        return 0
    }

    /**
     * Every item must be a Municipality, or the cast throws. It returns 0 both when nothing matches and
     * when the first entry matches.
     */
    private fun getCommonIndex(spinner: Spinner, istat: String): Int
    {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Municipality).istat == istat) {
                return i
            }
        }

        return 0
    }

    /**
     * Same as getCommonIndex but matches Provincia.sigla; every item must be a Provincia.
     */
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int
    {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == provinceCode) {
                return i
            }
        }

        return 0
    }

    /**
     * A single empty entry, not an empty adapter, keeps selectedItem non-null for saveRequestState
     * and checkGoAheadMandatory.
     */
    internal fun hideCAPs()
    {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
            .adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    internal fun hideCommonsAndCAPs()
    {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
            .adapter = ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
            .adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    private fun init()
    {
        // initData must run first because the listeners and printDataFromRequestObject both read
        // subdivisionRequest.
        initData()
        initListeners()
        initView()
    }

    private fun initData()
    {
        // requireArguments throws when no arguments were set, and the !! throws when the key is
        // absent.
        subdivisionRequest = requireArguments().getParcelable(KEY_SUBDIVISION_REQUEST)!!
    }

    private fun initListeners()
    {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
            .onItemSelectedListener = ProvinceSpinnerListener(this)

        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
            .onItemSelectedListener = ComuneSpinnerListener(this)

        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
            .onItemSelectedListener = GoAheadMandatoryListener(this)

        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address)
            .addTextChangedListener(AddressTextWatcher(this))

        // Example: after a save sets status "Bozza", a later go-ahead keeps "Bozza". Any other
        // status, including null, is replaced by "Inizializzata".
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
            .setOnClickListener {
                // a request that is not a draft restarts as initialized
                if (subdivisionRequest.status != "Bozza")
                    subdivisionRequest.status = "Inizializzata"

                startAlgorithm("goAheadFirstStep")
            }
        requireView().findViewById<TextView>(ViewIdentifiers.save)
            .setOnClickListener {
                // The status is set before startAlgorithm, so the request the activity receives
                // already carries "Bozza".
                subdivisionRequest.status = "Bozza"
                startAlgorithm("save")
            }
    }

    private fun initSpinner()
    {
        // Placeholder adapters with one empty item each, so the spinners can be read before the
        // presenter delivers real lists.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
            .adapter = ProvinciaSpinnerAdapter(ctx, arrayListOf(Provincia("", "")))
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
            .adapter = ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
            .adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    private fun initView()
    {
        // update the layout
        subdivisionListener?.hideLoading()
        subdivisionListener?.setToolbarTitle()
        subdivisionListener?.changeMenu()
        subdivisionListener?.showStepper()
        subdivisionListener?.editStepper("FIRST")

        initSpinner()

        printDataFromRequestObject()
    }

    private fun printDataFromRequestObject() {
        if (subdivisionRequest.address != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address)
                .setText(subdivisionRequest.address)
        }

        // Provinces are requested only when the activity returns a user. Without one, the spinners
        // keep their empty placeholders.
        subdivisionListener?.getUser()?.let {
            (presenter as SubdivisionFirstPageFragmentPresenterImpl).getUserviceProvinces(it)
        }
    }

    private fun saveRequestState()
    {
        // refresh the provinces and its sigla
        (requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).selectedItem as Provincia).let {
            // the placeholder entry is stored as empty
            if (!it.provincia.contains("Seleziona")) {
                subdivisionRequest.provinceSigle = it.sigla
                subdivisionRequest.provinceDescription = it.provincia
            }
            else {
                subdivisionRequest.provinceSigle = ""
                subdivisionRequest.provinceDescription = ""
            }
        }

        // refresh the added comune
        (requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).selectedItem as Municipality).let {
            // the placeholder entry is stored as empty
            if (!it.comune.contains("Seleziona")) {
                subdivisionRequest.commonDescription = it.comune
                subdivisionRequest.commonIstat = it.istat
            }
            else {
                subdivisionRequest.commonDescription = ""
                subdivisionRequest.commonIstat = ""
            }
        }

        // refresh the CAP
        val selectedCAP = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem as String
        // An empty placeholder CAP takes this branch too and is stored as "".
        if (!selectedCAP.contains("Seleziona"))
            subdivisionRequest.CAP = selectedCAP
        else
            subdivisionRequest.CAP = ""

        subdivisionRequest.address = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address)
            .text.toString()
    }

    fun startAlgorithm(buttonType: String)
    {
        // The UI is copied into the request first, so the listener always gets the current
        // selections and address.
        saveRequestState()

        subdivisionListener?.startAlgorithm(buttonType, subdivisionRequest)
    }

    override fun hideLoading() {
        subdivisionListener?.hideLoading()
    }

    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(ctx, CAPs)

        // update the spinner if we have something saved
        if (!subdivisionRequest.CAP.isNullOrEmpty())
        {
            val CAPIndex = getCAPIndex(
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs), subdivisionRequest.CAP!!
            )

            // An index of 0 covers both a miss and a match on the first entry, so position 0 is
            // selected in both cases. hideLoading then also runs again below.
            if (CAPIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
                    .setSelection(0, false)
                this.hideLoading()
            }
            else
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
                    .setSelection(CAPIndex, false)
        }

        // Runs on every path of this method, unlike the province and comune variants.
        this.hideLoading()
    }

    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter = ComuneSpinnerAdapter(ctx, commons)

        // update the spinner if we have something saved
        if (!subdivisionRequest.commonIstat.isNullOrEmpty())
        {
            val commonIndex = getCommonIndex(
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons), subdivisionRequest.commonIstat!!
            )

            // Example: if the saved istat is at position 4, position 4 is selected and the method
            // returns without hiding the loading indicator. If nothing matches, position 0 is
            // selected and loading is hidden below.
            if (commonIndex != 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
                    .setSelection(commonIndex, false)
                return
            }
            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
                .setSelection(0, false)
        }

        this.hideLoading()
    }

    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).adapter = ProvinciaSpinnerAdapter(ctx, provinces)

        // update the spinner if we have something saved
        if (!subdivisionRequest.provinceSigle.isNullOrEmpty())
        {
            val provinceIndex = getProvinceIndex(
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces), subdivisionRequest.provinceSigle!!
            )

            // Same early return as initCommonsSpinner: a restored non-first province leaves
            // loading shown. A miss or a match on item 0 selects 0 and hides it.
            if (provinceIndex != 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
                    .setSelection(provinceIndex, false)
                return
            }
            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
                .setSelection(0, false)
        }

        this.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host activity is null or does not implement SubdivisionListener,
        // so this fragment can only be hosted by such an activity.
        subdivisionListener = activity as SubdivisionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init() needs the view, since every step uses requireView().
        init()
    }

    override fun showErrorAndGoToServicesMenu() {
        // The popup cannot be cancelled, so the user can only close it with the accept action,
        // which SubdivisionFirstPageAcceptListener handles for this fragment.
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = false,
            title = getString(R.string.subdivision_popup_title),
            msg = getString(R.string.subdivision_popup_service_not_available),
            acceptText = getString(R.string.subdivision_popup_ok),
            showAccept = true,
            acceptedListener = SubdivisionFirstPageAcceptListener(this))
    }

    /**
     * Loading state is owned by the activity; when no listener is attached this does nothing.
     */
    override fun showLoading() {
        subdivisionListener?.showLoading()
    }
}
