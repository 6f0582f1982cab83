/*
 * Drives a supplies search form: the user either types a POD code or narrows the search by
 * province, municipality, CAP and voltage type, then sends a request through the presenter. On
 * view creation `init` reads the saved `SuppliesFilter` from the arguments, wires the listeners,
 * fills the spinners with placeholders and asks the presenter for provinces. The presenter calls
 * back into the `init*Spinner` methods, which swap in real lists and restore any saved choice
 * once, then null that filter field. On search, the form is written back into `suppliesFilter`,
 * stored in the host activity and turned into a `GetSuppliesRequest`.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import app.model.GetSuppliesRequest
import app.model.Municipality
import app.model.Pod
import app.model.User
import androidx.core.content.ContextCompat
import app.view2.PodSearchFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter
import com.lorrivia.mobile.edistribuzione.presenter.search_supplies.SuppliesSearchPresenter
import com.lorrivia.mobile.edistribuzione.presenter.search_supplies.SuppliesSearchView
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlin.jvm.internal.Ref

class SearchSuppliesFilterFragment : BaseFragment<SuppliesSearchView, PodSearchFormView>(), PodSearchFormView {
    override val layoutResourceId: Int = R.layout.fragment_supplies_filter

    //ISTANZIO L'INTERFACCIA PER COMUNICARE CON L'ATTIVITÀ
    private var searchSuppliesListener: SearchSuppliesView? = null

    //OGGETTO FILTRO PER LA RICERCA
    lateinit var suppliesFilter: SuppliesFilter

    /**
     * Set to true when no POD of at least 14 characters was restored, and to false once one is put
     * back into the text field by `initPodEditText`.
     */
    var podEmpty: Boolean = true

    companion object {
        //CHIAVE OGGETTO FILTRO RICERCA
        const val KEY_INFO_OBJECT = "KEY_INFO_OBJECT"
        /**
         * Argument key read by `openPODList`. Its `!!` means the fragment must be created with
         * this string argument before a POD list can be opened.
         */
        const val SERVICE = "SERVICE"

    }

    //ISTANZIO IL PRESENTER
    override val presenter: SuppliesSearchView by injector.instance()

    //MODULO KODEIN CHE FORNISCE IL PRESENTER
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // provider builds a new presenter on each lookup, with this fragment as its view.
        bind<SuppliesSearchView>() with provider {
            // The provider builds a new presenter on each lookup, passing this fragment as its
            // view plus five dependencies resolved from Kodein.
            SuppliesSearchPresenter(
                this@SearchSuppliesFilterFragment,
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
            )
        }
    }

    /**
     * Forwards to the host activity only if `onAttach` has already stored it; otherwise the call
     * does nothing.
     */
    override fun setBackPressEnabled(enabled: Boolean) {
        searchSuppliesListener?.let{
            it.setBackPressEnabled(enabled)
        }
    }

    //INIZIALIZZO L'OGGETTO DI STATO
    private fun initData() {
        // Throws if the argument is missing (`!!`) or is a Parcelable of another type (cast). Must
        // run before `initView`, which reads `suppliesFilter`.
        suppliesFilter = requireArguments().getParcelable<Parcelable>(KEY_INFO_OBJECT)!! as SuppliesFilter
    }

    //INIZIALIZZO LO STATO DI PARTENZA DEL LAYOUT
    //INIZIALIZZO I SPINNER E IL CAMPO DI TESTO
    private fun initLayout() {

        // Each spinner starts with one empty placeholder item, so `selectedItem` is never null and
        // the later casts in `saveFilterState` succeed. The empty name is then skipped as "no
        // choice".
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, arrayListOf(Provincia("", "")))

        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))

        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))

        // Reads `suppliesFilter.tensionTypology`, so it relies on `initData` having run first.
        initTypologySpinner()

        // Municipality and CAP start disabled. Nothing in this class enables them again.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setEnabled(false)
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setEnabled(false)

        // The search button starts disabled and grey. `initPodEditText` at the end of this method
        // may turn it back on and make it blue.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.search_button).setEnabled(false)
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.search_button)
            .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.radius_button_grey))

        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
            .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.radius_button_white_stroke))
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
            .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.radius_button_white_stroke))

        initPodEditText(suppliesFilter.pod)



    }

    //INIZIALIZZO I LISTENER DEI SPINNER E DEL CAMPO DI TESTO
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // The mutable int boxes are shared between listener objects: the province and voltage
        // listeners each receive both the province and the voltage ref, so they can see each
        // other's state.
        val provinceSelectedRef = Ref.IntRef()
        val comuneSelectedRef = Ref.IntRef()
        val tensionSelectedRef = Ref.IntRef()

        //PROVINCE LISTENER
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).onItemSelectedListener =
            ProvinceSpinnerListener(provinceSelectedRef, this, tensionSelectedRef)

        //COMMONS LISTENER
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).onItemSelectedListener =
            CommonsSpinnerListener(comuneSelectedRef, this)

        //VOLTAGES LISTENER
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_tension_typology).onItemSelectedListener =
            TensionTypologySpinnerListener(tensionSelectedRef, this, provinceSelectedRef)

        //POD EDIT TEXT LISTENER
        requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).addTextChangedListener(
            SearchSuppliesTextWatcher(this))

        //LISTENER BUTTON CERCA
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.search_button).setOnClickListener {

            //SE E' STATO INSERITO UN POD
            if (requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled) {

                // Upper-cased and trimmed before validation, the same way `saveFilterState` stores
                // it, so the value checked is the value sent. For example " ab1 " becomes "AB1".
                val pod_edit_text = requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).text.toString().uppercase().trim()

                // An invalid POD only shows the error popup. No filter is saved and no request is
                // sent.
                if (!FiscalDataValidator.isPodOk(pod_edit_text)) {
                    //ERRORE POD
                    showPopupErrorPodInserted()
                } else {
                    //CANCELLO LA RICERCA PRECEDENTE
                    presenter.eraseSuppliesObject(suppliesFilter)

                    //STATO FILTRO SALVATO
                    saveFilterState()

                    // Order matters: the old result is erased, then `saveFilterState` writes the
                    // form into `suppliesFilter`, and only then does `buildReqType` read those
                    // fields.
                    presenter.getSuppliesUseCase(
                        (requireActivity() as SearchSuppliesActivity).user_2,
                        buildReqType()
                    )


                }

            } else { //SE COMPILATI SOLO I CAMPI DEI FILTRI
                // Filter-only path. The steps are the same as in the POD path, but without
                // validation.
                presenter.eraseSuppliesObject(suppliesFilter)
                //STATO FILTRO SALVATO
                saveFilterState()

                presenter.getSuppliesUseCase(
                    (requireActivity() as SearchSuppliesActivity).user_2,
                    buildReqType()
                )
            }

        }

    }


    //INIZIALIZZO LO STATO DEI SPINNER
    private fun initSpinner() {
        // A user is fetched only when the host is a `SearchSuppliesActivity`. With no user,
        // provinces are never requested and the placeholder stays.
        var user: User? = null

        if (requireActivity() is SearchSuppliesActivity) {
            user = (requireActivity() as SearchSuppliesActivity).user_2
        }

        user?.let {
            presenter.getSuppliesProvinces(
                it
            )
        }
    }

    /**
     * Index 0 is the prompt item, whose text contains "Seleziona", so `saveFilterState` ignores
     * it. A saved code other than BT/MT/AT makes `getTensionNameByCode` return null, and the `!!`
     * then throws.
     */
    override fun initTypologySpinner() {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_tension_typology).adapter = StringSpinnerAdapter(ctx,
            arrayListOf("Seleziona la tensione","Bassa tensione","Media tensione","Alta tensione"))

        if (suppliesFilter.tensionTypology != null) {
            val index = getSpinnerIndex(
                requireView().findViewById(ViewIdentifiers.sp_tension_typology),
                getTensionNameByCode(suppliesFilter.tensionTypology!!)!!
            )
            // Index 0 means either the prompt or no match. In both cases the prompt stays selected
            // and loading is hidden here. A real match is only selected, without calling
            // `hideLoading`.
            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_tension_typology).setSelection(
                    0
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_tension_typology)
                    .setSelection(index)
            }

            // Cleared so the saved voltage is restored only once.
            suppliesFilter.tensionTypology = null
        }
    }
    /**
     * Sets the title, installs the placeholders, then starts the province request whose reply
     * reaches `initProvincesSpinner`.
     */
    private fun initView() {
        //TITOLO ACTIVITY
        (requireActivity() as SearchSuppliesActivity).changeToolbarTitle(getString(R.string.search_supplies))

        //LAYOUT
        initLayout()

        //SPINNERS
        initSpinner()
    }

    /**
     * `initData` must come first, because `initView` reads `suppliesFilter`. The listeners are
     * attached before the placeholder adapters are installed.
     */
    private fun init() {
        //INIZIALIZZO L'OGGETTO DI STATO
        initData()

        //INZIALIZZO LISTNER
        initListeners()

        //INIZIALIZZO LO STATO INIZIALE
        initView()

    }

    //GESTIONE OPZIONI DEGLI SPINNERS DA MANTENERE IN MEMORIA
    private fun saveFilterState() {
        //POD
        if (requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled) {

            // In POD mode only the POD is stored. The province, municipality, CAP and voltage
            // fields keep whatever values they already hold.
            suppliesFilter.pod =
                requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).text.toString().uppercase().trim()

        } else {

            // An empty POD makes `buildReqType` pick the filter branch.
            suppliesFilter.pod = ""

            //PROVINCE
            val provinciaSelected =
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).selectedItem as Provincia

            //LA PROVINCIA E' DIVERSA DA "Seleziona" O DALLA STRINGA VUOTA
            if (!provinciaSelected.provincia.contains("Seleziona") && provinciaSelected.provincia != "") {
                // Each filter field is overwritten only when a real item is chosen. A prompt or
                // empty placeholder leaves the field's current value, which may be null after a
                // restore.
                suppliesFilter.province = provinciaSelected.sigla
            }

            //COMMONS
            val comuneSelected =
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).selectedItem as Municipality

            //IL COMUNE E' DIVERSO DA "Seleziona" O DALLA STRINGA VUOTA
            if (!comuneSelected.comune.contains("Seleziona") && comuneSelected.comune != "") {
                // The municipality name and its ISTAT code are stored together from the same
                // selected item.
                suppliesFilter.common = comuneSelected.comune
                suppliesFilter.istatCode = comuneSelected.istat
            }

            //CAPS
            val capSelected =
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem as String

            //IL CAP E' DIVERSO DA "Seleziona" O DALLA STRINGA VUOTA
            if (!capSelected.contains("Seleziona") && capSelected != "") {
                suppliesFilter.CAP = capSelected
            }

            //VOLTAGE
            val voltageSelected =
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_tension_typology).selectedItem as String

            //LA TENSIONE E' STATA SELEZIONATA
            if (!voltageSelected.contains("Seleziona")) {
                // Converts the label into its code, for example "Media tensione" becomes "MT". The
                // prompt is skipped, so the field keeps its current value.
                suppliesFilter.tensionTypology = getTensionCodeByName(voltageSelected)
            }
        }

        (requireActivity() as SearchSuppliesActivity).saveSuppliesFilterObject(suppliesFilter)

    }

    /**
     * A null POD also counts as "not empty" and would give a POD-only request with a null POD. In
     * the click flow `saveFilterState` always sets it first, to "" or to the typed text.
     */
    private fun buildReqType(): GetSuppliesRequest {
        if (suppliesFilter.pod != ""){
            return GetSuppliesRequest(
                    null, null, null, null, null, null, suppliesFilter.pod)
        }else{
            // The filter fields are passed in the constructor's positional order. The last two
            // arguments, the second of which is the POD slot in the POD branch, are null here.
            return GetSuppliesRequest(
                suppliesFilter.CAP,
                suppliesFilter.istatCode,
                suppliesFilter.common,
                suppliesFilter.province,
                suppliesFilter.tensionTypology,
                null,
                null)
        }
    }



    /**
     * The `!!` throws if the fragment was created without the `SERVICE` argument.
     */
    override fun openPODList(list: ArrayList<Pod>) {
        (requireActivity() as SearchSuppliesActivity).openSearchSuppliesPODList(
            list,
            requireArguments().getString(
                SERVICE
            )!!
        )
    }


    //FUNZIONE PER OTTENERE L'INDICE DI UNO SPINNER DEI COMUNI
    private fun getCommonIndex(spinner: Spinner, common: String): Int {
        // Returns 0 both for a match at position 0 and for no match. For the list ["", "A", "B"],
        // "B" gives 2 and "Z" gives 0. Callers treat 0 as "nothing to restore".
        var index = 0

        // Loop through all items in a spinner
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Municipality).comune == common) {
                index = i
                break
            }
        }
        return index
    }

    //FUNZIONE PER OTTENERE L'INDICE DI UNO SPINNER DELLE PROVINCIE
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            // Matches on the province code (`sigla`), not on the displayed name, because the
            // filter stores the code.
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == provinceCode) {
                index = i
                break
            }
        }
        return index
    }

    //FUNZIONE PER OTTENERE L'INDICE DI UNO SPINNER DEI CAPS
    private fun getCAPIndex(spinner: Spinner, str: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            // `==` on `Any` calls `equals`, so a non-String item never matches.
            if (spinner.getItemAtPosition(i) == str) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Same lookup as `getCAPIndex`. It is used for the voltage spinner, where 0 is the prompt or
     * no match.
     */
    private fun getSpinnerIndex(spinner: Spinner, str: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == str) {
                index = i
                break
            }
        }
        return index
    }



    override fun initPodEditText(pod: String?) {
        // A POD shorter than 14 characters, or null, is not restored. For example, 13 characters
        // only sets `podEmpty`, and the field and button are left as they are.
        if (pod == null || pod.count() < 14){
            podEmpty = true
        }else{
            requireView().findViewById<EditText>(ViewIdentifiers.insert_num_pod).setText(pod)
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.search_button).isEnabled = true
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.search_button)
                .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.radius_button_blue))

            // Nulled after being copied into the text field, so the saved POD is applied only
            // once.
            suppliesFilter.pod = null
            podEmpty = false


        }
    }
    //FUNZIONE PER LA GESTIONE DELLA LISTA DEI COMUNI
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        // Replaces the placeholder list with the presenter's list before trying to restore the
        // saved municipality.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, commons)

        //RIPRISTINO LA SELEZIONE SALVATA NEL FILTRO
        if (suppliesFilter.common != null) {

            val index = getCommonIndex(
                requireView().findViewById(ViewIdentifiers.sp_commons),
                suppliesFilter.common!!
            )

            // `setSelection(..., false)` selects without animation. Loading is hidden only in the
            // 0 case and in the nothing-saved case below, not when a real match is selected.
            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setSelection(
                    0, false
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
                    .setSelection(index, false)
            }

            // Both the municipality name and the ISTAT code are cleared, so a later reload of the
            // list does not re-apply them.
            suppliesFilter.common = null
            suppliesFilter.istatCode = null
        } else {
            hideLoading()
        }
    }

    //FUNZIONE PER LA GESTIONE DELLA LISTA DELLE PROVINCE
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        // Works like `initCommonsSpinner`, but matches on the province code and clears only
        // `province` afterwards.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, provinces)

        //RIPRISTINO LA SELEZIONE SALVATA NEL FILTRO
        if (suppliesFilter.province != null) {

            //PROVINCE
            val index = getProvinceIndex(
                requireView().findViewById(ViewIdentifiers.sp_provinces),
                suppliesFilter.province!!
            )

            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).setSelection(
                    0, false
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
                    .setSelection(index, false)
            }
            //libero lo stato
            suppliesFilter.province = null
        } else {
            hideLoading()
        }
    }

    //FUNZIONE PER LA GESTIONE DELLA LISTA DEI CAPS
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {

        // CAP restore follows the same pattern. Here `hideLoading` also runs unconditionally at
        // the end, so in the 0 case it is called twice.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, CAPs)

        //RIPRISTINO LA SELEZIONE SALVATA NEL FILTRO
        if (suppliesFilter.CAP != null) {

            val index = getCAPIndex(
                requireView().findViewById(ViewIdentifiers.sp_CAPs),
                suppliesFilter.CAP!!
            )

            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(
                    0, false
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs)
                    .setSelection(index, false)
            }

            // Cleared so the saved CAP is applied only once.
            suppliesFilter.CAP = null
        }
        // Runs in every case, including after a successful restore and when no CAP was saved.
        hideLoading()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a ClassCastException if the host activity does not implement
        // `SearchSuppliesView`. The stored reference backs `setBackPressEnabled` and
        // `showPopupErrorRefineSearch`.
        searchSuppliesListener = activity as SearchSuppliesView
    }

    //CREO LA PRIMA VISTA INIZIALE
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `init` runs here because every step relies on `requireView()`, which is available only
        // once the view exists.
        init()
    }

    /**
     * The inverse of `getTensionNameByCode`. Any other text, including the prompt, gives null.
     */
    private fun getTensionCodeByName(name: String?): String? {
        return when (name) {
            "Bassa tensione" -> "BT"
            "Media tensione" -> "MT"
            "Alta tensione" -> "AT"
            else -> null
        }
    }

    /**
     * Maps a stored code back to the exact spinner label, so `getSpinnerIndex` can find it by
     * equality.
     */
    private fun getTensionNameByCode(code: String?): String? {
        return when (code) {
            "BT" -> "Bassa tensione"
            "MT" -> "Media tensione"
            "AT" -> "Alta tensione"
            else -> null
        }
    }

    /**
     * On accept, control passes to `EraseSuppliesAcceptListener` bound to this fragment.
     */
    override fun showPopupError() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            this.getString(R.string.search_supplies),
            this.getString(R.string.compilation_help_popup_error),
            this.getString(R.string.compilation_help_popup_accept_button),
            showAccept = true,
            acceptedListener = EraseSuppliesAcceptListener(this)
        )
    }

    /**
     * Shown by the search button when `FiscalDataValidator.isPodOk` rejects the typed POD. It has
     * no accept listener.
     */
    override fun showPopupErrorPodInserted() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.wrong_regex_pod),
            getString(R.string.ok),
            showAccept = true
        )
    }

    /**
     * Delegated to the host activity. The call is dropped if the fragment is not attached yet.
     */
    override fun showPopupErrorRefineSearch() {
        searchSuppliesListener?.let{
            it.showPopupErrorRefineSearch()
        }
    }

    /**
     * On accept, control passes to `SearchSuppliesAcceptListener` bound to this fragment.
     */
    override fun showErrorAndGoToHome() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.shift_implants_error),
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = SearchSuppliesAcceptListener(this)
        )
    }

    override fun hideLoading() {
        // Casts without checking, so this throws if the fragment is hosted by another activity
        // type.
        val activity = requireActivity() as SearchSuppliesActivity
        activity.hideLoading()
    }

    override fun showLoading() {
        // Delegated to the host activity, with the same cast requirement as `hideLoading`.
        val activity = requireActivity() as SearchSuppliesActivity
        activity.showLoading()
    }


}
