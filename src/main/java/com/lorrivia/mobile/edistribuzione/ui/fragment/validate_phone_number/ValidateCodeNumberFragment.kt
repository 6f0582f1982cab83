/*
 * Collects a verification code for a phone number supplied at creation and passes both to a
 * presenter for checking. newInstance stores the phone in the arguments, and onViewCreated wires
 * the confirm button and code field before telling the presenter the view is ready. confirmCode
 * locks orientation and swaps the button for a spinner. The presenter then calls back through
 * showHomeFull on success or an error method; each of those hides the spinner and unlocks
 * orientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidateCodeNumberPresenter
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhoneNumberPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.WaitingForCodeListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.CodeValidationView
import app.model.User

class ValidateCodeNumberFragment : BaseFragment<ValidateCodeNumberPresenter, CodeValidationView>(),
    CodeValidationView {

    companion object {
        fun newInstance(phone: String): ValidateCodeNumberFragment {
            val fragment = ValidateCodeNumberFragment()
            val args = Bundle()

            // The literal must equal KEY_PHONE, because confirmCode reads the phone back through
            // that constant.
            args.putString("KEY_PHONE", phone)

            fragment.arguments = args
            return fragment
        }

        private const val KEY_PHONE = "KEY_PHONE"
    }

    override val layoutResourceId: Int = R.layout.fragment_validate_code_number

    /**
     * Resolved from the Kodein container, whose binding comes from fragmentModule below.
     */
    override val presenter: ValidateCodeNumberPresenter by instance()

    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<ValidateCodeNumberPresenter>() with provider {
            // Binds a ValidatePhoneNumberPresenter with this fragment as its view, which is why
            // the casts to that type in confirmCode and initData succeed; the other five arguments
            // come from the container.
            ValidatePhoneNumberPresenter(
                this@ValidateCodeNumberFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * The host activity must implement WaitingForCodeListener, or the cast below throws
     * ClassCastException.
     */
    override fun showHomeFull(user: User) {
        // On success both the button and the spinner are hidden before the user goes to the host
        // activity.
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        (requireActivity() as WaitingForCodeListener).onPhoneSelected(user)
        ScreenOrientation.lockOrientation(this, false)
    }

    fun confirmCode(code: String) {
        // Orientation is locked with true while the code is checked; showHomeFull, showError and
        // showGenericError each release it with false.
        ScreenOrientation.lockOrientation(this, true)
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        (presenter as ValidatePhoneNumberPresenter).onCodeInput(requireArguments().getString(KEY_PHONE).orEmpty(), code)
    }

    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        // The button starts invisible and disabled; in this file only the error callbacks show and
        // enable it again.
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.INVISIBLE
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = false
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        (presenter as ValidatePhoneNumberPresenter).onViewStartReady()
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            // The field is read when the button is clicked, not when the listener is set.
            confirmCode(view!!.findViewById<EditText>(R.id.et_code).text.toString())
        }
        view!!.findViewById<EditText>(R.id.et_code).addTextChangedListener(CodeNumberTextWatcher(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init uses view!!, so it must run after super.onViewCreated; every view!! here throws if
        // called before this point or after the view is destroyed.
        init()
    }

    override fun showCodeInvalid(code: String) {
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.VISIBLE
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = true
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // Passes a fixed message to showError below, so the button restore and the unlock happen
        // there too; the code argument is not used.
        showError("Il codice inserito non è corretto, ti preghiamo di riprovare.")
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showError(message: String) {
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.VISIBLE
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = true
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // The base class shows the message after the button is restored and before orientation is
        // unlocked.
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).visibility = View.VISIBLE
        view!!.findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = true
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }
}
