/*
 * Handles the supplies response for the user. With an OK status, it records whether any supply
 * entry exists. Only the first entry's flagPodLimit is read: "COMPLETA" clears MULTISITE and saves
 * that entry's pods, and any other value sets MULTISITE and saves only the user. A specific
 * not-associated message clears HAS_POD and MULTISITE and saves the user. Other responses trigger
 * no presenter call here.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User
import app.response.GetSuppliesResponse
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

class PodResponseHandler(private val user: User, private val presenter: SplashPresenter) : Function1<GetSuppliesResponse, Unit> {
    override fun invoke(response: GetSuppliesResponse) {
        if (response.meta?.status == "OK") {
            // On OK status, a missing or empty list means the user has no POD.
            val hasPOD = response.data?.isNotEmpty() == true
            if (!hasPOD) {
                user.hasPOD = false
                presenter.executeSaveUser(user)
            } else {
                user.hasPOD = true

                val flag = response.data?.get(0)?.flagPodLimit

                // Only this case calls executeSavePODs; every other branch ends in
                // executeSaveUser.
                if (flag == "COMPLETA") {
                    PreferencesHolder.editor.putBoolean("MULTISITE", false)
                    PreferencesHolder.editor.commit()

                    presenter.executeSavePODs(
                        user,
                        user.id,
                        response.data!![0].pods
                    )
                } else {
                    PreferencesHolder.editor.putBoolean("MULTISITE", true)
                    PreferencesHolder.editor.commit()
                    presenter.executeSaveUser(user)
                }
            }
        } else if ((response.meta?.message
                ?: "") == "La fornitura richiesta non risulta associata all’utente specificato."
        ) {
            user.hasPOD = false

            // HAS_POD is written only in this branch.
            PreferencesHolder.editor.putBoolean("HAS_POD", false)
            PreferencesHolder.editor.putBoolean("MULTISITE", false)
            PreferencesHolder.editor.commit()

            presenter.executeSaveUser(user)
        }
    }
}
