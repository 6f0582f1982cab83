/*
 * Collects a new password and its repetition during registration and hands them, with a code
 * received through the arguments, to the presenter. newInstance stores the code and a
 * physical-person flag; onViewCreated disables text selection on both fields and attaches a click
 * listener that carries the code. onConfirmClick locks rotation, swaps the confirm button for a
 * spinner and calls the presenter's onPasswordConfirm. The presenter answers through the
 * PasswordRegisterView callbacks below, each of which brings the button back, hides the spinner
 * and calls lockOrientation with doNotRotate = false. Back navigation is refused while the spinner
 * is visible, and onGoBack returns to the juridical or physical data screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import app.model.User
import app.view2.PasswordRegisterView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationNoExistSetPswPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationNoExistSetPswPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.adapter.DispatchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.util.DisabledSelectionCallback
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.material.textfield.TextInputEditText

/**
 * Acts both as the screen and as the PasswordRegisterView the presenter reports to, so every
 * callback must be able to find its views through requireView().
 */
class FullRegistrationNoExistSetPswFragment :
    BaseFragment<FullRegistrationNoExistSetPswPresenter, PasswordRegisterView>(), PasswordRegisterView {

    /**
     * Obtained through the injector by delegation; onConfirmClick and requestGoBack both depend on
     * the concrete type this resolves to.
     */
    override val presenter: FullRegistrationNoExistSetPswPresenter by injector.instance()

    companion object {
        // The bundle keys here are literals that must stay equal to CODE and
        // KEY_FROM_PHYSICAL_PERSON, which initListeners and onGoBack use to read the values back.
        fun newInstance(fromPhysicalPerson: Boolean, code: String) : FullRegistrationNoExistSetPswFragment{
            val fragment = FullRegistrationNoExistSetPswFragment()
            val b = Bundle()
            b.putBoolean("KEY_FROM_PHYSICAL_PERSON", fromPhysicalPerson)
            b.putString("CODE", code)
            fragment.arguments = b
            return fragment
        }

        const val CODE = "CODE"
        const val KEY_FROM_PHYSICAL_PERSON = "KEY_FROM_PHYSICAL_PERSON"

        @JvmStatic
        fun onConfirmClick(fragment: FullRegistrationNoExistSetPswFragment, code: String, widget: View) {
            // Rotation stays locked from here until a result callback releases it, so the pending
            // request is not interrupted by a configuration change.
            ScreenOrientation.lockOrientation(fragment, doNotRotate = true)
            // Hiding the button and showing the spinner also flips isBackAllowed to false until a
            // callback restores them.
            fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.GONE }
            fragment.requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.VISIBLE }
            // The cast holds only while fragmentModule binds FullRegistrationNoExistSetPswPresenter to
            // FullRegistrationNoExistSetPswPresenterImpl. Any other binding throws ClassCastException here and in
            // requestGoBack.
            with(fragment.presenter as FullRegistrationNoExistSetPswPresenterImpl) {
                // Both fields are read raw, with no trimming, so validation of empty or differing
                // passwords is left to the presenter.
                onPasswordConfirm(
                    userPassword = fragment.requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw).text.toString(),
                    userRePssword  = fragment.requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw2).text.toString(),
                    code = code
                )
            }
        }
    }

    override val layoutResourceId: Int = R.layout.fragment_set_password

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // provider builds a new FullRegistrationNoExistSetPswPresenterImpl on each lookup, wired to this fragment
        // instance.
        bind<FullRegistrationNoExistSetPswPresenter>() with provider {
            FullRegistrationNoExistSetPswPresenterImpl(
                fragment = this@FullRegistrationNoExistSetPswFragment,
                persistence = instance(),
                userContext = instance(),
                checkPassword = instance(),
                registerUseCase = instance(),
                domainComposite = instance(),
                saveCurrentUser = instance(),
                updatePrimaryPhone = instance()
            )
        }
    }

    /**
     * Success path: restores the button and spinner first, then releases rotation, then asks the
     * host activity to open the final screen for the returned user; the host must implement
     * RegistrationView or the cast throws.
     */
    override fun showInfoRegister(user: User) {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
        (requireActivity() as RegistrationView).openFinalFragment(user)
    }

    /**
     * Called from onViewCreated because both helpers use requireView(), which throws before the
     * view has been created.
     */
    private fun init() {
        initView()
        initListeners()
    }

    private fun initListeners() {
        // Falls back to an empty code when the arguments or the key are missing; the value is
        // passed on unchanged.
        val code: String = arguments?.getString(CODE) ?: ""
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).setOnClickListener(
            DispatchClickListener(
                this,
                code,
                5
            )
        )
    }

    private fun initView() {
        // Each field gets the same three settings, long-click off, selection off and
        // DisabledSelectionCallback as its selection action mode callback, so its text cannot be
        // selected through the usual menus.
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw).isLongClickable = false
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw).customSelectionActionModeCallback = DisabledSelectionCallback

        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw2).isLongClickable = false
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw2).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_psw2).customSelectionActionModeCallback = DisabledSelectionCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun isBackAllowed(): Boolean {
        // True only when the spinner is GONE, that is before the first confirm or after any
        // callback has restored the layout.
        return requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility == View.GONE
    }

    override fun onGoBack() {
        val code: String = arguments?.getString(CODE) ?: ""

        // Juridical is the default: newInstance(false, code) or a missing bundle goes to the
        // juridical screen, while newInstance(true, code) goes to the physical one; both pass true
        // together with the code.
        if (arguments == null || !arguments!!.getBoolean(KEY_FROM_PHYSICAL_PERSON)) {
            (requireActivity() as RegistrationView).onUserConfirmNoExistInputDataJuridical(true, code)
        } else {
            (requireActivity() as RegistrationView).onUserConfirmNoExistInputDataPhysical(true, code)
        }

        // Releases rotation in case the user leaves while it is still locked.
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }

    override fun requestGoBack() {
        (presenter as FullRegistrationNoExistSetPswPresenterImpl).requestGoBack()
    }

    /**
     * Restores the layout before the base error handling runs, so back navigation becomes possible
     * again once the error is shown.
     */
    override fun showError(message: String) {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }

        super.showError(message)
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }

    override fun showErrorPasswordEmpty() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }

        // Ends in the same state as the other error callbacks: button shown, spinner hidden,
        // rotation released after the popup is requested.
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = "Valorizzare tutti i campi obbligatori.",
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }

    override fun showErrorPasswordInvalid() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }

        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.err_changepwd_0210),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }

    override fun showErrorPasswordMissmatch() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }

        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = "Le due password non corrispondono.",
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }

    /**
     * Generic failure path; it restores the layout the same way, then defers to the base handler
     * and releases rotation.
     */
    override fun showGenericError() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.bt_psw_confirm).run { visibility = View.VISIBLE }
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).run { visibility = View.GONE }

        super.showGenericError()
        ScreenOrientation.lockOrientation(fragment = this@FullRegistrationNoExistSetPswFragment,doNotRotate = false)
    }
}
