/*
 * A screen that takes a phone number, adds a fixed prefix from a string resource and hands it to
 * the presenter to validate. While the request runs, the screen shows a progress bar and locks its
 * orientation. The Kodein module builds the presenter with this fragment as its view, and the
 * presenter answers through the view methods below. On success, goToCodeView passes the number to
 * the host activity. Every failure callback puts the confirm button back, hides the spinner and
 * unlocks the orientation, so the user can try again.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.IValidatePhoneNumberPresenter
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhonePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.WaitingForCodeListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PhoneVerificationView

class ValidatePhoneNumberFragment : BaseFragment<IValidatePhoneNumberPresenter, PhoneVerificationView>(),
    PhoneVerificationView {

    override val layoutResourceId = R.layout.fragment_validate_phone_number
    override val fragmentModule = Kodein.Module {
        // provider runs this block on each retrieval. The first argument is this fragment as the
        // view, and the other three are looked up from the injector by type.
        bind<IValidatePhoneNumberPresenter>() with provider {
            ValidatePhonePresenter(
                this@ValidatePhoneNumberFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }

    override val presenter: IValidatePhoneNumberPresenter by injector.instance()

    /**
     * This runs only from onViewCreated, so every view!! access below finds a layout.
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        (presenter as ValidatePhonePresenter).onViewStartReady()
    }

    private fun initListeners() {
        // On a click, the button is set to GONE and the spinner shown, so the same number can't be
        // sent twice while a request is pending. The orientation is locked until a callback
        // releases it.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).setOnClickListener {
            ScreenOrientation.lockOrientation(this, true)

            view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility =
                View.GONE
            view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE

            (presenter as ValidatePhonePresenter).onPhoneInput(
                "${getString(R.string.text_prefix_phone)}${view!!.findViewById<EditText>(
                    ViewIdentifiers.et_phone
                ).text.toString().trim()}"
            )
        }
    }

    /**
     * The host activity must implement WaitingForCodeListener, or the cast throws. The button and
     * spinner are left as they are here; only the orientation lock is released.
     */
    override fun goToCodeView(phone: String) {
        (requireActivity() as WaitingForCodeListener).onWaitingForCode(phone)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun showSavedPhone(phone: String?) {
        // A null or empty saved number leaves whatever the field already holds.
        if (phone != null && phone != "") {
            view!!.findViewById<EditText>(ViewIdentifiers.et_phone)
                .setText(phone)
        }
    }

    override fun showPhoneInvalidPlus39(phone: String) {
        // This undoes the click handler's changes before the popup explains that the number fails
        // the prefix check.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        PopupDialogUtils.showPopup(
            context = getCtx(), title = getString(R.string.title_attention),
            msg = getString(R.string.message_error_phone_invalid_plus_39),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showPhoneInvalid(phone: String) {
        // This is the same recovery as the prefix case, with a different popup message.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        PopupDialogUtils.showPopup(
            context = getCtx(), title = getString(R.string.title_attention),
            msg = getString(R.string.message_error_phone_invalid),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showError(message: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        // The base fragment shows the message after the button is back, and the lock is released
        // last.
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_confirm_phone).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        // This mirrors showError but shows the base fragment's generic error.
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    companion object {

        fun newInstance(): ValidatePhoneNumberFragment {
            val fragment = ValidatePhoneNumberFragment()
            // No arguments are needed; the empty Bundle only sets arguments so that it is not
            // null.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
