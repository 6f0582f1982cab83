/*
 * Hosts the notification settings screens in one container, switching between a main settings
 * fragment and a personalization fragment for a given event type and service. onCreate sets up the
 * toolbar and starts the presenter, which calls back onViewStart with the user. That callback adds
 * the drawer if it is missing and shows the main fragment. The loading methods swap a progress bar
 * with the card and block touches while loading. A menu item stays hidden and disabled until
 * enableFattoView turns it on, and picking it sends a save to the main fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.enotify.ENotifyConfigPresenter
import com.lorrivia.mobile.edistribuzione.presenter.enotify.ENotifyStartPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyConfigFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyPersonalizeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.ViewStartView
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyPersonalizeFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory

/**
 * Pagina di configurazione delle notifiche.
 */
class ENotifyConfigActivity : BaseActivity<ENotifyConfigPresenter, ViewStartView>(), ViewStartView,
    ENotifyView {

    /**
     * The provider builds an ENotifyStartPresenter with this activity as its view and the other
     * two arguments resolved from the Kodein container.
     */
    override val activityModule = Kodein.Module {
        bind<ENotifyConfigPresenter>() with provider {
            ENotifyStartPresenter(
                this@ENotifyConfigActivity,
                instance(),
                instance()
            )
        }
    }

    override val presenter: ENotifyConfigPresenter by instance()

    override val layoutResourceId: Int = R.layout.eatv_activity_enotify_config

    lateinit var menu: Menu

    private var menuItemFatto: MenuItem? = null

    /**
     * The drawer check keeps an existing drawer fragment from being replaced, and every start ends
     * on the main settings fragment.
     */
    override fun onViewStart(user: User) {
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.navigation_drawer, DrawerMainFragmentFactory.newInstance())
        }

        goToConfigMainNotifications()
    }

    /**
     * Back from the main fragment closes the activity and back from the personalization fragment
     * returns to the main one. With any other fragment, or an empty container, back does nothing.
     */
    private fun goBack() {
        when (val fragment =
            supportFragmentManager.findFragmentById(R.id.enotify_config_container)) {
            is ENotifyConfigFragment -> {
                finish()
            }

            is ENotifyPersonalizeFragment -> {
                goToConfigMainNotifications()
            }
        }
    }


    fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }


    private fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)

        // The toolbar is set up before the presenter starts, so presenter callbacks run against a
        // configured action bar.
        initView()
        initData()
    }


    private fun initData() {
        presenter.onViewStartReady()
    }


    private fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.e_notify)
        supportActionBar?.apply {
            // The built-in title is blanked because the text is shown in the separate
            // toolbar_title view.
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.analytics_back_arrow)
        }
    }


    /**
     * The safe calls ignore any request made before onCreateOptionsMenu, and onCreateOptionsMenu
     * then hides and disables the item again.
     */
    override fun enableFattoView(enable: Boolean) {
        menuItemFatto?.isVisible = enable
        menuItemFatto?.isEnabled = enable
    }


    override fun goToConfigMainNotifications() {
        replaceFragment(
            R.id.enotify_config_container,
            ENotifyConfigFragment.newInstance()
        )
    }


    override fun goToConfigProgramNotifications(eventType: String, serviceName: String) {
        replaceFragment(
            R.id.enotify_config_container,
            ENotifyPersonalizeFragmentFactory.newInstance(eventType, serviceName)
        )
    }


    /**
     * This reuses goBack, so from the personalization fragment it shows the main fragment but from
     * the main fragment it finishes the activity.
     */
    override fun goToENotifyMainPage() {
        goBack()
    }


    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.eNotifyLoading).visibility = View.GONE
        findViewById<CardView>(R.id.eNotifyCardView).visibility = View.VISIBLE

        // Clearing the flag restores the touch input that showLoading blocked.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    override fun onBackPressed() {
        goBack()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_enotify_config, menu)
        this.menu = menu

        // The item starts hidden and disabled whatever state enableFattoView set earlier, so the
        // presenter must enable it after the menu exists.
        menuItemFatto = menu.findItem(R.id.enotify_menu_item_fatto)
        menuItemFatto?.isVisible = false
        menuItemFatto?.isEnabled = false

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
            return false
        }

        if (item.itemId == R.id.enotify_menu_item_fatto) {
            // Saving only works while the main fragment is shown. In the personalization fragment
            // the tap is consumed without any action.
            when (val fragment =
                supportFragmentManager.findFragmentById(R.id.enotify_config_container)) {
                is ENotifyConfigFragment -> {
                    KeyboardUtils.hideKeyboard(this)
                    fragment.onSaveButtonSelected()
                }
            }
            return false
        }

        return super.onOptionsItemSelected(item)
    }


    override fun showErrorAndGoToHome() {

        // Accepting the popup is handled by an ENotifyConfigHomeListener built on this activity.
        PopupDialogUtils.showPopup(this,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = ENotifyConfigHomeListener(this)
        )
    }


    override fun showLoading() {
        findViewById<ProgressBar>(R.id.eNotifyLoading).visibility = View.VISIBLE
        // The card is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the progress bar shows.
        findViewById<CardView>(R.id.eNotifyCardView).visibility = View.INVISIBLE

        // FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideLoading clears it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

}
