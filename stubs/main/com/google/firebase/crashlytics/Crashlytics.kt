package com.google.firebase.crashlytics

import com.google.firebase.Firebase

/** Stand-in (Firebase not served): Firebase.crashlytics is the one FirebaseCrashlytics stand-in. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
