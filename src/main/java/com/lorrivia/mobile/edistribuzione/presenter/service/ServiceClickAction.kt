/*
 * Runs when a service list entry is tapped and a User is available. It asks the presenter for a
 * FormStatus, using the access level and action looked up from the entry's name, then sends the
 * view to one screen. OPEN_FORM maps the ServiceType action to a matching form screen and passes
 * the menu item found by title in presenter.serviceMenuObject. The other statuses open login,
 * registration or SPID registration, or show the POD and foreign-user popups. The entry's name is
 * the only key for every presenter lookup here.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import app.model.FormStatus
import app.model.User

class ServiceClickAction(
    private val presenter: ServicePresenter2,
    private val service: ServicesListItemView,
): (User) -> Unit {

    override fun invoke(user: User) {
        val title = service.name

        // The status returned by checkAccess picks the branch; any status not listed below reaches
        // the final else and does nothing.
        when (presenter.checkAccess(
            presenter.getAccessLevelByTitle(title),
            user,
            presenter.getActionByTitle(title),
        )) {
            FormStatus.OPEN_FORM -> {
                // The action is fetched again from the same title, this time to choose which form
                // screen opens.
                val action = presenter.getActionByTitle(title)
                // Looked up only by the branches that open a form
                val menuItem by lazy { ServiceMenuLookup.getMenuItemByTitle(presenter.serviceMenuObject, title) }
                // Any action without its own branch shows the generic error; menuItem is then
                // never read, so no menu lookup runs.
                when (action) {

                    ServiceType.SPOSTAMENTO_CONTATORE ->
                        presenter.view.showShiftCounter(menuItem)

                    ServiceType.ALLACCIAMENTO_COLLETTIVO ->
                        presenter.view.showCollectiveConnection(menuItem)

                    ServiceType.NUOVO_ALLACCIAMENTO ->
                        presenter.view.showNewConnection(menuItem)

                    ServiceType.LOTTIZZAZIONE ->
                        presenter.view.showSubdivision(menuItem)

                    ServiceType.VERIFICA_TENSIONE ->
                        presenter.view.showVerifyTension(menuItem)

                    ServiceType.VERIFICA_CONTATORE ->
                        presenter.view.showVerifyCounter(menuItem)

                    ServiceType.FOC ->
                        presenter.view.showFOC(menuItem)

                    ServiceType.DISALIMENTAZIONE_IMPIANTO_DI_RETE ->
                        presenter.view.showNetworkPowerOutage(menuItem)

                    // Full and basic users both get the SPID form when isPreferenceValue("SPID",
                    // "NO", "YES") returns true. A false check, or a user who is neither full nor
                    // basic, gets the plain power decrease form.
                    ServiceType.RIDUZIONE_POTENZA ->
                        if(user.isFull() && DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")){
                            presenter.view.showPowerDecreaseSPID(menuItem)
                        } else if(user.isBasic() && DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")){
                            presenter.view.showPowerDecreaseSPID(menuItem)
                        } else {
                            presenter.view.showPowerDecrease(menuItem)
                        }

                    ServiceType.AUMENTO_POTENZA ->
                        presenter.view.showPowerIncrease(menuItem)

                    // The same choice as for power decrease: full or basic users get the SPID
                    // demolition form when the SPID preference check passes, and everyone else
                    // gets the plain one.
                    ServiceType.DEMOLIZIONE_PRESA ->
                        if(user.isFull() && DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")){
                            presenter.view.showDemolitionGripSPID(menuItem)
                        } else if(user.isBasic() && DemolitionGripHelpers.isPreferenceValue("SPID", "NO", "YES")){
                            presenter.view.showDemolitionGripSPID(menuItem)
                        } else {
                            presenter.view.showDemolitionGrip(menuItem)
                        }

                    ServiceType.RICHIESTA_TRACCIATO_IMPIANTI_SOTTERRANEI ->
                        presenter.view.showRequestTracedImplants(menuItem)

                    ServiceType.SPOSTAMENTO_IMPIANTI ->
                        presenter.view.showShiftImplants(menuItem)

                    // All of these other-request subtypes share one screen, which receives only
                    // the menu item looked up by this entry's title.
                    ServiceType.ALTRE_RICHIESTE_CONFORMITA,
                    ServiceType.ALTRE_RICHIESTE_IMPIANTO_DI_TERRA,
                    ServiceType.ALTRE_RICHIESTE_INVERTER,
                    ServiceType.ALTRE_RICHIESTE_ANN_RICHIESTA,
                    ServiceType.ALTRE_RICHIESTE_CONF_RICH_VERIFICA,
                    ServiceType.ALTRE_RICHIESTE_RIS_PAG_ANT,
                    ServiceType.ALTRE_RICHIESTE_RIS_PAG_PREV,
                    ServiceType.ALTRE_RICHIESTE_ADEGUATEZZA,
                    ServiceType.ALTRE_RICHIESTE_INVIO_ISTANZA,
                    ServiceType.ALTRE_RICHIESTE_INVIO_INT_DOC,
                    ServiceType.ALTRE_RICHIESTE_RIC_RIMBORSO,
                    ServiceType.ALTRE_RICHIESTE_SPOSTAMENTO_CONT_IN_COND ->{
                        presenter.view.showOtherRequests(menuItem)
                    }

                    else -> presenter.view.showGenericError()
                }

            }
            // When the alreadyRegistered preference check passes, the user is sent to login;
            // otherwise to full registration.
            FormStatus.AUTHENTICATION_REQUIRED ->
                if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered", "NO", "YES")) {
                    presenter.view.openLoginPage()
                } else {
                    presenter.view.openFullRegistration()
                }
            // Both SPID statuses open SPID registration for this title; the flag is true here and
            // false for the no-signed-form status.
            FormStatus.SPID_AUTHENTICATION_REQUIRED -> presenter.view.openSPIDRegistration(title, true)
            FormStatus.SPID_AUTHENTICATION_REQUIRED_NO_SIGNED_FORM -> presenter.view.openSPIDRegistration(title, false)
            FormStatus.VALIDATE_POD -> presenter.view.showPopupValidatePOD()
            FormStatus.NO_POD -> presenter.view.showNoPODPopup()
            // The foreign-user popup is shown through the presenter rather than directly through
            // the view.
            FormStatus.SHOW_POPUP_FOREIGN_USER -> presenter.showPopupForeignUser()
            else -> return
        }
    }
}
