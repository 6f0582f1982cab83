/*
 * Collects an email address for password recovery and hands it to a presenter, then reports the
 * outcome back to whichever activity hosts the fragment. After the view is created, init wires the
 * button listener and passes the presenter an email taken from the host, if it has one. A click
 * locks the screen orientation, swaps the button for a progress bar and sends the normalised email
 * to the presenter. The two error callbacks restore the button and unlock the orientation, while
 * success is routed to the host's own confirmation callback.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswEmailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswEmailPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswEventListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ResetPasswordView
import app.model.User
import java.util.Locale

/**
 * Fragment where user can set his email to recover his account (only if password was forgot)
 *
 * [BaseFragment] for common implementations
 *
 * [R.layout.fragment_reset_psw_insert]
 */
class ResetPswEmailFragment: BaseFragment<ResetPswEmailPresenter, ResetPasswordView>(), ResetPasswordView {
    /**
     * Resolved lazily from Kodein through the binding declared in fragmentModule.
     */
    override val presenter: ResetPswEmailPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_reset_psw_insert
    override fun onViewStart(user: User) {
        // Puts the screen in its idle state; the email field is filled only for a non-empty email,
        // so an empty one leaves any typed text untouched.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        //Bind view with user details (if present)
        if (user.email.isNotEmpty()) {
            view!!.findViewById<EditText>(ViewIdentifiers.et_email).setText(user.email)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A provider binding, so each resolution builds a new presenter with this fragment as its view
     * and four dependencies drawn from the surrounding Kodein.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<ResetPswEmailPresenter>() with provider {
            ResetPswEmailPresenterImpl(this@ResetPswEmailFragment,
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
    }

    companion object {
        fun newInstance(): ResetPswEmailFragment {
            val fragment =
                ResetPswEmailFragment()
            val bundle = Bundle()
            // The arguments bundle is empty; no data is passed in through it.
            fragment.arguments = bundle
            return fragment
        }

        private fun onEnterEmailClick(fragment: ResetPswEmailFragment, v: View?) {
            ScreenOrientation.lockOrientation(fragment, true)

            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.GONE
            fragment.view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
            (fragment.presenter as ResetPswEmailPresenterImpl).onConfirmEmail(fragment.view!!.findViewById<EditText>(ViewIdentifiers.et_email).text.toString().trim().toLowerCase(Locale.ROOT))
        }
    }

    /**
     * Initialize view
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        // Only ResetPswActivity is treated as a ResetPswEventListener source of emailToShow; any
        // other host makes the presenter start with null.
        if(activity is ResetPswActivity) {
            (presenter as ResetPswEmailPresenterImpl).onViewStartReady(
                    (activity as ResetPswEventListener).emailToShow
            )
        } else {
            (presenter as ResetPswEmailPresenterImpl).onViewStartReady(
                    null
            )
        }
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).setOnClickListener { v -> onEnterEmailClick(this, v) }
    }

    /**
     * Undoes the loading state from onEnterEmailClick so the user can retry, then releases the
     * orientation lock.
     */
    override fun showError(message: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showError(message)

        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showGenericError()

        ScreenOrientation.lockOrientation(this, false)
    }

    override fun openResetPswCode() {
        // Success is routed by host type; a host of any other type gets no callback.
        if (activity is FullRegistrationActivity) {
            (requireActivity() as RegistrationView).onResetPasswordEmailConfirm()
        } else if (activity is ResetPswActivity) {
            (requireActivity() as ResetPswEventListener).onResetPasswordEmailConfirm()
        }
    }

    /**
     * Casts the host to RegistrationView, so a ResetPswActivity host that does not implement it
     * would throw ClassCastException here.
     */
    override fun requestGoBack() {
        (requireActivity() as RegistrationView).onUserConfirmExistPassword()
    }

}
