/*
 * Hosts the services screen. It swaps between a services fragment and a
 * communications-and-documents list inside the frame_content container. onCreate runs init, which
 * sets up the toolbar and, when no left drawer is present, the drawer fragment; it then opens the
 * services fragment. openCommunicationsAndDocuments switches to the list. Back and the toolbar
 * home button step from the list back to services, or close the activity from services. The
 * presenter comes from the Kodein module and is built with this activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicePresenter
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesFragment
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.DialogErrorView
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsListFactory

/**
 *
 * Every Android screen is an Activity: so this activity is an entry point for ServicesFragment
 */
class ServicesActivity : CommunicationsView, BaseActivity<ServicePresenter, DialogErrorView>(), DialogErrorView {

    override val presenter: ServicePresenter by instance()
    override val layoutResourceId: Int = R.layout.activity_services
    override fun getCtx() = this

    override val activityModule = Kodein.Module {
        // The provider builds a new ServicePresenterImpl on each lookup, passing this activity and
        // a dependency resolved from Kodein.
        bind<ServicePresenter>() with provider { ServicePresenterImpl(this@ServicesActivity, instance()) }
    }

    /**
     * Init Activity's library/item etc... (activity's point of start code)
     */
    private fun init() {
        initView()
        initData()
    }

    private fun initView() {
        // supportActionBar stays null until this call, so the home-toolbar setup below only runs
        // because this step comes first.
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        setToolbarTitle(getString(R.string.servicestitle))
        supportActionBar?.let {
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.ic_menu, "")
        }
        // The drawer fragment is placed in main_layout_tablet only when isLeftDrawerPresent
        // returns false.
        if (!UiHelper.isLeftDrawerPresent(this)){
            replaceFragment(R.id.main_layout_tablet, DrawerMainFragmentFactory.newInstance())
        }
    }

    private fun initData() {
        openServicesFragment()
    }

    private fun openServicesFragment() {
        replaceFragment(R.id.frame_content, ServicesFragment.newInstance(), findViewById<NestedScrollView>(ViewIdentifiers.scroll_view))
    }

    /**
     * Routes through onBackPressed so the same fragment-based rules apply.
     */
    override fun goBack() {
        this.onBackPressed()
    }

    /**
     * There is no super call. If frame_content holds any other fragment, or is empty, a back press
     * does nothing.
     */
    override fun onBackPressed() {
        when (supportFragmentManager.findFragmentById(R.id.frame_content)) {
            is ServicesFragment -> {
                finish()
            }
            is ServicesCommunicationsAndDocumentsListFragment -> {
                openServicesFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button behaves exactly like back, and false is returned rather
                // than true.
                onBackPressed()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list uses the same container as the services fragment, so the next back press sees the
     * list and restores the services fragment.
     */
    override fun openCommunicationsAndDocuments() {
        replaceFragment(R.id.frame_content, ServicesCommunicationsListFactory.newInstance(), findViewById<NestedScrollView>(ViewIdentifiers.scroll_view))
    }

    /**
     * Writes to the layout's own title TextView rather than the action bar's title.
     */
    override fun setToolbarTitle(title: String) {
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }
}
