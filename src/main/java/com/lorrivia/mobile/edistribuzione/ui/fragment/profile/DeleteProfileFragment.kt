/*
 * Shows the delete-profile screen as a fragment that is also its own DeleteProfileView, with the
 * presenter supplied through Kodein. The fragment module binds the presenter type to a
 * ModifyProfileSimplePresenter built from this fragment, and the presenter property resolves
 * through that binding. After the view is created, the back button is wired to return to the home
 * page.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.DeleteProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfileSimplePresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.DeleteProfileView

class DeleteProfileFragment : BaseFragment<DeleteProfilePresenter, DeleteProfileView>(), DeleteProfileView {

    companion object {}

    override val presenter: DeleteProfilePresenter by injector.instance()
    override val layoutResourceId = R.layout.delete_profile_fragment
    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new presenter for each lookup, passing this fragment as its
        // view.
        bind<DeleteProfilePresenter>() with provider {
            ModifyProfileSimplePresenter(this@DeleteProfileFragment, instance())
        }
    }

    private fun init() {
        initListeners()
    }

    private fun initListeners() {
        // Runs only from onViewCreated, where the fragment's view is already set, so the non-null
        // assertion holds.
        view!!.findViewById<Button>(ViewIdentifiers.btn_back_home_screen).setOnClickListener {
            Navigator.openHomePage(FeedbackLaunch(requireActivity()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
