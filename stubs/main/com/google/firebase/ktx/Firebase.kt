package com.google.firebase.ktx

/**
 * Stand-in for the Firebase KTX entry point (not served here); the products hang off it as
 * extension properties (Firebase.crashlytics, Firebase.analytics).
 */
object Firebase
