/*
 * Collects a phone number for light registration and swaps the confirm button for a progress bar
 * while the presenter works on it. Tapping confirm locks the screen orientation, puts the
 * prefix_phone string in front of the trimmed input and passes the result to the presenter, which
 * answers through the PhoneEntryView callbacks below. Every error callback shows the button again,
 * hides the progress bar, unlocks the orientation and sets the terms listener again. The presenter
 * comes from the fragment's own Kodein module.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.view2.PhoneEntryView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.LightRegistrationPhonePresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.PhoneRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CodeConfirmationListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class LightRegistrationPhoneFragment :
    BaseFragment<LightRegistrationPhonePresenter, PhoneEntryView>(), PhoneEntryView {

    /**
     * The provider builds a new PhoneRegistrationPresenter each time one is looked up, giving it
     * this fragment as its view plus two injected dependencies.
     */
    override val fragmentModule = Kodein.Module {
        bind<LightRegistrationPhonePresenter>() with provider {
            PhoneRegistrationPresenter(
                this@LightRegistrationPhoneFragment,
                instance(),
                instance()
            )
        }
    }

    companion object {

        /**
         * The arguments Bundle is attached but left empty, so the fragment reads no launch
         * parameters.
         */
        fun newInstance(): LightRegistrationPhoneFragment {
            val fragment = LightRegistrationPhoneFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This resolves to the PhoneRegistrationPresenter bound in fragmentModule, which is why the
     * click handler's cast to that class succeeds.
     */
    override val presenter: LightRegistrationPhonePresenter by instance()

    override val layoutResourceId = R.layout.fragment_registration_phone

    /**
     * Opens the policy_link string as a URI in whatever activity handles ACTION_VIEW.
     */
    val termsOnClickListener = View.OnClickListener {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policy_link))))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so view is set and the view!! lookups in init cannot hit
        // null.
        init()
    }

    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        // Starts in the idle state: confirm button shown, spinner hidden.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
    }

    private fun initListeners() {
        // The orientation stays locked from the tap until one of the callbacks below unlocks it.
        // With input "  3331234567 ", trim gives "3331234567", and the presenter receives
        // prefix_phone followed by those digits.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).setOnClickListener {
            ScreenOrientation.lockOrientation(this, true)
            view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility =
                View.GONE
            view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility =
                View.VISIBLE
            // The phone input is handled by the concrete presenter implementation
            (presenter as PhoneRegistrationPresenter).onPhoneInput(
                getString(R.string.prefix_phone) +
                        view!!.findViewById<EditText>(ViewIdentifiers.et_phone).text.toString().trim()
            )
        }
        // This binding is set again in every callback that ends the request.
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Passes the lead id and phone to the hosting activity, which must implement
     * CodeConfirmationListener or the cast throws. Unlike the error paths, the button stays hidden
     * and the spinner stays visible here.
     */
    override fun goToCodeView(leadId: String, phone: String) {
        (requireActivity() as CodeConfirmationListener).onWaitingForCode(leadId, phone)
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Restores the idle UI before the base class displays the message.
     */
    override fun showError(message: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Shows a modal warning with only an OK button, then unlocks the orientation so the user can
     * retry.
     */
    override fun showPhoneInvalid(phone: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            getCtx(),
            title = getString(R.string.title_attention),
            msg = getString(R.string.message_error_phone_invalid),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Follows the same path as showPhoneInvalid but shows the message_error_phone_invalid_plus_39
     * text instead.
     */
    override fun showPhoneInvalidPlus39(phone: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            getCtx(),
            title = getString(R.string.title_attention),
            msg = getString(R.string.message_error_phone_invalid_plus_39),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Resets the button and spinner first, then lets the base class show its generic error.
     */
    override fun showGenericError() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    /**
     * Only pre-fills the field; no request is sent until the user taps confirm.
     */
    override fun showSavedPhone(phone: String) {
        view!!.findViewById<EditText>(ViewIdentifiers.et_phone).setText(phone)
    }

    /**
     * Shown when the terms checkbox was left unchecked; it resets the UI like the other error
     * paths.
     */
    override fun showErrorConditionNotAccepted() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            getCtx(),
            title = getString(R.string.title_attention),
            msg = getString(R.string.error_conditions_not_accepted),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
        view!!.findViewById<TextView>(ViewIdentifiers.txt_terms_conditions)
            .setOnClickListener(termsOnClickListener)
    }

    override fun isConditionAccepted(): Boolean {
        // Reads the checked state of the CheckBox whose id is radioButton, looked up fresh from
        // the view on each call.
        return view!!.findViewById<CheckBox>(ViewIdentifiers.radioButton).isChecked
    }

}
