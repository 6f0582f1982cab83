package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Firebase.analytics in the form getAnalytics(Firebase), as the presenters call it.
 */
object AnalyticsProvider {
    @JvmStatic
    fun getAnalytics(firebase: Firebase): FirebaseAnalytics = firebase.analytics
}
