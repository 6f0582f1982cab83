/*
 * Drives the legal-entity branch of a full registration form. It collects a contact person's data,
 * company fields, a fiscal code, a VAT number and two nationality choices, hands them to an
 * injected presenter, and reacts to the presenter's callbacks. Once the view exists, init sets the
 * spinner adapters, then the listeners, then tells the presenter to start. Spinner listeners keep
 * the chosen nationalities in two mutable fields that the register handler reads on submit.
 * Submitting locks orientation and swaps the button for a progress bar; each error callback swaps
 * them back and unlocks, while navigation callbacks pass the stored code to the host activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import app.model.User
import app.view2.PrivacyFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationNoExistJuridicalPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Locale

/**
 * Acts both as the fragment holding the form and as the PrivacyFormView the presenter talks to, so
 * the presenter drives this screen through the view overrides below.
 */
class FullRegistrationNoExistJuridicalFragment : BaseFragment<FullRegistrationNoExistJuridicalPresenter, PrivacyFormView>(), PrivacyFormView {

    override val layoutResourceId: Int = R.layout.fragment_registration_no_exist_juridical
    override val presenter: FullRegistrationNoExistJuridicalPresenter by injector.instance()

    override val fragmentModule = Kodein.Module {
        // A provider binding builds a fresh presenter on each lookup, passing this fragment as the
        // view and taking the other four constructor arguments from the injector.
        bind<FullRegistrationNoExistJuridicalPresenter>() with provider {
            FullRegistrationPresenter(this@FullRegistrationNoExistJuridicalFragment, instance(), instance(), instance(),
                instance()
            )
        }
    }

    /**
     * Last value picked in the referent nationality spinner; it stays empty until a selection
     * event arrives and is sent as-is on submit.
     */
    var nationalityRef = "";
    /**
     * Same role as nationalityRef for the office nationality spinner.
     */
    var nationalityOffice = ""
    companion object {
        /**
         * Writes the same keys as the constants below, so both factories produce identical
         * arguments; this overload takes a non-null code.
         */
        fun newInstance(fillFields: Boolean, code: String): FullRegistrationNoExistJuridicalFragment {
            val f = FullRegistrationNoExistJuridicalFragment()
            val bundle = Bundle()
            bundle.putBoolean("KEY_FILL_FIELDS", fillFields)
            bundle.putString("CODE", code)

            f.arguments = bundle
            return f
        }

        const val KEY_FILL_FIELDS = "KEY_FILL_FIELDS"
        const val CODE = "CODE"

        /**
         * Return a Fragment related to this view.
         */
        fun newInstance(code: String?, fillFields: Boolean) = FullRegistrationNoExistJuridicalFragment().apply {
            // This overload accepts a null code; every reader falls back to an empty string when
            // CODE is absent or null.
            arguments = Bundle().apply {
                putBoolean(KEY_FILL_FIELDS, fillFields)
                putString(CODE, code)
            }
        }
    }


    /**
     * Forces the fiscal code field to upper case while the user types.
     */
    class JuridicalCodeTextWatcher(private val fragment: FullRegistrationNoExistJuridicalFragment) : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            with(fragment) {
                // Reads the field through the fragment rather than the callback arguments; the
                // watcher is attached only to et_cf in initListeners.
                requireView().findViewById<EditText>(R.id.et_cf).text?.let {
                    // The early return stops recursion: the replace below fires this callback
                    // again, and on that pass the text, for example "AB1", already equals its
                    // upper-case form, so it exits.
                    if(it.isNullOrEmpty() || it.toString().toUpperCase(Locale.ROOT) == it.toString()) return
                    val source = it.toString()
                    val destination = SpannableStringBuilder(source.toUpperCase(Locale.ROOT))
                    // Rewrites the whole content in place on the same Editable, so "ab1" becomes
                    // "AB1" without calling setText.
                    it.replace(0, it.length, destination, 0, it.length)

                }
            }
        }


    }

    class NoExistJuridicalNationalityRefListener(private val fragment: FullRegistrationNoExistJuridicalFragment  ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long  ) {
            parent?.let {
                // The cast relies on the adapter holding Strings, as the nationality arrays set in
                // initView do.
                fragment.nationalityRef = it.getItemAtPosition(position) as String
            }
        }
        /**
         * An empty selection keeps whatever value was stored before.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Mirror of the referent listener, writing nationalityOffice instead.
     */
    class NoExistJuridicalNationalityOfficeListener(private val fragment: FullRegistrationNoExistJuridicalFragment  ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long  ) {
            parent?.let {
                fragment.nationalityOffice = it.getItemAtPosition(position) as String
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    fun onPhysicalTabClicked(fragment: FullRegistrationNoExistJuridicalFragment, v: View){
        // Passes true only when the fill flag argument exists and is true; missing arguments give
        // false.
        fragment.presenter.requestPhysicalPerson(fragment.arguments?.getBoolean(KEY_FILL_FIELDS) == true)
    }

    /**
     * Locks orientation and replaces the button with the progress bar before calling the
     * presenter, so the form cannot be sent twice while waiting; each error callback below undoes
     * these three steps.
     */
    fun onRegisterClicked(fragment: FullRegistrationNoExistJuridicalFragment, code: String, v:View){
        ScreenOrientation.lockOrientation(fragment, true)
        fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.GONE
        fragment.requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
        // Arguments are positional: referent email, name, surname and nationality, upper-cased
        // et_ref_cf, a fixed false, et_rag_soc, upper-cased et_cf, et_piva, office nationality and
        // the registration code. et_ref_cf has no watcher, so upper-casing here is its only
        // normalization.
        fragment.presenter.onRegisterConfirm(
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.et_ref_email).text.toString(),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_ref_name).text.toString(),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_ref_surname).text.toString(),
            fragment.nationalityRef,
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_ref_cf).text.toString().toUpperCase(Locale.ROOT),
            false,
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_rag_soc).text.toString(),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_cf).text.toString().toUpperCase(Locale.ROOT),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.et_piva).text.toString(),
            fragment.nationalityOffice,
            code
        )
    }

    fun onTermsConditionsClicked(fragment: FullRegistrationNoExistJuridicalFragment, v: View){
        fragment.presenter.onRequestViewConditions()
    }

    fun onInfoPrivacyClicked(fragment: FullRegistrationNoExistJuridicalFragment, v: View){
        fragment.presenter.onRequestViewInfoPrivacy()
    }


    /**
     * Order matters: showPrecompiledFields reads the spinner adapters, so initView must run before
     * initData lets the presenter start.
     */
    private fun init(){
        initView()
        initListeners()
        initData()
    }

    private fun initData(){
        presenter.onViewStartReady()
    }

    private fun initListeners(){
        // Read once and captured by the register lambda; a missing code becomes an empty string.
        val code = arguments?.getString(CODE) ?: ""
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.tab_physical).setOnClickListener { onPhysicalTabClicked(this, it) }
        // Listeners are attached after initView has set the adapters they read from.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_nat_office).onItemSelectedListener =
            NoExistJuridicalNationalityOfficeListener(this)
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_ref_nation).onItemSelectedListener = NoExistJuridicalNationalityRefListener(this)
        requireView().findViewById<EditText>(ViewIdentifiers.et_cf).addTextChangedListener(JuridicalCodeTextWatcher(this))
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).setOnClickListener { onRegisterClicked(this, code, it) }
        requireView().findViewById<TextView>(ViewIdentifiers.txt_terms_conditions).setOnClickListener { onTermsConditionsClicked(this, it) }
        requireView().findViewById<TextView>(ViewIdentifiers.txt_terms_conditions2).setOnClickListener { onInfoPrivacyClicked(this, it) }
    }

    private fun initView(){
        // Each spinner gets its own adapter over its own mutable copy of the same nationality
        // array, so the two lists never share state.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_ref_nation).adapter = DisableablePositionSpinnerAdapter(requireContext(),resources.getStringArray(R.array.nationality).toMutableList())
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_nat_office).adapter = DisableablePositionSpinnerAdapter(requireContext(),resources.getStringArray(R.array.nationality).toMutableList())
    }

    /**
     * Restores the button, hides the progress bar and unlocks orientation around the base error
     * display, reversing onRegisterClicked.
     */
    override fun showError(message: String) {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showError(message)
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Navigation goes through the host activity, which must implement RegistrationView or the cast
     * throws; orientation is unlocked but the button and progress bar keep their current state.
     */
    override fun showPhysicalPersonView(fillFields: Boolean) {
        val code = arguments?.getString(CODE) ?: ""
        (requireActivity() as RegistrationView).onUserConfirmNoExistInputDataPhysical(fillFields,code)
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * init calls requireView, which only succeeds once the view exists, so it runs here and not
     * earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Returns the host to the profile-not-present screen with the same code this fragment was
     * opened with.
     */
    override fun onGoBack() {
        val code = arguments?.getString(CODE) ?: ""
        (requireActivity() as RegistrationView).openProfileNotPresent(code)
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Same restore steps as showError, followed by a popup asking to fill all required fields.
     */
    override fun onRequiredFieldsInvalid() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "Valorizzare tutti i campi obbligatori",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Restores the form, then asks the user to accept the legal clauses.
     */
    override fun onRequiredClausole() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "Accetta le clausole legali",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Restores the form, then asks for the VAT number field.
     */
    override fun onRequiredVatNumberInvalid() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "Valorizzare il campo Partita IVA",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Restores the form, then asks for a valid fiscal code.
     */
    override fun onFiscalCodeInvalidLength() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "Inserire un codice fiscale valido.",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Restores the form, then reports the VAT number as not valid.
     */
    override fun onVATNumberInvalid() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "La Partita Iva inserita non è valida.",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Restores the form, then states that the VAT number needs eleven digits; this fragment itself
     * does not count digits.
     */
    override fun onVATNumberInvalidLength() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(context = getCtx(),
            title = getString(R.string.title_attention),
            msg = "La Partita IVA deve avere 11 cifre.",
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Only forwards the request; the actual navigation happens in onGoBack.
     */
    override fun requestGoBack() {
        presenter.requestGoBack()
    }

    override fun showConditionsView() {
        // Opens the URL from a string resource with ACTION_VIEW in whichever app handles it.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_terms_conditions_url)))
        startActivity(browserIntent)
        ScreenOrientation.lockOrientation(this,false)
    }

    override fun showGenericError() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_register).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this,false)
    }

    override fun showInfoPrivacyView() {
        // Same as showConditionsView but with the second URL resource.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_terms_conditions_url_2)))
        startActivity(browserIntent)
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Moves on to the next step via the host activity with the code the presenter supplies, then
     * unlocks orientation.
     */
    override fun showPasswordView(code:String) {
        (requireActivity() as RegistrationView).onJuridicalInfoAccepted(code)
        ScreenOrientation.lockOrientation(this,false)
    }

    override fun showPrecompiledFields(user: User) {
        // Email is always copied; every other field is filled only when the fill flag is true.
        requireView().findViewById<TextView>(ViewIdentifiers.et_ref_email).text = user.email
        if( arguments?.getBoolean(KEY_FILL_FIELDS) == true) {
            requireView().findViewById<EditText>(ViewIdentifiers.et_ref_name).setText(user.name)
            requireView().findViewById<EditText>(ViewIdentifiers.et_ref_surname).setText(user.surname)

            val nacRefCount = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_ref_nation).adapter.count
            // Scans every item without breaking, so if a nationality appears twice the last index
            // wins; no match, including a null nationality, leaves the selection unchanged. A
            // changed selection reaches the listener, which stores the value used on submit.
            for( i in 0 until nacRefCount){
                val nat = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_ref_nation).adapter.getItem(i) as String
                if(nat.equals(user.nacionality))
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_ref_nation).setSelection(i)
            }

            requireView().findViewById<EditText>(ViewIdentifiers.et_ref_cf).setText(user.fiscalCode)
            requireView().findViewById<EditText>(ViewIdentifiers.et_rag_soc).setText(user.businessName)
            requireView().findViewById<EditText>(ViewIdentifiers.et_piva).setText(user.VATNumber)

            val nacOffCount = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_nat_office).adapter.count
            // Same scan for the office spinner against nacionalityRegisteredOffice.
            for( i in 0 until nacOffCount){
                val nat = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_nat_office).adapter.getItem(i) as String
                if(nat.equals(user.nacionalityRegisteredOffice))
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_nat_office).setSelection(i)
            }
        }
    }

    /**
     * Reads the first acceptance checkbox at the moment of the call; nothing is cached.
     */
    override fun conditionsAccepted1(): Boolean = requireView().findViewById<CheckBox>(ViewIdentifiers.rb_accept).isChecked

    /**
     * Same as conditionsAccepted1 for the second checkbox.
     */
    override fun conditionsAccepted2(): Boolean = requireView().findViewById<CheckBox>(ViewIdentifiers.rb_accept2).isChecked



}
