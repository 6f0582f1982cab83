/*
 * Success callback for the user's supplies request that chooses between multisite mode and full
 * mode and records HAS_POD and MULTISITE in preferences. The user is saved through the presenter
 * at the end of every path. That includes a non-OK status with a different message, where nothing
 * else changes.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.model.User
import app.response.GetSuppliesResponse

class UserPodsResponseHandler(
    private val user: User,
    private val presenter: HomePresenter2,
    private val existPods: Boolean
) : Function1<GetSuppliesResponse, Unit> {
    override fun invoke(it: GetSuppliesResponse) {
        if (it.meta?.status == "OK") {
            // Null or empty data counts as having no POD.
            if (it.data?.isNotEmpty() == true) {
                user.hasPOD = true

                PreferencesHolder.editor.putBoolean("HAS_POD", true)
                PreferencesHolder.editor.commit()

                // Any flagPodLimit other than COMPLETA, including null, selects multisite.
                // COMPLETA stores the first entry's pods and shows full mode.
                if (it.data?.get(0)?.flagPodLimit != "COMPLETA") {
                    PreferencesHolder.editor.putBoolean("MULTISITE", true)
                    PreferencesHolder.editor.commit()

                    presenter.view.showModeMultisite(user, existPods)
                } else {
                    PreferencesHolder.editor.putBoolean("MULTISITE", false)
                    PreferencesHolder.editor.commit()

                    presenter.executeSavePODs(user.id, it.data!![0].pods)
                    presenter.view.showModeFull(user)
                }
            } else {
                user.hasPOD = false

                PreferencesHolder.editor.putBoolean("HAS_POD", false)
                PreferencesHolder.editor.commit()

                presenter.view.showModeFull(user)
            }
        } else if (it.meta?.message ==
            "La fornitura richiesta non risulta associata all’utente specificato."
        ) {
            user.hasPOD = false

            PreferencesHolder.editor.putBoolean("HAS_POD", false)
            PreferencesHolder.editor.putBoolean("MULTISITE", false)
            PreferencesHolder.editor.commit()

            presenter.view.showModeFull(user)
        }

        presenter.saveCurrentUser(user)
    }
}
