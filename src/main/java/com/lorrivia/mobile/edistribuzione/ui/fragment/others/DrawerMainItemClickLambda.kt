/*
 * Forwards each clicked drawer list item to the fragment's presenter through drawerItemSelected.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView

class DrawerMainItemClickLambda(private val fragment: DrawerMainFragment): (DrawerMainListItemView) -> Unit {

    override fun invoke(item: DrawerMainListItemView) {
        fragment.presenter.drawerItemSelected(item)

    }

}
