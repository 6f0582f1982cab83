/*
 * Shows the profile edit menu, which has a RecyclerView of entries, a version label and a
 * biometric-login switch. onViewCreated runs init, which asks the presenter for user data and then
 * sets up the list and the label. The entries are filled later in isBusinessName, the
 * BusinessNameView callback; it chooses them from the business flag and the spid code, then sets
 * the switch state and registers its listener. The companion handler for the switch either starts
 * encryption of AppSession.globalRefreshToken through BiometricAuthHelper, or clears the
 * bioAccess, cipherText and initializationVector preferences and the secret key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.BuildConfig
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ProfileItemView
import com.lorrivia.mobile.edistribuzione.model.ProfileType
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.MainModifyMenuPresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.MainModifyMenuPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.CheckedChangeDispatcher
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProfileListAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.AndroidCryptographyUtil
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.ui.util.CryptographyFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_main_modify_menu.*
import app.view2.BusinessNameView

/**
 * Fragment che contiene il menu per la scelta del dato da modificare nel profilo utente.
 */
class MainModifyMenuFragment :
    BaseFragment<MainModifyMenuPresenter, BusinessNameView>(),
    BusinessNameView {

    /**
     * Layout di riferimento.
     */
    override val layoutResourceId = R.layout.fragment_main_modify_menu

    /**
     * Because the binding is a provider, each lookup builds a new MainModifyMenuPresenterImpl with
     * this fragment as its view. The container supplies the other three constructor arguments.
     */
    override val fragmentModule = Kodein.Module {
        bind<MainModifyMenuPresenter>() with provider {
            MainModifyMenuPresenterImpl(
                this@MainModifyMenuFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Presenter.
     */
    override val presenter: MainModifyMenuPresenter by instance()

    /**
     * Adapter per recyclerview.
     */
    private val profileAdapter = ProfileListAdapter(MainModifyMenuItemClickHandler(this))

    /**
     * Richiama l'inizializzazione e il set di ogni dato necessario.
     */
    private fun init() {
        // Data is requested before the views are configured. The menu list stays empty here and is
        // only filled when isBusinessName is called.
        initData()
        initViews()
    }


    /**
     * Inizializza i dati necessari.
     */
    private fun initData() {
        (presenter as MainModifyMenuPresenterImpl).onReceiveUserData()
    }

    /**
     * Inizializza e setta le view.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // The adapter receives the hosting activity before it is attached to the RecyclerView.
        profileAdapter.setActivityOpen(activity)
        rv_profile.adapter = profileAdapter
        rv_profile.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // The `!!` throws if the divider drawable cannot be resolved from the context.
        divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.shape_list_divider)!!)
        rv_profile.addItemDecoration(divider)
        rv_profile.overScrollMode = View.OVER_SCROLL_ALWAYS
        rv_profile.isNestedScrollingEnabled = false
        // Debug builds add the build type to the label, as in "VER.<versionName> debug". Every
        // other build type shows only "VER." followed by the version name.
        if (BuildConfig.BUILD_TYPE == "debug" ) {
            tv_version.text = "VER." + ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName + " " + BuildConfig.BUILD_TYPE
        } else {
            tv_version.text = "VER." + ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        }
    }

    /**
     * Inizializza click listeners utilizzati per impostare le funzionalità di questa view.
     */
    fun initListeners(){
        // On the first call this runs after initBiometricSwitch has set isChecked, so setting the
        // initial state does not reach the handler. The fragment and the code 5 are passed to
        // CheckedChangeDispatcher as they stand.
        biometric_switch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 5))
    }

    companion object {
        /**
         * Gestisce il comportamento dei componenti di questa view al click.
         *
         * @param thisFragment Fragment corrente.
         * @param button Switch per l'abilitazione della verifica biometrica.
         * @param isChecked Variabile che indica se lo switch è stato abilitato o disabilitato.
         */
        @JvmStatic
        fun onBiometricCheckedChanged(thisFragment: MainModifyMenuFragment, button: CompoundButton, isChecked: Boolean) {
            handleBiometricCheckedChanged(thisFragment, button, isChecked)
        }

        /**
         * Richiama l'autenticazione biometrica se lo switch viene abilitato, altrimenti rimuove i dati dell'accesso biometrico.
         *
         * @param thisFragment Fragment corrente.
         * @param button Switch da controllare.
         * @param isChecked Variabile che indica se lo switch è selezionato o meno.
         */
        private fun handleBiometricCheckedChanged(thisFragment: MainModifyMenuFragment, button: CompoundButton, isChecked: Boolean) {
            // Switching on needs a refresh token to encrypt. If the token is null or empty,
            // nothing is encrypted and the popup asking for a new login is shown.
            if (isChecked) {
                if (AppSession.globalRefreshToken == null || AppSession.globalRefreshToken!!.isEmpty()) {
                    thisFragment.showBiometricErrorPopup()
                } else {
                    // The non-empty refresh token is passed for encryption, together with a
                    // MainModifyMenuBiometricListener bound to the fragment.
                    BiometricAuthHelper.authenticateToEncrypt(
                        thisFragment.requireActivity(), AppSession.globalRefreshToken!!, MainModifyMenuBiometricListener(thisFragment)
                    )
                }
            } else { // NON è pressed
                // Switching off commits the "NO" flag before the key is deleted. So if
                // deleteSecretKey throws, the flag is already stored, but cipherText and
                // initializationVector are not yet removed.
                PreferencesHolder.editor.putString(
                    "bioAccess",
                    "NO"
                )
                PreferencesHolder.editor.commit()
                (CryptographyFactory.CryptographyUtil() as AndroidCryptographyUtil).deleteSecretKey()
                // These removals only reach storage through the second commit below.
                PreferencesHolder.editor.remove("cipherText")
                PreferencesHolder.editor.remove("initializationVector")
                PreferencesHolder.editor.commit()
            }
        }
    }

    /**
     * Inizializza lo switch dedicato alla gestione del riconoscimento biometrico.
     */
    @SuppressLint("SetTextI18n")
    private fun initBiometricSwitch() {
        // Fingerprint takes precedence. When both kinds of biometrics are available, the switch
        // shows the fingerprint label.
        if (BiometricAuthHelper.isFingerPrintBiometricAvailable(ctx)) {
            biometric_switch.visibility = View.VISIBLE
            biometric_switch.text = "Accedi con impronta digitale"
        } else if (BiometricAuthHelper.isFaceBiometricAvailable(ctx)) {
            biometric_switch.visibility = View.VISIBLE
            biometric_switch.text = "Accedi con riconoscimento facciale"
        } else {
            // When neither is available the switch is hidden, but the line below still sets its
            // checked state.
            biometric_switch.visibility = View.GONE
        }
        // The checked state reflects whether the cryptography util currently holds a secret key,
        // not the stored bioAccess preference.
        biometric_switch.isChecked = (CryptographyFactory.CryptographyUtil() as AndroidCryptographyUtil).secretKey != null
    }

    /**
     * Popola il menu del profilo in base al tipo di utente e al tipo di accesso.
     */
    override fun isBusinessName(check: Boolean, spidCode: String) {
        // Entries go in a fixed order: personal data, contacts, then the branch entries, then
        // password. For example, check=true with a non-empty spidCode gives four entries: personal
        // data, contacts, business address and business name, with no password entry.
        val profileItems = ArrayList<ProfileItemView>()
        profileItems.add(
            ProfileItemView(
                getString(R.string.dataprofiletitle),
                ProfileType.DATI_ANAGRAFICI
            )
        )
        profileItems.add(ProfileItemView(getString(R.string.contactstitle), ProfileType.CONTATTI))
        // A business user gets the business address and business name entries in place of the
        // plain address entry.
        if (check) {
            profileItems.add(
                ProfileItemView(
                    getString(R.string.businessaddresstitle),
                    ProfileType.INDIRIZZO_BUSINESS
                )
            )
            profileItems.add(
                ProfileItemView(
                    getString(R.string.businessnametitle),
                    ProfileType.RAGIONE
                )
            )
        } else {
            profileItems.add(
                ProfileItemView(
                    getString(R.string.addresstitle),
                    ProfileType.INDIRIZZO
                )
            )
        }
        // The password-change entry is added only when spidCode is empty.
        if (spidCode.isEmpty()) {
            profileItems.add(
                ProfileItemView(
                    getString(R.string.changepasswordtitle),
                    ProfileType.PASSWORD
                )
            )
        }
        // The progress bar is hidden and the menu shown only here, so the menu becomes visible
        // only once this callback arrives.
        pb_loading.visibility = View.GONE
        menu.visibility = View.VISIBLE
        // The version label is made visible only in landscape. In portrait its visibility is left
        // as the layout defines it.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tv_version.visibility = View.VISIBLE
        }
        // The adapter's contents are replaced with the new list, so calling this again does not
        // add entries twice.
        profileAdapter.replace(profileItems)
        // The switch state must be set before initListeners registers the listener, or the initial
        // setChecked would run the enable or disable handler.
        initBiometricSwitch()
        initListeners()
    }

    /**
     * Funzione per notificare l'adapter che ci sono stati dei cambiamenti all'elenco di dati
     * da visualizzare al ritorno da una fragment di modifica.
     */
    fun notifyDataSetChanged() {
        // Redraws the current rows without changing which entries the adapter holds.
        profileAdapter.notifyDataSetChanged()
    }

    /**
     * Inizializza i dati necessari.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super, so synthetic references such as rv_profile and tv_version resolve
        // against the view that was just created.
        init()
    }

    /**
     * Gestisce l'errore tornando alla home page.
     */
    override fun showErrorAndGoToHome() {
        // Only the accept button is shown, and a MainModifyHomePageListener bound to this fragment
        // handles it.
        PopupDialogUtils.showPopup(
            ctx, false, getString(R.string.title_attention),
            getString(R.string.service_not_available), getString(R.string.ok),
            showAccept = true,
            acceptedListener = MainModifyHomePageListener(this),
        )
    }

    /**
     * Mostra il popup che invita a ripetere l'autenticazione per abilitare l'accesso biometrico.
     */
    fun showBiometricErrorPopup() {
        // Biometric data is deleted before any popup appears and whatever the user then chooses.
        // If no biometric type is available, the data is still deleted and no popup is shown.
        BiometricAuthHelper.deleteAllBiometricData()
        // This uses the same fingerprint-before-face precedence as initBiometricSwitch, so the
        // message matches the switch label.
        when {
            BiometricAuthHelper.isFingerPrintBiometricAvailable(ctx) -> {
                PopupDialogUtils.showPopup(
                    ctx,
                    false,
                    title = getString(R.string.title_attention),
                    msg = "Per abilitare l'impronta digitale devi ripetere l'autenticazione.",
                    acceptText = "Login",
                    negativeText = "Chiudi",
                    negativeListener = MainModifyMenuBiometricDeclineListener(this),
                    acceptedListener = BioAccessEnabledListener(this),
                    showNegative = true,
                    showAccept = true,
                )
            }

            // The face branch uses different listener classes from the fingerprint branch:
            // MainModifyMenuBiometricCancelListener and BioAccessEnabledDialogListener.
            BiometricAuthHelper.isFaceBiometricAvailable(ctx) -> {
                PopupDialogUtils.showPopup(
                    ctx,
                    false,
                    title = getString(R.string.title_attention),
                    msg = "Per abilitare il riconoscimento facciale devi ripetere l'autenticazione.",
                    acceptText = "Login",
                    negativeText = "Chiudi",
                    negativeListener = MainModifyMenuBiometricCancelListener(this),
                    acceptedListener = BioAccessEnabledDialogListener(this),
                    showNegative = true,
                    showAccept = true,
                )
            }
        }
    }

}
