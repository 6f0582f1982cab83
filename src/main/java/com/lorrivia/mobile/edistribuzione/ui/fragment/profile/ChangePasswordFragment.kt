/*
 * Lets the user change their password by reading the three password fields when the button is
 * clicked and passing them to a ChangePasswordPresenter. That presenter comes from the Kodein
 * module below, which builds a fresh ChangePasswordPresenterImpl with this fragment as its view.
 * While the request runs, the screen orientation is locked and the button is swapped for a
 * progress bar. openProfileMenu and the three error methods each undo that state, bringing back
 * the button, hiding the progress bar and unlocking orientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ChangePasswordPresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ChangePasswordPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.DisabledSelectionCallback
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.material.textfield.TextInputEditText
import app.view2.ProfileMenuView

/**
 * Implements ProfileMenuView itself, so the presenter built in fragmentModule can call back into
 * the methods below.
 */
class ChangePasswordFragment : BaseFragment<ChangePasswordPresenter, ProfileMenuView>(),
    ProfileMenuView {

    /**
     * Taken from the provider binding in fragmentModule, so the presenter's view is this fragment.
     */
    override val presenter by instance<ChangePasswordPresenter>()
    override val layoutResourceId: Int = R.layout.fragment_change_password
    /**
     * Each time ChangePasswordPresenter is resolved, a new ChangePasswordPresenterImpl is built with
     * this fragment as its view. The other four arguments are resolved from the Kodein container.
     */
    override val fragmentModule = Kodein.Module {
        bind<ChangePasswordPresenter>() with provider {
            ChangePasswordPresenterImpl(
                this@ChangePasswordFragment,
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
    var profileOptionsListener: ProfileEditActions? = null

    /**
     * init runs only after super.onViewCreated, and every step inside it goes through
     * requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Private method to call from onViewCreated.
     */
    private fun init() {
        initView()
        initListeners()
    }

    /**
     * Private method that set listeners to click-able elements
     */
    private fun initListeners() {
        // Locking orientation and hiding the button keep the screen from being rotated, and the
        // button from being pressed again, while the request is in progress. They stay that way
        // until openProfileMenu or an error method restores them.
        requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).setOnClickListener {
            ScreenOrientation.lockOrientation(this, true)
            requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).visibility = View.GONE
            val oldPassword =
                requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_old_password).text.toString()
            val newPassword =
                requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password).text.toString()
            val newPassword2 =
                requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password2).text.toString()
            // All three values are passed exactly as typed, including empty strings; the fragment
            // does not compare the new password with its confirmation.
            presenter.onChangePassword(oldPassword, newPassword, newPassword2)
        }
    }

    // Blocks long press, text selection and copy/paste on the password fields.
    private fun initView() {
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_old_password).isLongClickable = false
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_old_password).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_old_password)
            .customSelectionActionModeCallback = DisabledSelectionCallback
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password).isLongClickable = false
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password)
            .customSelectionActionModeCallback = DisabledSelectionCallback
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password2).isLongClickable = false
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password2).setTextIsSelectable(false)
        requireView().findViewById<TextInputEditText>(ViewIdentifiers.et_new_password2)
            .customSelectionActionModeCallback = DisabledSelectionCallback
    }

    /**
     * Restores the button, progress bar and orientation, then returns to the main profile options
     * only when the layout has a left drawer. In that case the host activity must implement
     * ProfileEditActions, or the cast throws.
     */
    override fun openProfileMenu() {
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).visibility = View.VISIBLE
        ScreenOrientation.lockOrientation(this, false)
        if (UiHelper.isLeftDrawerPresent(requireActivity())) {
            (requireActivity() as ProfileEditActions).openMainProfileOptions()
        }
    }

    /**
     * Restores the button before the base class shows the message, then unlocks orientation;
     * showGenericError below follows the same order.
     */
    override fun showError(message: String) {
        requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Unlike the other two error methods, this one shows its own dismissible popup with an OK
     * button instead of delegating to the base class.
     */
    override fun showLocalError(message: String) {
        requireView().findViewById<Button>(ViewIdentifiers.btn_change_password).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = message,
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        // Orientation is unlocked last, after the popup is requested, as in the other error paths.
        ScreenOrientation.lockOrientation(this, false)
    }

    companion object
}
