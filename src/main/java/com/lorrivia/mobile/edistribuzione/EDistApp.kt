/*
 * Application class that builds a dependency container from three modules when the object is
 * constructed. On process start it then sets up preferences, the Realm database, activity
 * lifecycle callbacks and a notification channel, in that order.
 */
package com.lorrivia.mobile.edistribuzione

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.database.DatabaseRestarter
import com.lorrivia.mobile.edistribuzione.di.appModule
import com.lorrivia.mobile.edistribuzione.di.dataModule
import com.lorrivia.mobile.edistribuzione.di.domainModule
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesInitializer
import com.github.salomonbrys.kodein.Kodein
import config.BuildType
import config.PreferenceNames

class EDistApp : Application() {

    /**
     * Built during construction of the Application object, before onCreate runs, so appModule gets
     * this instance before any of the init steps below have happened.
     */
    var kodein = Kodein {
        importDependencies(this)
    }

    private fun importDependencies(kodeinBuilder: Kodein.Builder) {
        kodeinBuilder.import(appModule(this))
        kodeinBuilder.import(domainModule)
        kodeinBuilder.import(dataModule)
    }

    private fun initNotificationChannel() {

        // Notification channels exist only from Android 8.0 (API 26); on older versions the block
        // is skipped and no channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("CHANNEL_ID", getString(R.string.feedback_string), NotificationManager.IMPORTANCE_HIGH)
            channel.description = getString(R.string.feedback_string)
            channel.enableVibration(true)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists does not add a second one, so running
            // this on every process start is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun initRegisterActivity() {
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }

    private fun initializeRealm() {
        DatabaseRestarter.initRealm(this)
    }

    override fun onCreate() {
        super.onCreate()

        // PreferencesInitializer runs before PreferencesHelper is opened, and both run before
        // Realm. The preferences name depends only on the build type: debug in any letter case
        // picks DEBUG, and any other value, such as release or staging, picks RELEASE.
        PreferencesInitializer.init(this)
        // The build type of this build is compared with "debug"
        PreferencesHelper.init(
            this,
            PreferenceNames.preferencesName(
                if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) BuildType.DEBUG else BuildType.RELEASE
            )
        )

        initializeRealm()
        initRegisterActivity()
        initNotificationChannel()
    }
}
