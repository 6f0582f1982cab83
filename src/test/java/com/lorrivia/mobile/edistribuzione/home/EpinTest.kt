/*
 * Checks the e-Pin screen. The @Before method signs in and opens EpinActivity for each test, then
 * verify fills the verification fragment's code field and returns its button. One test sends a
 * valid code and reads the operator and company lines of the result page. The other checks that
 * the button is hidden for codes of four or six characters, and that an expired five-character
 * code leads to the not-valid page.
 */
package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.EpinActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido1Fragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinValidoFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinVerificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/** Job 22: verify an e-Pin (Navigator.openEpin: an Intent for EpinActivity), answered by the stand-in's POST ePin. */
@RunWith(RobolectricTestRunner::class)
class EpinTest : HomeTest() {

    private lateinit var epin: EpinActivity

    @Before
    fun openEpin() {
        TestSession.signIn()
        epin = Robolectric.buildActivity(EpinActivity::class.java, Intent(app, EpinActivity::class.java)).setup().get()
    }

    /**
     * Each call looks the fragment up again, so repeated calls in one test overwrite the same
     * field. The button is returned unclicked, so a caller can check its visibility first.
     */
    private fun verify(code: String): Button {
        val page = waitFor("the verification page") {
            (epin.supportFragmentManager.findFragmentById(R.id.fragment_container_center) as? EpinVerificationFragment)?.view
        }
        page.findViewById<EditText>(R.id.et_epin).setText(code)
        return page.findViewById(R.id.bt_verifica)
    }

    @Test
    fun aValidEpinShowsTheOperatorAndTheCompany() {
        verify("EP123").performClick()
        val result = waitFor("the valid e-Pin page") {
            (epin.supportFragmentManager.findFragmentById(R.id.fragment_container_center) as? EpinValidoFragment)?.view
        }
        assertEquals("Operatore: sig. Luca Bianchi", result.findViewById<TextView>(R.id.tv_text_2).text.toString())
        assertEquals("Ditta: Impianti Bianchi Srl", result.findViewById<TextView>(R.id.tv_text_3).text.toString())
    }

    @Test
    fun theCodeHasFiveCharactersAndAnExpiredOneIsNotValid() {
        // isShown is false for a hidden button, so these two lines show that four or six
        // characters keep it hidden while five reveal it below.
        assertFalse(verify("EP12").isShown)
        assertFalse(verify("EP1234").isShown)
        val button = verify("EP000")
        assertTrue(button.isShown)
        button.performClick()
        waitFor("the not-valid page") {
            epin.supportFragmentManager.findFragmentById(R.id.fragment_container_center) as? EpinNoValido1Fragment
        }
    }
}
