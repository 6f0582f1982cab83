package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerPresenter3

class DrawerMainItemClickLambda(private val fragment: DrawerMainFragment): (DrawerMainListItemView) -> Unit {

    /**
     * The cast runs on each click and throws ClassCastException unless the presenter is a
     * DrawerPresenter3.
     */
    override fun invoke(item: DrawerMainListItemView) {
        (fragment.presenter as DrawerPresenter3).drawerItemSelected(item)

    }

}
