/*
 * Runs the screen for editing a user profile, with a menu of edit options and a detail area
 * showing one editing fragment at a time. When UiHelper.isLeftDrawerPresent returns true, the menu
 * itself fills the detail container. Otherwise the menu sits in the left container and the user
 * data form opens beside it. Each ProfileEditActions method swaps the detail fragment and sets the
 * matching toolbar title. Back navigation, the toolbar home button and state restore all go
 * through the same fragment type checks to decide whether to finish, return to the menu or
 * re-title the screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.view2.NetworkErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.SimpleModifyProfilePresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.AddressProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.BusinessNameProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ContactProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.DeleteProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.EmailProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.MainModifyMenuFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.AddressProfileCompanion
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.BusinessNameProfileFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ContactProfileFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.MainModifyMenuFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragmentFactory

class ProfileActivity : BaseActivity<ProfilePresenter, NetworkErrorView>(), NetworkErrorView, ProfileEditActions {
    /**
     * Set only in the branch where the menu gets its own left container. Otherwise it stays null,
     * and onAttachFragment then does nothing.
     */
    private var menuLeftFragment: MainModifyMenuFragment? = null

    override val presenter: ProfilePresenter by instance()

    override fun getCtx(): ProfileActivity = this

    /**
     * Each request for ProfilePresenter builds a new SimpleModifyProfilePresenter from this
     * activity and an injected dependency. The presenter property above resolves through this
     * binding.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<ProfilePresenter>() with provider { SimpleModifyProfilePresenter(this@ProfileActivity, instance()) }
    }

    override val layoutResourceId: Int
        get() = R.layout.activity_profile_hub

    /**
     * Writes the title into the custom toolbar TextView and blanks the action bar's own title, so
     * the TextView is the only title shown.
     */
    private fun changeActivityTitle(newTitle: String) {
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = newTitle
        val actionBar = supportActionBar
        if (actionBar != null) actionBar.title = ""
    }

    /**
     * Finishes when the detail container already shows the menu, or when the drawer check is
     * false. The `or` evaluates both sides, which is harmless here. When the detail container
     * shows one of the seven editing fragments, it returns to the menu instead. Any other fragment
     * makes this a no-op.
     */
    private fun goBack() {
        if ((supportFragmentManager.findFragmentById(R.id.profile_detail_container) is MainModifyMenuFragment) or !UiHelper.isLeftDrawerPresent(this)) {
            finish()
        } else if (
                supportFragmentManager.findFragmentById(R.id.profile_detail_container) is UserDataProfileFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is ContactProfileFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is AddressProfileFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is BusinessNameProfileFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is ChangePasswordFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is EmailProfileFragment ||
                        supportFragmentManager.findFragmentById(R.id.profile_detail_container) is DeleteProfileFragment
        ) {
            openMainProfileOptions()
        }
    }

    private fun init() {
        initView()
    }

    /**
     * The toolbar must become the support action bar before the home indicator and titles are set
     * on it.
     */
    private fun initView() {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }

        // With the drawer present, the screen starts on the menu under the generic modify-profile
        // title. Without it, the menu goes left and the detail side opens straight on user data.
        if (UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.profile_detail_container, MainModifyMenuFragmentFactory.newInstance())
            val actionbarTitle = resources.getString(R.string.modify_profile)
            changeActivityTitle(actionbarTitle)
        } else {
            menuLeftFragment = MainModifyMenuFragmentFactory.newInstance()
            replaceFragment(R.id.profile_left_container, menuLeftFragment!!)
            changeUserData()
        }
    }

    override fun changeAddress() {
        replaceFragment(R.id.profile_detail_container, AddressProfileCompanion(null).newInstance(), findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.addresstitle)
        changeActivityTitle(actionbarTitle)
    }

    /**
     * Shows the same AddressProfileCompanion(null) fragment as changeAddress; only the title
     * differs.
     */
    override fun changeBusinessAddress() {
        replaceFragment(R.id.profile_detail_container, AddressProfileCompanion(null).newInstance(), findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.businessaddresstitle)
        changeActivityTitle(actionbarTitle)
    }

    /**
     * Each change method passes the nested scroll view along with the new fragment to
     * replaceFragment.
     */
    override fun changeBusinessName() {
        replaceFragment(R.id.profile_detail_container, BusinessNameProfileFragmentFactory.newInstance(), findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.businessnametitle)
        changeActivityTitle(actionbarTitle)
    }

    override fun changeContact() {
        replaceFragment(R.id.profile_detail_container, ContactProfileFragmentFactory.newInstance(), findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.contactstitle)
        changeActivityTitle(actionbarTitle)
    }

    /**
     * This is the only edit screen given this activity as its profileOptionsListener, so the
     * fragment can call the ProfileEditActions methods back.
     */
    override fun changePassword() {
        val f = ChangePasswordFragmentFactory.newInstance()
        f.profileOptionsListener = this
        replaceFragment(R.id.profile_detail_container, f, findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.changepasswordtitle)
        changeActivityTitle(actionbarTitle)
    }

    override fun changeUserData() {
        replaceFragment(R.id.profile_detail_container, UserDataProfileFragmentFactory.newInstance(), findViewById<View>(ViewIdentifiers.scroll_view) as NestedScrollView)
        val actionbarTitle = resources.getString(R.string.dataprofiletitle)
        changeActivityTitle(actionbarTitle)
    }

    /**
     * In the two-container layout, attaching any detail fragment other than the menu makes the
     * left menu refresh its list. Attaching the menu itself does not trigger a refresh.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (!UiHelper.isLeftDrawerPresent(this)) {
            if (menuLeftFragment != null && fragment !is MainModifyMenuFragment) {
                menuLeftFragment!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the default back behaviour entirely. The default pop happens only inside
     * openMainProfileOptions.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * init runs after super.onCreate so the views it looks up can be found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        val statusView = findViewById<View>(ViewIdentifiers.status_bar)
        maintainStatusBar(statusView)
    }

    /**
     * The home arrow is handled by the same logic as the back button. The method then returns
     * false rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            goBack()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reinstalls the fragment saved under "ACTIVE_FRAGMENT". In the two-container layout a saved
     * menu cannot go in the detail container, since the menu lives on the left, so a fresh user
     * data fragment replaces it.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        var restoredFragment = supportFragmentManager.getFragment(inState, "ACTIVE_FRAGMENT")
        if (!UiHelper.isLeftDrawerPresent(this) && restoredFragment is MainModifyMenuFragment) {
            restoredFragment = UserDataProfileFragmentFactory.newInstance()
        }
        if (restoredFragment != null) {
            replaceFragment(R.id.profile_detail_container, restoredFragment!!)
        }

        // The title follows the restored fragment's type. A null fragment, or the menu in drawer
        // mode, hits else -> return and keeps the current title.
        var actionbarTitle = ""
        when (restoredFragment) {
            is UserDataProfileFragment -> actionbarTitle = this.resources.getString(R.string.dataprofiletitle)
            is ContactProfileFragment -> actionbarTitle = resources.getString(R.string.contactstitle)
            is AddressProfileFragment -> actionbarTitle = resources.getString(R.string.addresstitle)
            is BusinessNameProfileFragment -> actionbarTitle = resources.getString(R.string.businessnametitle)
            is ChangePasswordFragment -> actionbarTitle = resources.getString(R.string.changepasswordtitle)
            is EmailProfileFragment -> actionbarTitle = resources.getString(R.string.email_title)
            is DeleteProfileFragment -> actionbarTitle = resources.getString(R.string.deleteprofiletitle)
            else -> return
        }
        changeActivityTitle(actionbarTitle)
    }

    /**
     * Uses the superclass back handling to leave the edit screen, then restores the menu's title.
     */
    override fun openMainProfileOptions() {
        super.onBackPressed()
        val actionbarTitle = this.resources.getString(R.string.modify_profile)
        changeActivityTitle(actionbarTitle)
    }

    /**
     * Scrolls the shared nested scroll view back to its top-left corner, at (0, 0).
     */
    override fun scrollUp() {
        findViewById<NestedScrollView>(ViewIdentifiers.scroll_view).smoothScrollTo(0, 0)
    }
}
