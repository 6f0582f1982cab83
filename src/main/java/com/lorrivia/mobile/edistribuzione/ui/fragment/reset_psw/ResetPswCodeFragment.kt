/*
 * Shows the screen where a reset-password code is typed and confirmed, and acts as the view for
 * its presenter. Once the view is created, it wires the confirm button and a text watcher on the
 * code field. A click hides the button, shows a spinner, locks orientation and passes the code to
 * the presenter. The view callbacks then either forward the confirmed code to the host activity
 * or, on error, restore the button, hide the spinner and unlock orientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw

import com.lorrivia.mobile.edistribuzione.R
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import app.resetpsw.ResetPswCheckCodeUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.ResetPswCodeView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswCodePresenter
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswCodePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswEventListener
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import persistence.Persistence

class ResetPswCodeFragment : BaseFragment<ResetPswCodePresenter, ResetPswCodeView>(), ResetPswCodeView {

    /**
     * Kodein provider binding: each lookup builds a new ResetPswCodePresenterImpl wired to this
     * fragment and to the injected persistence and use cases.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {

        bind<ResetPswCodePresenter>() with provider {
            val persistence = instance<Persistence>()
            val resetPswCheckCodeUseCase = instance<ResetPswCheckCodeUseCase>()
            val getCurrentUserUseCase = instance<GetCurrentUserUseCase>()
            ResetPswCodePresenterImpl(
                this@ResetPswCodeFragment,
                persistence,
                getCurrentUserUseCase,
                resetPswCheckCodeUseCase)
        }

    }

    companion object {
        fun newInstance(): ResetPswCodeFragment {
            val fragment =
                ResetPswCodeFragment()
            // An empty bundle, so arguments is non-null even though nothing is passed.
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }


        /**
         * Static, so it is called with the fragment passed in. The cast to
         * ResetPswCodePresenterImpl matches the type bound in fragmentModule. Orientation stays
         * locked until showError or showGenericError passes false.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun onEnterCodeClick(fragment: ResetPswCodeFragment, view: View) {
            ScreenOrientation.lockOrientation(fragment, true)
            with(fragment) {
                requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code).visibility = View.GONE
                requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading)!!.visibility = View.VISIBLE
                (presenter as ResetPswCodePresenterImpl).onCodeConfirm(requireView().findViewById<EditText>(ViewIdentifiers.et_code)!!.text.toString())
            }
        }
    }

    override val layoutResourceId: Int = R.layout.fragment_reset_psw_code

    override val presenter: ResetPswCodePresenter by injector.instance()

    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code).setOnClickListener { view -> onEnterCodeClick(this, view) }
        requireView().findViewById<EditText>(ViewIdentifiers.et_code).addTextChangedListener(ResetPswCodeWatcher(this))
    }

    /**
     * init needs requireView, which works only once the view exists, so it is called here after
     * super.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Routes the confirmed code by host activity type. Under any other host, or with no activity
     * attached, nothing happens.
     */
    override fun openFullRegistrationSetPassword(code: String) {
        if(activity is FullRegistrationActivity) {
            (requireActivity() as RegistrationView).onResetPasswordCodeConfirm(code)
        }else if(activity is ResetPswActivity) {
            (requireActivity() as ResetPswEventListener).onResetPasswordCodeConfirm(code)
        }
    }

    /**
     * GONE, not INVISIBLE, so the hidden button takes no layout space.
     */
    override fun showCodeConfirmAvailable(available: Boolean) {
        if (available) {
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code)!!.visibility = View.GONE
        }
    }

    /**
     * Undoes what onEnterCodeClick did: the spinner is hidden and the button shown again so the
     * user can retry. Orientation is unlocked after the base class shows the message.
     */
    override fun showError(message: String) {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code).visibility = View.VISIBLE
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.btn_enter_code).visibility = View.VISIBLE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }
}
