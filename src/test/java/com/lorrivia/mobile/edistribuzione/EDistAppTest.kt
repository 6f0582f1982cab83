package com.lorrivia.mobile.edistribuzione

import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences

/** The Application that the manifest names starts with its real DI modules (appModule, domainModule, dataModule). */
@RunWith(RobolectricTestRunner::class)
class EDistAppTest {

    @Test
    fun startsWithItsRealModulesAndResolvesADataBinding() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(EDistApp::class.java, app.javaClass)
        val preferences: AppPreferences = (app as EDistApp).kodein.instance()
        assertNotNull(preferences)
    }
}
