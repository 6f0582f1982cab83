/*
 * Runs the e-PIN entry screen: the user types a code and taps verify, the code goes to the
 * presenter, and the presenter answers through nextScreen or showGenericError. When a verification
 * starts, the verify button is hidden, a progress bar is shown and orientation is locked. Each
 * callback reverses that state, then either routes to a result screen through the host activity or
 * returns the user to input. The host activity must implement EpinView, or the casts in nextScreen
 * throw ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinVerificationRetryPresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinVerifyPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EpinView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.epin.EPinCheck
import persistence.Persistence
import app.usecase2.GetCurrentUserUseCase
import app.view2.NextScreenView2

class EpinVerificationFragment : BaseFragment<EPinVerificationRetryPresenter, NextScreenView2>(),
        NextScreenView2 {

    /**
     * The provider binding builds a new EpinVerifyPresenter each time one is requested, passing
     * this fragment as its view together with the injected persistence, current-user use case and
     * e-PIN checker.
     */
    override val fragmentModule = Kodein.Module {
        bind<EPinVerificationRetryPresenter>() with provider {
            val getCurrentUserUseCase = kodein.instance<GetCurrentUserUseCase>()
            val persistence: Persistence = kodein.instance()
            val ePinCheck: EPinCheck = kodein.instance()
            EpinVerifyPresenter(this@EpinVerificationFragment, persistence, getCurrentUserUseCase, ePinCheck)
        }
    }

    override val presenter: EPinVerificationRetryPresenter by instance()

    override val layoutResourceId: Int
        get() = R.layout.fragment_epin_verification

    var count = 0

    /**
     * Listeners are attached before the presenter is told the view is ready.
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initListeners() {

        requireView().findViewById<EditText>(ViewIdentifiers.et_epin).addTextChangedListener(EpinVerificationTextWatcher(this))

        // Hiding the button while the request runs means it can't be tapped again; the progress
        // bar takes its place until a callback restores the screen.
        requireView().findViewById<Button>(ViewIdentifiers.bt_verifica).setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            val epinCode = requireView().findViewById<EditText>(ViewIdentifiers.et_epin).text.toString()
            ScreenOrientation.lockOrientation(this, true)
            requireView().findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.GONE
            requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
            presenter.executeEpinVerification(epinCode)
        }
    }

    // Codes 0-2 open the valid e-PIN screen, 4 the not-valid screen, 5 the error screen; others are ignored
    override fun nextScreen(epinCode: Int, epinName: String?, epinCompanyName: String?) {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        ScreenOrientation.lockOrientation(this, false)
        when (epinCode) {
            0 -> {
                (requireActivity() as EpinView).openEpinValido(0, epinName.toString(), "Northgrid Energy")
            }
            1 -> {
                (requireActivity() as EpinView).openEpinValido(1, epinName.toString(), epinCompanyName.toString())
            }
            2 -> {
                (requireActivity() as EpinView).openEpinValido(2, epinName.toString(), epinCompanyName.toString())
            }
            4 -> {
                (requireActivity() as EpinView).openEpinNoValido1()
            }
            5 -> {
                (requireActivity() as EpinView).openEpinError1()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because its view lookups go through requireView(), which throws before
        // the fragment's view exists.
        init()
    }

    override fun showGenericError() {
        super.showGenericError()
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        // The verify button comes back only if at least 5 characters are typed: with 4 it stays
        // hidden, with 5 it is shown again.
        if (requireView().findViewById<EditText>(ViewIdentifiers.et_epin).length() < 5) {
            requireView().findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.VISIBLE
        }
        // Releases the orientation lock taken when verify was tapped.
        ScreenOrientation.lockOrientation(this, false)
    }
}
