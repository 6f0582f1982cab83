/*
 * Hosts the POD screens in one activity, swapping list, info, modify and filter fragments in the
 * main container while a drawer fragment sits in its own container. Navigation requests from
 * fragments arrive through the request methods, and from the presenter through the open methods,
 * which all end in the private replaceFragment. Back and toolbar-home presses go to the presenter
 * instead of the framework. openPreviousPage then picks the previous screen from whatever fragment
 * currently fills the main container. Startup sets up the toolbar first and then tells the
 * presenter the view is ready, which can lead to showStartViews adding the drawer and first page.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import app.model.Pod
import app.model.User
import app.view2.PodSearchNavigationView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODListItemView
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodSelectionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodSelectionView
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterCityFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterCityFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterProvinceFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterProvinceFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterRegionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterRegionFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODInfoFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODInfoFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODListFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODModifyFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PodModifyFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODSelectionListener
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class PODListActivity : BaseActivity<PodSelectionView, PodSearchNavigationView>(),
    PodSearchNavigationView, PODSelectionListener, PODListHost {

    /**
     * Written by the single-argument replaceFragment with each fragment passed to it; no shown
     * code reads it.
     */
    private var currentFragment: Fragment? = null

    /**
     * Resolved from the Kodein binding declared in activityModule below.
     */
    override val presenter: PodSelectionView by instance()
    override val layoutResourceId: Int = R.layout.activity_pod_list

    override val activityModule: Kodein.Module = Kodein.Module {
        // The provider builds a PodSelectionPresenter with this activity as its view plus three
        // injected dependencies.
        bind<PodSelectionView>() with provider {
            PodSelectionPresenter(
                this@PODListActivity,
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * super is never called, so the activity closes only when openPreviousPage reaches finish()
     * for the list page.
     */
    override fun onBackPressed() {
        presenter.goBackSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow follows the same back path, and this branch returns false without passing
        // the item to super.
        if (item.itemId == android.R.id.home) {
            presenter.goBackSelected()
            return false
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPODModified(pod: Pod) {

        // The !! throws a NullPointerException if the modified Pod has no PED_POD.
        openPODInfo(pod.PED_POD!!)
    }

    override fun onPODSelected(pod: PODListItemView) {
        presenter.onPODSelected(pod.pod)
    }

    override fun openPreviousPage(user: User): Boolean {

        // Every branch returns true. The list page finishes the activity, and the info page goes
        // back to the list. Modify, filter, province and city pages handle back themselves through
        // onBack. Anything else, including PODFilterRegionFragment or an empty container (null),
        // opens the list.
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        when (fragment) {
            is PODListFragment   -> {
                finish()
                return true
            }
            is PODInfoFragment   -> {
                openPODList()
                return true
            }
            is PODModifyFragment -> {
                fragment.onBack()
                return true
            }
            is PODFilterFragment -> {
                fragment.onBack()
                return true
            }

            is PODFilterProvinceFragment -> {
                fragment.onBack()
                return true
            }

            is PODFilterCityFragment -> {
                fragment.onBack()
                return true
            }

            else                 -> {
                openPODList()
                return true
            }
        }
    }

    override fun openPODFilter() {

        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        // Each open method has the same guard so a repeated request does not stack another copy of
        // the current screen. It compares types only.
        if (fragment is PODFilterFragment) {
            return
        }

        replaceFragment(PODFilterFactory.newInstance())
    }

    override fun openPODFilterCity() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        if (fragment is PODFilterCityFragment) {
            return
        }

        replaceFragment(PODFilterCityFactory.newInstance())
    }

    override fun openPODFilterProvince() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        if (fragment is PODFilterProvinceFragment) {
            return
        }

        replaceFragment(PODFilterProvinceFactory.newInstance())
    }

    override fun openPODFilterRegion() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        if (fragment is PODFilterRegionFragment) {
            return
        }

        replaceFragment(PODFilterRegionFactory.newInstance())
    }

    override fun openPODInfo(peD_POD: String) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        // Because only the type is checked, a call with a different peD_POD while an info page is
        // shown keeps the current page.
        if (fragment is PODInfoFragment) {
            return
        }

        replaceFragment(PODInfoFactory.newInstance(peD_POD))
    }

    override fun openPODList() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        if (fragment is PODListFragment) {
            return
        }

        replaceFragment(PODListFactory.newInstance())
    }

    override fun openPODModify(pedPod: String) {

        val fragment = supportFragmentManager.findFragmentById(R.id.container_main_page)

        if (fragment is PODModifyFragment) {
            return
        }

        replaceFragment(PodModifyFragmentFactory.newInstance(pedPod))
    }

    /**
     * The request methods simply forward to the matching open method.
     */
    override fun requestModifyPOD(pedPod: String) {
        openPODModify(pedPod)
    }

    override fun requestOpenFilter() {
        openPODFilter()
    }

    override fun requestOpenFilterCity() {
        openPODFilterCity()
    }

    override fun requestOpenFilterProvince() {
        openPODFilterProvince()
    }

    override fun requestOpenPodList() {
        openPODList()
    }

    override fun setTopTitle(title: String) {

        // Writes to the custom toolbar TextView, because initView blanks the action bar's own
        // title.
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    override fun showStartViews(user: User) {
        // The drawer fragment is added only when UiHelper reports no left drawer and the drawer
        // container does not already hold a DrawerMainFragment, so repeated calls add it at most
        // once.
        if (!UiHelper.isLeftDrawerPresent(this)
            && supportFragmentManager.findFragmentById(R.id.container_navigation_drawer)
            !is DrawerMainFragment) {

            replaceFragment(R.id.container_navigation_drawer, DrawerMainFragmentFactory.newInstance())
        }

        // CHECK IF THERE IS ANY FRAGMENT
        if (supportFragmentManager.findFragmentById(R.id.container_main_page) == null) {
            // After recreation the fragment manager restores the previous page, so the list is
            // opened only when the container starts empty.
            openPODList()
        }
    }

    //region PRIVATE FUNCTIONS
    private fun init() {

        val statusbar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusbar)

        // initView runs before initData so the toolbar exists before the presenter may call back
        // into setTopTitle or showStartViews.
        initView()
        initData()
    }

    private fun initData() {

        presenter.onViewStartReady()
    }

    private fun initView() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val title = resources.getString(R.string.my_pod)
        setTopTitle(title)

        supportActionBar?.let {

            // The action bar title is cleared so it does not duplicate the centred toolbar_title
            // text.
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun replaceFragment(fragment: Fragment) {

        currentFragment = fragment
        // Only the info page shows "Modifica" (PODInfoFragment sets it).
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""

        // The main container is replaced along with the layout's NestedScrollView by the
        // three-argument replaceFragment overload.
        replaceFragment(R.id.container_main_page,
            fragment,
            findViewById<NestedScrollView>(R.id.scroll_view))
    }
    //endregion
}
