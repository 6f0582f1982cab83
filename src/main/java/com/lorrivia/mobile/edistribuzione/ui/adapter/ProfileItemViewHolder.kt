/*
 * Binds one profile row and, when no left drawer is present, underlines the row whose profile type
 * matches the fragment currently shown in main_container. It reaches that fragment through the
 * owning ProfileListAdapter's activity. For that reason, setActivityOpen must have been called
 * with a non-null activity before rows bind in that layout.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter

import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.title_underline
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.tv_title
import com.lorrivia.mobile.edistribuzione.model.ProfileItemView
import com.lorrivia.mobile.edistribuzione.model.ProfileType
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.AddressProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.BusinessNameProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ContactProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.DeleteProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.EmailProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper

class ProfileItemViewHolder(protected val adapter: ProfileListAdapter,
                            itemView: View) : ItemClickViewHolder<Any?>(itemView) {
   /**
    * Generic entry point; a model of another type makes the cast throw.
    */
   override fun bind(model: Any?) {
        bind(model as ProfileItemView)
    }


    fun bind(model: ProfileItemView) {
        itemView.findViewById<TextView>(tv_title).text = model.name
        val context = itemView.context
        // When a left drawer is present, the underline is left untouched.
        if (!UiHelper.isLeftDrawerPresent(context)) {
            // The !! throws if the adapter's activity was never set.
            val fragment =
                    adapter.activity!!.supportFragmentManager.findFragmentById(
                            R.id.main_container)
            // When main_container holds no fragment, the underline keeps whatever visibility a
            // recycled row already had.
            if (fragment != null) {
                // Each fragment class pairs with one profile type, except AddressProfileFragment,
                // which matches both INDIRIZZO and INDIRIZZO_BUSINESS. For example, with
                // ChangePasswordFragment shown, only the PASSWORD row gets its underline, and
                // every other row has it set to GONE.
                if ((fragment is UserDataProfileFragment
                                && model.profileType === ProfileType.DATI_ANAGRAFICI) || (fragment
                                is ContactProfileFragment
                                && model.profileType === ProfileType.CONTATTI) || (fragment
                                is AddressProfileFragment
                                && model.profileType === ProfileType.INDIRIZZO) || (fragment
                                is BusinessNameProfileFragment
                                && model.profileType === ProfileType.RAGIONE)
                    || (fragment is AddressProfileFragment
                            && model.profileType === ProfileType.INDIRIZZO_BUSINESS)
                    || (fragment is ChangePasswordFragment
                        && model.profileType === ProfileType.PASSWORD) || (fragment
                                is EmailProfileFragment
                                && model.profileType === ProfileType.MAIL) || (fragment
                                is DeleteProfileFragment
                                && model.profileType === ProfileType.ELIMINA)) {
                    itemView.findViewById<View>(title_underline).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<View>(title_underline).visibility = View.GONE
                }
            }
        }
    }

}
