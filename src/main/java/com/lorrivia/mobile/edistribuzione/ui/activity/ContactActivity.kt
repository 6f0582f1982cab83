/*
 * Hosts the contact fragment under a toolbar with a back arrow and a left drawer. onCreate calls
 * init, which styles the status bar, sets up the toolbar and drawer, then puts the contact
 * fragment into the main content with the scroll view and asks for the call permission with
 * request code 1. Both the toolbar home item and the back key end in finish. The presenter comes
 * from the Kodein module, which binds the BaseLifecycleView type to a ContactPresenterImpl that
 * receives this activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.fragment.contact.ContactFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view.BaseLifecycleView
import app.view.ContactPresenterImpl
import app.view2.MinimalStatusView
import com.lorrivia.mobile.edistribuzione.ui.fragment.contact.ContactFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory

/**
 * This activity shows the contact fragment.
 */
class ContactActivity : BaseActivity<BaseLifecycleView, MinimalStatusView>(), MinimalStatusView {
    companion object {
        /**
         * [PERMISSIONS_REQUEST_RESULT_CODE] is permission code.
         */
        private const val PERMISSIONS_REQUEST_RESULT_CODE = 1
    }

    override val layoutResourceId: Int = R.layout.activity_contact

    /**
     * Provider binding: each lookup builds a new ContactPresenterImpl with this activity and one
     * injected dependency.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<BaseLifecycleView>() with provider { ContactPresenterImpl(this@ContactActivity, instance()) }
    }

    override val presenter: BaseLifecycleView by injector.instance()

    private fun initView() {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = resources.getString(R.string.contacts)
        supportActionBar?.let {
            DemolitionGripHelpers.configureHomeToolbar(toolbar = it,
                    showUp = true,
                    iconRes = R.drawable.ic_arrow_back_white_24dp,
                    title = "")
            // The drawer fragment is added only when UiHelper reports no left drawer, so no second
            // copy is stacked. Because it sits inside let, nothing is added if supportActionBar is
            // null.
            if (!UiHelper.isLeftDrawerPresent(this)) { replaceFragment(R.id.menuDrawer, DrawerMainFragmentFactory.newInstance()) }
        }
    }

    /**
     * Returns this activity itself as its context.
     */
    override fun getCtx(): ContactActivity = this

    /**
     * The parameter [savedInstanceState] used to to initialize the activity.
     * In this method we are calling [maintainStatusBar], [initView] and [initData] methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * This method is used to call [maintainStatusBar], [initView] and [initData] methods.
     */
    private fun init() {
        // The status bar is set up before the toolbar and fragments are attached.
        maintainStatusBar(findViewById(ViewIdentifiers.status_bar))
        initView()
        initData()
    }

     /**
     * This method is used to replace contact fragment.
     */
    private fun initData() {
        // The scroll view is the third argument to replaceFragment.
        replaceFragment(R.id.mainContent, ContactFragmentFactory.newInstance(),
                findViewById<NestedScrollView>(ViewIdentifiers.scroll_view))
        requestCallPermission()
    }

    /**
     * This method is used to call [requestCallPermission] method of [PermissionUtils] class.
     */
    private fun requestCallPermission() {
        PermissionUtils.requestCallPermission(this, PERMISSIONS_REQUEST_RESULT_CODE)
    }

    /**
     * Closes the screen directly rather than popping fragments.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the back arrow set in initView; it finishes the activity, and any
            // other item goes to the superclass.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return false
    }
}
