/*
 * Shows, through three switches, whether SMS, email and Telegram notifications are active, and
 * forwards each toggle to the presenter. The presenter supplies a subscriptions response through
 * onViewStart or onGetValues, which store it and derive the switch states from it. Each toggle
 * sends the channel, the new state and that stored response back to presenter.onChangeService.
 * enableViews gates every control: disabling shows the progress bar and detaches all listeners,
 * and enabling hides it and reattaches them, so switches are only set from code while listeners
 * are off. Orientation is locked while a change request is pending and unlocked by onGetValues and
 * the error callbacks.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import app.view2.TelegramView
import app.navigation.Navigator
import app.launch.ActivityLaunch
import contacts.ServiceSubscriptionsHelper
import config.NotificationChannel
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerServiceChangePresenter
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * Acts as its own TelegramView, so the presenter built in fragmentModule calls back into this same
 * instance.
 */
class DrawerPrefsFragment : BaseFragment<DrawerServiceChangePresenter, TelegramView>(), TelegramView {

    override val presenter: DrawerServiceChangePresenter by instance()

    override val layoutResourceId: Int = R.layout.fragment_drawer_prefs

    /**
     * Holds the last subscriptions response received, which the switch listeners pass unchanged to
     * the presenter; it must be set before a switch is toggled, or the non-null assertion in the
     * listeners throws.
     */
    private var getSubscriptionsENotify: GetSubscriptionsENotifyResponse? = null
    /**
     * Assigned in onAttach from the host activity.
     */
    lateinit var homeEventFlowListener: MainActivityView

    /**
     * A provider builds a DrawerPresenter with this fragment as its view plus seven dependencies
     * resolved through instance().
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<DrawerServiceChangePresenter>() with provider {
            DrawerPresenter(
                this@DrawerPrefsFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Handles the result of a change request, which arrives while listeners are still detached
     * because the toggling listener called enableViews(false).
     */
    override fun onGetValues(
        user: User,
        getSubs: GetSubscriptionsENotifyResponse
    ) {
        // Must run before enableViews(true); setting isChecked with listeners attached would fire
        // onChangeService again.
        updateServiceValues(getSubs)
        getSubscriptionsENotify = getSubs
        enableViews(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Disables first, so any attached listeners are removed before the switches are set from the
     * response.
     */
    override fun onViewStart(
        user: User,
        getSubs: GetSubscriptionsENotifyResponse
    ) {
        enableViews(false)
        this.getSubscriptionsENotify = getSubs
        updateServiceValues(getSubs)
        enableViews(true)
    }

    /**
     * Reverts the switch of the failed channel while listeners are detached, so the reset does not
     * start another change request; a channel string other than SMS, EMAIL or TELEGRAM leaves
     * every switch unchanged.
     */
    override fun showErrorAndSetSwitchToPreviousState(
        eNotifyChannelType: NotificationChannel,
        initialState: Boolean
    ) {
        super.showGenericError()
        when (eNotifyChannelType.channel) {
            "SMS" -> view!!.findViewById<SwitchCompat>(R.id.switch_sms).isChecked = initialState
            "EMAIL" -> view!!.findViewById<SwitchCompat>(R.id.switch_email).isChecked = initialState
            "TELEGRAM" -> view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = initialState
        }
        enableViews(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * A channel is on if at least one service in the helper's list yields a non-empty subscription
     * list for it, and once true it is not checked again. For example, with services A and B where
     * only B has an EMAIL subscription, emailActive is false after A and true after B. An empty
     * service list leaves all three switches off.
     */
    private fun updateServiceValues(getSubs: GetSubscriptionsENotifyResponse) {
        var smsActive = false
        var emailActive = false
        var telegramActive = false

        // A null services field is passed to the helper as null; a mutable copy is made only when
        // the list is present.
        val serviceList =
            ServiceSubscriptionsHelper.getServicesList(getSubs.services?.toMutableList())
        for (currentService in serviceList) {
            if (!smsActive) {
                smsActive =
                    ServiceSubscriptionsHelper.getSubscriptions(
                        getSubs,
                        NotificationChannel.SMS, currentService
                    ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.SMS, currentService
                        ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.SMS, currentService
                        ).isNotEmpty()
            }
            if (!emailActive) {
                emailActive =
                    ServiceSubscriptionsHelper.getSubscriptions(
                        getSubs,
                        NotificationChannel.EMAIL, currentService
                    ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.EMAIL, currentService
                        ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.EMAIL, currentService
                        ).isNotEmpty()
            }
            if (!telegramActive) {
                telegramActive =
                    ServiceSubscriptionsHelper.getSubscriptions(
                        getSubs,
                        NotificationChannel.TELEGRAM, currentService
                    ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.TELEGRAM, currentService
                        ).isNotEmpty()
                        ||
                        ServiceSubscriptionsHelper.getSubscriptions(
                            getSubs,
                            NotificationChannel.TELEGRAM, currentService
                        ).isNotEmpty()
            }
        }

        view!!.findViewById<SwitchCompat>(R.id.switch_email).isChecked = emailActive
        view!!.findViewById<SwitchCompat>(R.id.switch_sms).isChecked = smsActive
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = telegramActive
    }

    /**
     * The progress bar is visible exactly when the controls are disabled, and listener attachment
     * follows the same flag, so every disable also drops the callbacks.
     */
    fun enableViews(enable: Boolean) {
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = if (enable) View.GONE else View.VISIBLE
        view!!.findViewById<SwitchCompat>(R.id.switch_email).isEnabled = enable
        view!!.findViewById<SwitchCompat>(R.id.switch_sms).isEnabled = enable
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isEnabled = enable
        setListeners(enable)
    }

    private fun init() {
        initViews()
    }

    private fun initViews() {
        enableViews(false)
    }

    /**
     * Enabling attaches listeners to the three switches and the e-notify config row; disabling
     * clears them and makes the row unclickable. Each switch listener locks orientation and
     * disables everything, which detaches the listeners and blocks further toggles, before it asks
     * the presenter to apply the change.
     */
    private fun setListeners(enable: Boolean) {
        if (enable) {
            view!!.findViewById<SwitchCompat>(R.id.switch_email).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(this, true)
                enableViews(false)
                presenter.onChangeService(
                    NotificationChannel.EMAIL,
                    isChecked,
                    getSubscriptionsENotify!!
                )
            }
            view!!.findViewById<SwitchCompat>(R.id.switch_sms).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(this, true)
                enableViews(false)
                presenter.onChangeService(
                    NotificationChannel.SMS,
                    isChecked,
                    getSubscriptionsENotify!!
                )
            }
            view!!.findViewById<SwitchCompat>(R.id.switch_telegram).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(this, true)
                enableViews(false)
                presenter.onChangeService(
                    NotificationChannel.TELEGRAM,
                    isChecked,
                    getSubscriptionsENotify!!
                )
            }
            // Opening the config screen disables the controls, and they stay disabled until a
            // later callback calls enableViews(true).
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).setOnClickListener {
                enableViews(false)
                Navigator.openENotifyConfig(
                    ActivityLaunch(
                        requireActivity()
                    )
                )
            }
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).isClickable = true
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).isEnabled = true
        } else {
            view!!.findViewById<SwitchCompat>(R.id.switch_email).setOnCheckedChangeListener(null)
            view!!.findViewById<SwitchCompat>(R.id.switch_sms).setOnCheckedChangeListener(null)
            view!!.findViewById<SwitchCompat>(R.id.switch_telegram).setOnCheckedChangeListener(null)
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).setOnClickListener(null)
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).isEnabled = false
            view!!.findViewById<RelativeLayout>(R.id.container_configura_enotify).isClickable = false
        }
    }

    /**
     * The host activity must implement MainActivityView, otherwise this cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeEventFlowListener = activity as MainActivityView
    }

    /**
     * Disables the controls first; showing asks the presenter to start loading, and hiding calls
     * presenter.destroy.
     */
    fun onShow(show: Boolean) {
        enableViews(false)
        if (show) {
            presenter.onViewStartReady()
        } else {
            presenter.destroy()
        }
    }

    companion object {}

    /**
     * init disables the controls at once, so no listener is attached before data arrives.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * Restores interactive state and unlocks orientation, but leaves each switch where the user
     * last put it.
     */
    override fun showError(message: String) {
        super.showError(message)
        enableViews(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Hides the spinner without re-enabling the switches or reattaching the listeners.
     */
    override fun showErrorAndClose() {
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // The popup's accept handling is delegated to DrawerPrefsAcceptListener, which is given
        // this fragment.
        PopupDialogUtils.showPopup(
            getCtx(), false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(android.R.string.ok),
            null,
            null,
            true,
            false,
            false,
            DrawerPrefsAcceptListener(this)
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        super.showGenericError()
        enableViews(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Shows the given text and reverts only the Telegram switch, again while listeners are
     * detached, then restores the controls.
     */
    override fun showTelegramError(
        text: String,
        initialState: Boolean
    ) {
        super.showError(text)
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = initialState
        enableViews(true)
        ScreenOrientation.lockOrientation(this, false)
    }
}
