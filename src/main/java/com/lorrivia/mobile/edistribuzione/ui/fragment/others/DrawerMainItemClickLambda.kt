package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerMainPresenterImpl

class DrawerMainItemClickLambda(private val fragment: DrawerMainFragment): (DrawerMainListItemView) -> Unit {

    /**
     * The cast runs on each click and throws ClassCastException unless the presenter is a
     * DrawerMainPresenterImpl.
     */
    override fun invoke(item: DrawerMainListItemView) {
        (fragment.presenter as DrawerMainPresenterImpl).drawerItemSelected(item)

    }

}
