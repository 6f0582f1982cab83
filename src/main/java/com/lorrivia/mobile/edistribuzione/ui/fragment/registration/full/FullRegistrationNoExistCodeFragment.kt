/*
 * Runs the code-entry step of registration: the fragment reads two flags, an email and a lead id
 * from its arguments, and binds its presenter through a local Kodein module. Text changes, confirm
 * taps and resend taps go to the presenter. The presenter answers through the view methods below,
 * which toggle the confirm button and progress bar, show popups, or navigate through the host
 * activity cast to RegistrationView. Tapping confirm locks the screen orientation; the error and
 * navigation callbacks unlock it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.registration.EmailVerificationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationNoExistCodePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.hideKeyboard
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.email.checkemail.CheckEmailUseCase
import kotlinx.android.synthetic.main.activity_registrationcode_noexist_account.*
import app.usecase.VerifyOtpEmailUseCase
import app.view2.ExistsCodeView

/**
 * View dedicated to manage EmailVerification feature
 */
class FullRegistrationNoExistCodeFragment : BaseFragment<FullRegistrationNoExistCodePresenter, ExistsCodeView>(), ExistsCodeView {

    /**
     * Falls back to false when there is no arguments bundle, and getBoolean also returns false for
     * a missing key.
     */
    override fun getExists(): Boolean = arguments?.getBoolean(EXISTS) ?: false

    override fun getShowWarningCodeAlreadySentParam(): Boolean = arguments?.getBoolean(SHOW_WARNING_CODE_ALREADY_SENT) ?: false

    /////////////////////////////////////////
    ////////// Kodein module ////////////////
    /////////////////////////////////////////

    companion object {
        /**
         * The string literals used here equal the constants below, so the getters and click
         * handlers find these values; without this factory, the flags read false and the email and
         * lead id read as empty strings.
         */
        fun newInstance(showWarningCodeAlreadySent: Boolean, exists: Boolean, email: String, leadId: String): FullRegistrationNoExistCodeFragment {
            val f = FullRegistrationNoExistCodeFragment()
            val bundle = Bundle()
            bundle.putBoolean("SHOW_WARNING_CODE_ALREADY_SENT", showWarningCodeAlreadySent)
            bundle.putBoolean("EXISTS", exists)
            bundle.putString("EMAIL", email)
            bundle.putString("LEADID", leadId)

            f.arguments = bundle
            return f
        }

        const val EMAIL = "EMAIL"
        const val EXISTS = "EXISTS"
        const val LEADID = "LEADID"
        const val SHOW_WARNING_CODE_ALREADY_SENT = "SHOW_WARNING_CODE_ALREADY_SENT"
    }

    /**
     * Resolved from Kodein through the binding declared in fragmentModule.
     */
    override val presenter: FullRegistrationNoExistCodePresenter by instance()

    override val layoutResourceId: Int = R.layout.activity_registrationcode_noexist_account

    override val fragmentModule = Kodein.Module {
        // A provider binding, so each lookup builds a new EmailVerificationPresenter. It gets this
        // fragment as its view, two instances inferred from constructor parameter types, and the
        // two use cases.
        bind<FullRegistrationNoExistCodePresenter>() with provider {
            EmailVerificationPresenter(
                this@FullRegistrationNoExistCodeFragment,
                instance(),
                instance(),
                instance<VerifyOtpEmailUseCase>(),
                instance<CheckEmailUseCase>()
            )
        }
    }

    ///////////////////////////////////////////
    /////////////// View init /////////////////
    ///////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Initialize data and listeners of the fragment
     */
    private fun init() {
        initListeners()
        initData()
    }

    /**
     * Initialize fragment data
     */
    private fun initData() {
        // Sends the current field text right after start-up, so the presenter can set the confirm
        // button's visibility before the user types.
        presenter.onViewStartReady()

        presenter.onCodeInputChanged(et_code.text.toString())
    }

    /**
     * Initialize listeners on views
     */
    private fun initListeners() {
        btn_enter_code.setOnClickListener {
            hideKeyboard()

            // Stays locked while the code is checked; hideLoading does not unlock it.
            ScreenOrientation.lockOrientation(this, true)
            // `exists` here is the getExists() value taken from the arguments.
            presenter.onCodeConfirm(et_code.text.toString(), exists)
        }

        sendNewCode.setOnClickListener {
            // Clearing the field fires the TextWatcher, so the presenter sees empty input before
            // the resend request.
            et_code.setText("")
            // Missing arguments are sent as empty strings, not null.
            presenter.onSendNewCodePress(arguments?.getString(EMAIL) ?: "", arguments?.getString(LEADID) ?: "")
        }

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Reads the field itself rather than `editable`; both hold the same text after the
                // change.
                presenter.onCodeInputChanged(et_code.text.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    ///////////////////////////////////////////
    ///////////// View methods ////////////////
    ///////////////////////////////////////////

    override fun showCodeConfirmAvailable(available: Boolean) {
        // INVISIBLE keeps the button's layout space, while showLoading and hideLoading use GONE.
        btn_enter_code.visibility = if (available) View.VISIBLE else View.INVISIBLE
    }

    override fun showErrorWrongCode() {
        // Error paths show the button again whatever the code length, unlike hideLoading, which
        // checks the length.
        pb_loading.visibility = View.GONE
        btn_enter_code.visibility = View.VISIBLE
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.message_error_wrong_code),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        pb_loading.visibility = View.GONE
        btn_enter_code.visibility = View.VISIBLE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showLoading() {
        btn_enter_code.visibility = View.GONE
        pb_loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // The button returns only for 6 or more characters: "12345" leaves it GONE, and "123456"
        // makes it VISIBLE.
        btn_enter_code.visibility = if (et_code.text.toString().length < 6) View.GONE else View.VISIBLE
        pb_loading.visibility = View.GONE
    }

    /**
     * Not cancelable, so the popup can only be closed with OK, which runs onGoBack and leaves this
     * screen.
     */
    override fun showErrorAndGoBack(message: String) {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = message,
            acceptText = getString(android.R.string.ok),
            cancelable = false,
            acceptedListener = { onGoBack() },
            showAccept = true
        )
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast throws when the host is
     * not a RegistrationView; the same holds for the two navigation methods below.
     */
    override fun onGoBack() {
        (requireActivity() as RegistrationView).onOpenEmailInput()
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun openFullRegistrationUserExistPassword() {
        (requireActivity() as RegistrationView).onUserConfirmExistPassword()
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun openProfileNotPresent(code: String) {
        (requireActivity() as RegistrationView).openProfileNotPresent(code)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showWarningCodeAlreadySent() {
        // The empty accept listener means OK only closes the popup, and the user stays on the code
        // screen.
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.message_error_code_already_sent),
            getString(android.R.string.ok),
            acceptedListener = {
            },
            showAccept = true
        )
    }

    /**
     * The presenter decides how to handle the back request.
     */
    override fun requestGoBack() {
        presenter.requestGoBack()
    }
}
