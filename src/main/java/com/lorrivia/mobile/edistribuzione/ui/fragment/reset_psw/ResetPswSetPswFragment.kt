/*
 * Collects a new password typed twice on the set-password screen and hands both entries, together
 * with the code passed in at creation, to a presenter. A confirm tap locks the screen orientation
 * and swaps the button for a progress bar. Every error callback undoes both and shows a message,
 * while the success callback routes to whichever host activity holds the fragment. The presenter
 * comes from the Kodein module at the bottom, which builds a ResetPasswordPresenter around this
 * fragment as its view. The code must be stored in the arguments through newInstance, because the
 * click listener reads it once during view setup.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPasswordPresenter
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswSetNewPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswEventListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.util.DisabledSelectionCallback
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.material.textfield.TextInputEditText
import app.view2.PasswordChangeView

/**
 * Serves as both the screen and the PasswordChangeView the presenter reports back to, so the
 * presenter drives the show and onPasswordChanged methods below.
 */
class ResetPswSetPswFragment : BaseFragment<ResetPswSetNewPresenter, PasswordChangeView>(),
    PasswordChangeView {

    override val layoutResourceId = R.layout.fragment_set_password

    /**
     * Runs from onViewCreated, when requireView() can first return the inflated layout.
     */
    private fun init() {
        initView()
        initListeners()
    }

    private fun initListeners() {
        // The code is read once here and captured by the listener. A missing argument, or a null
        // stored by newInstance(null), becomes an empty string, so the presenter always receives a
        // non-null value.
        val psw1 = arguments?.getString(CODE) ?: ""
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).setOnClickListener {
            onConfirmClick(psw1, it)
        }
    }

    /**
     * Puts the screen into its busy state before calling the presenter, so each error path below
     * must restore the button, hide the spinner and unlock orientation to leave the screen usable
     * again. The cast to ResetPasswordPresenter matches what fragmentModule binds.
     */
    fun onConfirmClick(psw1: String, it: View?) {
        // Holding the orientation keeps a rotation from recreating the fragment while the request
        // runs.
        ScreenOrientation.lockOrientation(this,true)
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        // The first field's text goes in as the first argument and the second field's as the
        // second.
        val oldPsw = requireView().findViewById<TextInputEditText>(R.id.et_psw).text.toString()
        val newPsw = requireView().findViewById<TextInputEditText>(R.id.et_psw2).text.toString()
        (presenter as ResetPasswordPresenter).onPasswordConfirm(oldPsw, newPsw, psw1)
    }

    /**
     * Applies the same three settings to both fields, so neither offers long-press or text
     * selection.
     */
    private fun initView() {

        // hide long click context menu
        requireView().findViewById<TextInputEditText>(R.id.et_psw).isLongClickable = false
        requireView().findViewById<TextInputEditText>(R.id.et_psw).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(R.id.et_psw).customSelectionActionModeCallback = DisabledSelectionCallback
        requireView().findViewById<TextInputEditText>(R.id.et_psw2).isLongClickable = false
        requireView().findViewById<TextInputEditText>(R.id.et_psw2).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(R.id.et_psw2).customSelectionActionModeCallback = DisabledSelectionCallback
    }

    /**
     * Picks the follow-up by host type. A reset host receives the user, a registration host is
     * only told the password was confirmed, and any other host gets nothing.
     */
    override fun onPasswordChanged(user: String) {
        if (activity is ResetPswActivity) {
            (activity as ResetPswEventListener).onPasswordChanged(user)
        } else if (activity is FullRegistrationActivity) {
            (activity as RegistrationView).onUserConfirmExistPassword()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override val presenter: ResetPswSetNewPresenter by injector.instance()

    /**
     * Restores the button and spinner first, lets the base class display the text, then releases
     * the orientation lock.
     */
    override fun showError(message: String) {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        super.showError(message)
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Like the other popup errors below, it resets the busy state and then shows a single-button
     * attention dialog, with only the message changing between them.
     */
    override fun showErrorBadLogin() {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.message_error_bad_login_psw),
            getString(android.R.string.ok),
            null,
            null,
            true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Uses a fixed message rather than a string resource.
     */
    override fun showErrorPasswordEmpty() {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            "Valorizzare tutti i campi obbligatori.",
            getString(android.R.string.ok),
            null,
            null,
            true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    override fun showErrorPasswordMissmatch() {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            "Le due password non corrispondono.",
            getString(android.R.string.ok),
            null,
            null,
            true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    override fun showErrorPasswordInvalid() {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.err_changepwd_0210),
            getString(android.R.string.ok),
            null,
            null,
            true
        )
        ScreenOrientation.lockOrientation(this,false)
    }

    /**
     * Same reset as showError, but with the base class's default message.
     */
    override fun showGenericError() {
        requireView().findViewById<AppCompatButton>(R.id.bt_psw_confirm).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this,false)
    }

    companion object {
        private const val CODE = "CODE"
        /**
         * For example, newInstance(null) stores a null under CODE, which initListeners then turns
         * into "".
         */
        fun newInstance(code: String?): ResetPswSetPswFragment {
            val fragment =
                ResetPswSetPswFragment()
            val bundle = Bundle()
            bundle.putString(CODE, code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // provider builds a new presenter on each lookup, wired to this fragment plus four further
        // dependencies resolved from the injector.
        bind<ResetPswSetNewPresenter>() with provider {
            ResetPasswordPresenter(
                this@ResetPswSetPswFragment,
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
}
