/*
 * Collects the referent details for the second step of a network power outage request and passes
 * the request on to the hosting activity. The request comes in as a Parcelable argument, fills the
 * form fields, and is copied back from the fields before each send or save. The activity, cast to
 * NetworkPowerOutageListener in onAttach, owns the menu, toolbar, stepper, loading indicator and
 * the startAlgorithm step that processes the request; the fragment only calls into it. The
 * presenter sets the go-ahead button's state from five of the text fields.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.ReferentButtonPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ServicesMenuLoadingView

class NetworkPowerOutageSecondPageFragment : BaseFragment<NetworkPowerOutageSecondPageFragmentPresenter, ServicesMenuLoadingView>(), ServicesMenuLoadingView {
    override val presenter: NetworkPowerOutageSecondPageFragmentPresenter by injector.instance()

    @JvmField var networkPowerOutageListener: NetworkPowerOutageListener? = null

    lateinit var networkPowerOutageRequest: NetworkPowerOutageRequest

    override val layoutResourceId = R.layout.fragment_network_power_outage_2
    override val fragmentModule = Kodein.Module {
        // Keep this binding a ReferentButtonPresenter: checkGoAheadMandatory casts the presenter
        // to that class and would throw ClassCastException with any other implementation.
        bind<NetworkPowerOutageSecondPageFragmentPresenter>() with provider { ReferentButtonPresenter(this@NetworkPowerOutageSecondPageFragment, instance()) }
    }

    /**
     * Each accessor looks its view up again on every call through view!!, so these only work while
     * the fragment's view exists; before onCreateView or after onDestroyView they throw
     * NullPointerException.
     */
    private val referentDetailRef: EditText
        get() = view!!.findViewById(R.id.txt_data_riferimento)
    private val referentDetailTelephone: EditText
        get() = view!!.findViewById(R.id.txt_data_telephone)
    private val referentDetailNameSurname: EditText
        get() = view!!.findViewById(R.id.txt_data_referente)
    private val referentDetailTelephoneReferent: EditText
        get() = view!!.findViewById(R.id.txt_data_referente_telephone)
    private val referentDetailBusinessName: EditText
        get() = view!!.findViewById(R.id.txt_data_ragione_sociale)
    private val referentDetailNotes: EditText
        get() = view!!.findViewById(R.id.txt_data_note)
    private val switchImplantsResponsible: SwitchCompat
        get() = view!!.findViewById(R.id.switch_implants_responsible)
    private val goAhead: AppCompatButton
        get() = view!!.findViewById(R.id.go_ahead)
    private val textSave: TextView
        get() = view!!.findViewById(R.id.save)
    private val textData: TextView
        get() = view!!.findViewById(R.id.text)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the activity is null or does not implement NetworkPowerOutageListener. The
        // listener has to be set here because initView and printDataFromRequest read it as soon as
        // the view is created.
        networkPowerOutageListener = activity as NetworkPowerOutageListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Whoever builds this fragment's arguments must store the request under this same key, or
         * initData fails.
         */
        private const val KEY_NETWORK_POWER_OUTAGE_REQUEST = "KEY_NETWORK_POWER_OUTAGE_REQUEST"
    }

    /**
     * The notes field and the switch are not passed, so they never affect whether the button is
     * enabled.
     */
    internal fun checkGoAheadMandatory() {
        (presenter as ReferentButtonPresenter).disableOrEnableButton(
                referentDetailRef.text.toString(),
                referentDetailTelephone.text.toString(),
                referentDetailNameSurname.text.toString(),
                referentDetailTelephoneReferent.text.toString(),
                referentDetailBusinessName.text.toString(),
                goAhead
        )
    }

    private fun init() {
        // Order matters: the request must be loaded before initView reads it through
        // printDataFromRequest, or the lateinit access throws. Listeners come first so that the
        // prefilled text also reaches the watchers.
        initListeners()
        initData()
        initView()
    }

    private fun initData() {
        // Throws if the fragment has no arguments or the key holds no request.
        networkPowerOutageRequest = requireArguments().getParcelable(KEY_NETWORK_POWER_OUTAGE_REQUEST)!!
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // Each watcher gets this fragment. Because they are attached before printDataFromRequest
        // runs, its setText calls already trigger them.
        referentDetailRef.addTextChangedListener(GetAllDraftsErrorCallback(this))
        referentDetailTelephone.addTextChangedListener(ActivityResultCallback(this))
        referentDetailNameSurname.addTextChangedListener(CollectiveConnectionActivityCompanion(this))
        referentDetailTelephoneReferent.addTextChangedListener(GetDraftByIdSuccessCallback(this))
        referentDetailBusinessName.addTextChangedListener(BusinessNameTextWatcher(this))

        goAhead.setOnClickListener {
            // a request saved as draft keeps its status when sent
            if (networkPowerOutageRequest.status != "Bozza") {
                networkPowerOutageRequest.status = "Inizializzata"
            }
            startAlgorithm("send")
        }
        textSave.setOnClickListener {
            // Saving always forces "Bozza", so a later send from this page keeps that status.
            networkPowerOutageRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initView() {
        networkPowerOutageListener?.changeMenu()
        // Falls back to an empty title when the listener, its menu item or the item's title is
        // null.
        networkPowerOutageListener?.changeToolbarTitle(networkPowerOutageListener?.menuItem?.title ?: "")
        networkPowerOutageListener?.showStepper()
        networkPowerOutageListener?.editStepper("SECOND")
        textData.movementMethod = LinkMovementMethod.getInstance()
        printDataFromRequest()
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequest() {
        // The fallback is the whole first-name, space, surname string, used only when the request
        // has no saved reference; a missing name part is left out.
        referentDetailRef.setText(networkPowerOutageRequest.reference ?: (networkPowerOutageListener?.user?.data?.contactData?.nome.orEmpty() + " " + networkPowerOutageListener?.user?.data?.contactData?.cognome.orEmpty()).trim())
        // The user's mobile number is used only when telephoneReference is null; an empty saved
        // string is kept as it is.
        referentDetailTelephone.setText(networkPowerOutageRequest.telephoneReference ?: networkPowerOutageListener?.user?.data?.contactData?.cellulare)
        // The remaining fields are set only for non-null values, so a null leaves the layout's own
        // content.
        networkPowerOutageRequest.nameSurnameReferent?.let { referentDetailNameSurname.setText(it) }
        networkPowerOutageRequest.telephoneReferent?.let { referentDetailTelephoneReferent.setText(it) }
        networkPowerOutageRequest.businessNameReferent?.let { referentDetailBusinessName.setText(it) }
        networkPowerOutageRequest.switchImplantManager?.let { switchImplantsResponsible.isChecked = it }
        networkPowerOutageRequest.notes?.let { referentDetailNotes.setText(it) }
    }

    private fun saveRequestState() {
        // Fields are always stored as strings, so an empty field is saved as "" rather than null.
        // Once saved, printDataFromRequest no longer falls back to the user's name or phone,
        // because ?: only replaces null.
        networkPowerOutageRequest.reference = referentDetailRef.text.toString()
        networkPowerOutageRequest.telephoneReference = referentDetailTelephone.text.toString()
        networkPowerOutageRequest.nameSurnameReferent = referentDetailNameSurname.text.toString()
        networkPowerOutageRequest.telephoneReferent = referentDetailTelephoneReferent.text.toString()
        networkPowerOutageRequest.businessNameReferent = referentDetailBusinessName.text.toString()
        networkPowerOutageRequest.switchImplantManager = switchImplantsResponsible.isChecked
        networkPowerOutageRequest.notes = referentDetailNotes.text.toString()
    }

    fun startAlgorithm(buttonType: String) {
        // The fields are copied into the request first, so the listener receives what is currently
        // on screen. With no listener, the request is still updated but nothing is started.
        saveRequestState()
        networkPowerOutageListener?.startAlgorithm(buttonType, networkPowerOutageRequest)
    }

    ////////////////////////
    /// VIEW MANAGEMENT  ///
    ////////////////////////
    override fun hideLoading() = networkPowerOutageListener?.hideLoading() ?: Unit

    /**
     * Shows the service-not-available message with a single OK button; what happens after
     * dismissal is left to PowerOutageSecondPageDialogListener.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
                ctx,
                false,
                getString(R.string.title_attention),
                getString(R.string.service_not_available),
                getString(R.string.ok),
                null,
                null,
                true,
                false,
                false,
                PowerOutageSecondPageDialogListener(this),
                null,
                null)
    }

    /**
     * The ?: Unit keeps the return type Unit when no listener is attached, making the call a
     * no-op.
     */
    override fun showLoading() = networkPowerOutageListener?.showLoading() ?: Unit
}
