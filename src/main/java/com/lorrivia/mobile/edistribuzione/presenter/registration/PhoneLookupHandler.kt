/*
 * Reads the lead and user phones of a LeadToAccountResponse and then grants full access, asks the
 * view to choose a number, takes the lead number, or shows an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.model.AccessLevel
import app.model.User
import app.response.LeadToAccountResponse

class PhoneLookupHandler(val user: User, val presenter: FullRegistrationExistCellPresenterImpl) :
    (LeadToAccountResponse) -> Unit {
    override fun invoke(it: LeadToAccountResponse) {
        val phoneList: ArrayList<String> = arrayListOf()

        val leadPhone: String? = it.leadPhone
        val userPhone: String? = it.userPhone

        if (leadPhone != null && leadPhone != ""){

            // Matching numbers, e.g. lead and user both "A", set access to full in preferences and
            // on the user, then save the user.
            if (leadPhone == userPhone && userPhone != ""){
                PreferencesHolder.getEditor().putString("Access", "full")
                PreferencesHolder.getEditor().commit()
                user.access = AccessLevel.FULL
                user.phone = leadPhone
                presenter.executeSaveCurrentUser(user)
            }else {

                if (userPhone != "" && userPhone != null) {

                    // Different non-empty numbers, e.g. lead "A" and user "B", are offered as [A,
                    // B], with the lead number first.
                    phoneList.add(leadPhone)
                    phoneList.add(userPhone)
                    presenter.view.onSetPhoneData(phoneList)
                } else {
                    // With a null or empty user phone, the lead phone is used as if the user had
                    // picked it.
                    presenter.onPhoneSelected(leadPhone)
                }

            }
        }
        else{
            val errorsList = it.errors
            // A null or empty lead phone ends up here: the first error's description is shown, and
            // with no errors a fixed service-not-available message is shown.
            if (errorsList != null && errorsList.isNotEmpty()){
                presenter.view.showError(it.errors?.get(0)?.description.toString())
            }
            else{
                presenter.view.showError(presenter.context.getString(R.string.service_not_available))
            }

        }
    }
}
