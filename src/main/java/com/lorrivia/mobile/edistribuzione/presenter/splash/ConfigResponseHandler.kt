/*
 * Handles the version-check response. An OK status first copies outage settings into the shared
 * AlertSettings object. It then rebuilds a string from a decrypted prefix, the Android and iOS
 * config fields and any messages, and acts on the config only if its SHA-256 hash equals the
 * response token. When the installed versionName is older than the server's, the update screen
 * opens: always if the update is forced, otherwise at most once per calendar day. When the app is
 * current, messages go to the presenter once per day. Every other path reports the check as
 * completed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.crypto.SecurityUtil
import app.response.CheckVersionResponse
import app.security.HashAlgorithm
import app.security.Hasher
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConfigResponseHandler(private val presenter: SplashPresenter, private val onBiometricAccess: Boolean?) : Function1<CheckVersionResponse, Unit> {
    override fun invoke(response: CheckVersionResponse) {
        if (response.meta?.status == "OK") {
            // These are written as soon as the status is OK, before the token check, so they take
            // effect even when the hash does not match. Missing values fall back to 10 minutes,
            // not disabled, an empty message and 2.
            AlertSettings.outagesTimerMinutes = response.data?.outageConfig?.timer ?: 10
            AlertSettings.outagesDisabled = response.data?.outageConfig?.disableOutages ?: false
            AlertSettings.outagesMessage = response.data?.outageConfig?.message ?: ""
            AlertSettings.reminderAlert = response.data?.outageConfig?.reminderAlert ?: 2
            AlertSettings.reminderMessage = response.data?.outageConfig?.reminderMessage ?: "Restano due minuti per completare la procedura di segnalazione guasto."

            // Field order and separators are part of the hashed text, so any change here alters
            // the hash. String concatenation turns a null field into the literal text null.
            val groupConcat =
                SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==") +
                    "Android:" + response.data?.checkVersion?.androidConfig?.currentVersion + response.data?.checkVersion?.androidConfig?.title + response.data?.checkVersion?.androidConfig?.message + response.data?.checkVersion?.androidConfig?.urlStore +
                    "iOS:" + response.data?.checkVersion?.iOSConfig?.currentVersion + response.data?.checkVersion?.iOSConfig?.title + response.data?.checkVersion?.iOSConfig?.message + response.data?.checkVersion?.iOSConfig?.urlStore + "Messages:"
            var messageString = groupConcat
            var checkMessages = false

            // Each message adds title+message, or only message when the title is null or empty.
            // Because checkMessages is set inside the loop, it is true only if at least one
            // message exists.
            response.data?.messages?.takeIf { it.isNotEmpty() }?.forEach {
                messageString += if (it.title.isNullOrEmpty()) it.message else (it.title + it.message)

                checkMessages = true
            }

            // Only act on the config when its hash matches the token sent with it
            if (Hasher.hash(messageString, HashAlgorithm.SHA_256) == response.data?.token) {
                val packageManager = presenter.context.packageManager
                val packageName = presenter.context.packageName
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val currentAppVersion = packageInfo.versionName

                if (currentAppVersion == null) return

                // The update flow runs only when the installed versionName is older than the
                // server's currentVersion.
                if (compareVersions(currentAppVersion,
                        response.data?.checkVersion?.androidConfig?.currentVersion!!
                            .toString()
                    ) < 0
                ) {
                    // Lowercasing makes "FALSE" or "False" count as not forced. Any other value,
                    // null included, takes the forced branch.
                    val forceUpdate = response.data?.checkVersion?.androidConfig?.forceUpdate?.lowercase()

                    if (forceUpdate != "false") {
                        // A null forceUpdate reaches this branch and is passed on as "false".
                        presenter.view.openCheckVersionActivity(
                            response.data?.checkVersion?.androidConfig?.title ?: "",
                            response.data?.checkVersion?.androidConfig?.message ?: "",
                            forceUpdate ?: "false",
                            response.data?.checkVersion?.androidConfig?.urlStore ?: "",
                            onBiometricAccess ?: false
                        )
                    } else {
                        // The stored day is compared as a dd/MM/yyyy string. Example: a stored
                        // "03/05/2024" against today's "03/05/2024" skips the prompt, while any
                        // other day shows it.
                        val lastCheckUpdateVersion = PreferencesHelper.getString(
                            presenter.context,
                            "updateVersionDate", ""
                        )
                        val currentDate: String = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(
                            Date()
                        )

                        if (lastCheckUpdateVersion != currentDate) {
                            // The date is saved before the activity opens, so the optional prompt
                            // appears only on the first startup of each day.
                            PreferencesHelper.setString(
                                presenter.context,
                                "updateVersionDate",
                                SimpleDateFormat(
                                    "dd/MM/yyyy",
                                    Locale.ITALY
                                ).format(Date())
                            )
                            presenter.view.openCheckVersionActivity(
                                response.data?.checkVersion?.androidConfig?.title ?: "",
                                response.data?.checkVersion?.androidConfig?.message ?: "",
                                forceUpdate ?: "false",
                                response.data?.checkVersion?.androidConfig?.urlStore ?: "",
                                onBiometricAccess ?: false
                            )
                        } else {
                            presenter.onCheckCurrentVersionCompleted(onBiometricAccess)
                        }
                    }
                } else {
                    val lastCheckMessages = PreferencesHelper.getString(
                        presenter.context,
                        "lastCheckMessages", ""
                    )
                    val currentDate: String = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(
                        Date()
                    )

                    // Both conditions are needed. An unchanged day, or an empty or missing message
                    // list, completes the check instead. The !! is reached only when checkMessages
                    // is true, so the list is non-null there.
                    if (lastCheckMessages != currentDate && checkMessages) {
                        presenter.checkMessages(response.data?.messages!!, onBiometricAccess)
                    } else {
                        presenter.onCheckCurrentVersionCompleted(onBiometricAccess)
                    }
                }
            } else {
                // The token did not match, so the version and message config is ignored.
                presenter.onCheckCurrentVersionCompleted(onBiometricAccess)
            }
        } else {
            // A non-OK status skips all processing, including the AlertSettings updates.
            presenter.onCheckCurrentVersionCompleted(onBiometricAccess)
        }
    }

    /**
     * Returns negative, zero or positive as a is older, equal or newer. Example: "1.10" vs "1.9"
     * gives 0 at index 0, then 10 vs 9 positive, so 1.10 is newer.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            // A missing part counts as "0", so "2" and "2.0" compare equal.
            val x = pa.getOrNull(i) ?: "0"
            val y = pb.getOrNull(i) ?: "0"
            val nx = x.toIntOrNull()
            val ny = y.toIntOrNull()
            // Parts that are not both integers are compared as strings. For example, "0a" vs "0b"
            // compares character by character and gives a negative result.
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }
}
