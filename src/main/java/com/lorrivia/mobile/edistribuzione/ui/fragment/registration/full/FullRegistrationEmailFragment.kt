/*
 * A registration screen takes an email address, passes it to a presenter and reacts to the
 * presenter's answer. When the view is created it shows the host's cancel control, wires the
 * confirm button and calls the presenter's onViewStartReady; onViewStart then gets a User and
 * fills in the field. Pressing confirm locks the orientation, swaps the button for a spinner and
 * sends the normalized text. Each error callback swaps them back and unlocks the orientation, and
 * each navigation callback unlocks it after handing off to the host. The host activity must
 * implement RegistrationView, because initView and both navigation callbacks cast to it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationEmailPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationEmailPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Locale
import app.model.User
import app.view2.FullRegistrationView

class FullRegistrationEmailFragment : BaseFragment<FullRegistrationEmailPresenter,
        FullRegistrationView>(), FullRegistrationView {

    override val layoutResourceId: Int = R.layout.fragment_full_registration_email

    /**
     * A provider gives a new FullRegistrationEmailPresenterImpl bound to this fragment as its view on each
     * lookup.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<FullRegistrationEmailPresenter>() with provider {
            FullRegistrationEmailPresenterImpl(this@FullRegistrationEmailFragment,
                instance(), instance(), instance(), instance())
        }
    }

    override val presenter by instance<FullRegistrationEmailPresenter>()

    override fun isConditionAccepted() = true

    /**
     * Puts the button back and hides the spinner, then copies the user's email into the field. An
     * empty email leaves the field as it is, so text already typed is not cleared.
     */
    override fun onViewStart(user: User) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        val retrievedEmail = user.email
        if (retrievedEmail.isNotEmpty()) {
            view!!.findViewById<EditText>(ViewIdentifiers.et_email).setText(retrievedEmail)
        }
    }

    /**
     * Listeners are attached before initData, so the button is wired by the time the presenter is
     * told to start.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
    }

    /**
     * The cast expects the bound presenter to be the concrete implementation; any other binding
     * would throw ClassCastException here.
     */
    private fun initData() {
        (presenter as FullRegistrationEmailPresenterImpl).onViewStartReady()
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email)
            .setOnClickListener {
                // Keep the orientation fixed until the presenter answers
                ScreenOrientation.lockOrientation(this, true)
                view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.GONE
                view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE

                (presenter as FullRegistrationEmailPresenterImpl).onConfirmEmail(
                    view!!.findViewById<EditText>(ViewIdentifiers.et_email).text.toString()
                        .toLowerCase(Locale.ROOT)
                        .trim()
                )
            }
    }

    private fun initView() {
        (requireActivity() as RegistrationView).showCancel()
    }

    /**
     * init must run after super.onViewCreated, because every helper reaches the layout through the
     * non-null assertion on view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Every error path undoes the click handler: button visible, spinner gone, orientation
     * unlocked. Otherwise the user could not try again.
     */
    override fun showErrorInvalid() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.error_message_email_invalid),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )

        // The unlock comes after the popup is requested, which ends the lock taken in the click
        // listener.
        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    override fun showErrorConditionNotAccepted() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.error_conditions_not_accepted),
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )

        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    /**
     * Shows the message passed in through the base class, where the other errors use fixed
     * strings.
     */
    override fun showErrorEmailKO(message: String) {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE

        super.showError(message)

        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    override fun showGenericError() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_email).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    /**
     * Navigation goes through the host activity; this fragment only releases its orientation lock
     * afterwards.
     */
    override fun openFullRegistrationUserExistPassword() {
        (requireActivity() as RegistrationView).onUserConfirmExistPassword()
        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    /**
     * All four values are passed to the host unchanged, and the host picks the next step from
     * them.
     */
    override fun openFullRegistrationUserNoExistPassword(
        showWarningCodeAlreadySent: Boolean,
        exists: Boolean,
        email: String,
        leadId: String
    ) {
        (requireActivity() as RegistrationView).onUserConfirmNoExistCode(showWarningCodeAlreadySent, exists, email, leadId)
        ScreenOrientation.lockOrientation(this@FullRegistrationEmailFragment, false)
    }

    companion object {
        /**
         * Attaches an empty argument bundle, so arguments is never null for a fragment built here.
         */
        fun newInstance(): FullRegistrationEmailFragment {
            val f = FullRegistrationEmailFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
