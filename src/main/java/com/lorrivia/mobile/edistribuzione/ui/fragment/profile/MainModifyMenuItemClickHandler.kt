/*
 * Routes a tapped profile menu item to the host activity. Its profileType picks which of six
 * ProfileEditActions methods to call, and any other type is ignored.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import com.lorrivia.mobile.edistribuzione.model.ProfileItemView
import com.lorrivia.mobile.edistribuzione.model.ProfileType
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions

internal class MainModifyMenuItemClickHandler(
    private val fragment: MainModifyMenuFragment
) : (ProfileItemView) -> Unit {
    /**
     * requireActivity() throws if the fragment is detached. The cast fails unless the host
     * implements ProfileEditActions.
     */
    override fun invoke(item: ProfileItemView) {
        when (item.profileType ) {
            ProfileType.DATI_ANAGRAFICI -> (fragment.requireActivity() as ProfileEditActions).changeUserData()
            ProfileType.CONTATTI -> (fragment.requireActivity() as ProfileEditActions).changeContact()
            ProfileType.INDIRIZZO -> (fragment.requireActivity() as ProfileEditActions).changeAddress()
            ProfileType.INDIRIZZO_BUSINESS -> (fragment.requireActivity() as ProfileEditActions).changeBusinessAddress()
            ProfileType.RAGIONE -> (fragment.requireActivity() as ProfileEditActions).changeBusinessName()
            ProfileType.PASSWORD -> (fragment.requireActivity() as ProfileEditActions).changePassword()
            else -> { }
        }
    }
}
