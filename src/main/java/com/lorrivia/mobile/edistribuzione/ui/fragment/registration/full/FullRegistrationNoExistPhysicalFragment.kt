/*
 * Collects a natural person's registration data (e-mail, name, surname, nationality, fiscal code
 * and two acceptance checkboxes), sends it to a presenter, and reacts to the presenter's callbacks
 * through the JuridicalFormView methods. The creation arguments carry a fill flag and a code. The
 * code goes into every registration call and every activity navigation, while the flag decides
 * whether user data is prefilled. Pressing register locks the screen orientation and swaps the
 * button for a progress bar. Every callback unlocks the orientation again, and the validation,
 * error and success callbacks also bring the button back. Navigation goes through the host
 * activity, which must implement RegistrationView or the casts throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import app.model.User
import app.view2.JuridicalFormView
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationNoExistPhysicalPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.RegistrationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_registration_physical_user_noexist_full.*
import java.util.Locale

class FullRegistrationNoExistPhysicalFragment : BaseFragment<FullRegistrationNoExistPhysicalPresenter, JuridicalFormView>(), JuridicalFormView {

    companion object {
        /**
         * The keys are written as literals that equal KEY_FILL_FIELDS and CODE below. If a
         * constant changed without its literal, the readers would silently get the defaults: false
         * for the flag and "" for the code.
         */
        fun newInstance(fillFields: Boolean, code: String): FullRegistrationNoExistPhysicalFragment {
            val f = FullRegistrationNoExistPhysicalFragment()
            val bundle = Bundle()
            bundle.putBoolean("KEY_FILL_FIELDS", fillFields)
            bundle.putString("CODE", code)

            f.arguments = bundle
            return f
        }

        const val KEY_FILL_FIELDS = "KEY_FILL_FIELDS"
        const val CODE = "CODE"
    }

    override val layoutResourceId = R.layout.fragment_registration_physical_user_noexist_full

    override val presenter by instance<FullRegistrationNoExistPhysicalPresenter>()

    /**
     * Each lookup through this provider builds a new RegistrationPresenter with this fragment as
     * its view. Its other dependencies are taken from the surrounding Kodein container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<FullRegistrationNoExistPhysicalPresenter>() with provider {
            RegistrationPresenter(
                    view = this@FullRegistrationNoExistPhysicalFragment,
                    persistence = instance(),
                    getCurrentUserUseCase = instance(),
                    saveCurrentUserUseCase = instance(),
                    registerFullUseCase = instance()
            )
        }
    }

    /**
     * This value is sent on register. It stays empty until the spinner reports a selection, and it
     * is taken from nation_table rather than from the displayed nationality list.
     */
    var nationality = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun requestGoBack() {
        presenter.requestGoBack()
    }

    /**
     * The e-mail is always copied, but the name, surname, nationality and fiscal code are copied
     * only when the fill flag argument was true. The nation lookup reads sp_nation.adapter, which
     * initView has already installed.
     */
    override fun showPrecompiledFields(user: User) {
        et_email.setText(user.email)

        if (arguments?.getBoolean(KEY_FILL_FIELDS) == true) {
            et_name.setText(user.name)

            et_surname.setText(user.surname)

            // This is a linear scan without a break, so if the same string appeared twice the last
            // index would win. For example, if entries 2 and 7 both equal user.nacionality,
            // position 7 ends up selected. With no match, the current selection is left as it was.
            for (i in 0 until sp_nation.adapter.count) {
                if ((sp_nation.adapter.getItem(i) as String).contentEquals(user.nacionality)) {
                    sp_nation.setSelection(i)
                }
            }

            et_cf.setText(user.fiscalCode)
        }
    }

    override fun conditionsAccepted1(
    ): Boolean {
        return rb_accept.isChecked
    }

    override fun conditionsAccepted2(
    ): Boolean {
        return rb_accept2.isChecked
    }

    /**
     * The three popup callbacks here share one pattern: they undo the register click's loading
     * state, show a fixed message, and unlock the orientation so the user can correct the form.
     */
    override fun onFiscalCodeInvalidLength(
    ) {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.title_attention),
                msg = "Inserire un codice fiscale valido.",
                acceptText = getString(android.R.string.ok),
                showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onGoBack() {
        // A missing argument falls back to an empty code. requireActivity throws if the fragment
        // is not attached.
        val code = this.arguments?.getString(CODE) ?: ""
        (requireActivity() as RegistrationView).openProfileNotPresent(code)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onRequiredClausole(
    ) {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.title_attention),
                msg = "Accetta le clausole legali",
                acceptText = getString(android.R.string.ok),
                showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onRequiredFieldsInvalid(
    ) {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.title_attention),
                msg = "Valorizzare tutti i campi obbligatori",
                acceptText = getString(android.R.string.ok),
                showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Opens the terms_first URL through ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no installed app handles it.
     */
    override fun showConditionsView(
    ) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(
                R.string.terms_first))))
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showError(
            message: String
    ) {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        // The button and progress bar are reset before BaseFragment displays the message.
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showInfoPrivacyView(
    ) {
        startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(
                        R.string.url_privacy_consent))))
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showJuridicalPersonView(
            fillFields: Boolean,
            code: String
    ) {
        (requireActivity() as RegistrationView).onUserConfirmNoExistInputDataJuridical(fillFields, code)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Success path: the register button is restored, then the activity moves to the next step with
     * the same code.
     */
    override fun showPasswordView(
            code: String
    ) {
        btn_register.visibility =
                View.VISIBLE
        pb_loading.visibility =
                View.GONE
        (requireActivity() as RegistrationView).onPhysicalInfoAccepted(code)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Order matters here. initView installs the spinner adapter that both the selection listener
     * and showPrecompiledFields read, so it runs before the listeners are attached and before the
     * presenter is told the view is ready.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initListeners() {
        val code = arguments?.getString(CODE) ?: ""

        // Forwards the same fill flag and code, so the juridical form receives the arguments this
        // fragment was created with.
        tab_juridical.setOnClickListener {
            presenter.requestJuridicalPerson(
                    arguments?.getBoolean(KEY_FILL_FIELDS) == true, code)
        }

        sp_nation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // position indexes nation_table while the spinner displays the nationality array,
                // so the two arrays must share order and nation_table must be at least as long.
                // For example, picking the fifth displayed entry stores nation_table[4]; a shorter
                // nation_table throws IndexOutOfBoundsException.
                val array =
                        resources.getStringArray(
                                R.array.nation_table).toList()
                nationality =
                        array[position]
            }
        }

        // Orientation is locked and the button hidden so the request runs with a fixed orientation
        // and no button left for a second tap. The callbacks above undo both.
        btn_register.setOnClickListener {
            ScreenOrientation.lockOrientation(this,
                    true)
            btn_register.visibility =
                    View.GONE
            pb_loading.visibility =
                    View.VISIBLE
            // The fiscal code is uppercased with Locale.ROOT so the result does not depend on the
            // device language; "abc" becomes "ABC". The false and the four empty strings are
            // fixed, so every call from this form sends the same values in those positions.
            presenter.onRegisterConfirm(
                    et_email.text.toString(),
                    et_name.text.toString(),
                    et_surname.text.toString(),
                    nationality,
                    et_cf.text.toString().toUpperCase(
                    Locale.ROOT),
                    false,
                    "",
                    "",
                    "",
                    "",
                    code)
        }

        txt_terms_conditions.setOnClickListener {
            presenter.onRequestViewInfoPrivacy()
        }

        txt_terms_conditions2.setOnClickListener {
            presenter.onRequestViewConditions()
        }
    }

    private fun initView() {
        // The spinner shows the nationality string array through a
        // DisableablePositionSpinnerAdapter built on a mutable copy of that array.
        sp_nation.adapter =
                DisableablePositionSpinnerAdapter(
                        requireContext(), resources.getStringArray(
                        R.array.nationality).toMutableList())

        // The e-mail field is shown read-only: no editing, selection or key input
        et_email.isEnabled = false
        et_email.isEnabled = false
        et_email.keyListener = null
        // Returning true marks each key event as handled, so the view never applies it to the
        // text.
        et_email.setOnKeyListener { _, _, _ ->
            true
        }
        et_email.inputType = InputType.TYPE_NULL
        et_email.setTextIsSelectable(false)
        et_email.isClickable = false
        et_email.isLongClickable = false
    }
}
