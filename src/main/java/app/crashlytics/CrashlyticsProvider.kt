package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * Firebase.crashlytics in the form getCrashlytics(Firebase), as the presenters call it.
 */
object CrashlyticsProvider {
    @JvmStatic
    fun getCrashlytics(firebase: Firebase): FirebaseCrashlytics = firebase.crashlytics
}
