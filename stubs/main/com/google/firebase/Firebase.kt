package com.google.firebase

/**
 * Stand-in for the Firebase entry point (not served here); Firebase.crashlytics hangs off it.
 */
object Firebase
