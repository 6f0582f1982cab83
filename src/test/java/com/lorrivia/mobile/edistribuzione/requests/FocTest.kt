/*
 * Exercises the FOC screen, where a POD and a practice code end up in an order sent to the
 * backend. The two entry paths both end in sendFrom. The hand path goes through the insert-data
 * page. The scan path feeds a result shaped like CaptureManager's back into the activity as if the
 * capture activity had returned. sendFrom checks the e-mail page, ticks the confirmation and
 * returns the receipt view. Assertions read the backend's recorded requests (body.order.pod and
 * OrderId) and the stored sentDrafts; refused codes leave a dialog and send nothing.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.navigation.Navigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.CaptActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageInsertDataFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FOC: the code entered by hand or scanned, the eligibility check, the send, the receipt. */
@RunWith(RobolectricTestRunner::class)
class FocTest : RequestScreenTest() {

    /**
     * Opens the screen through Navigator.openFOC, the same navigation entry the app uses, with its
     * expected title.
     */
    private fun open(): FOCActivity =
        launch("Fine opere cliente", FOCActivity::class.java) { Navigator.openFOC(it) }

    /** The e-mail page: the user's address is filled in; confirming enables the send. Returns the receipt page. */
    private fun sendFrom(screen: FOCActivity): View {
        // page waits until this fragment occupies the main frame layout; requireView then fails if
        // its view has not been created.
        val second = page(screen, R.id.main_fragment_frame_layout, FOCSecondPageFragment::class.java).requireView()
        assertEquals("mario.rossi@example.it", second.findViewById<EditText>(R.id.txt_data_email).text.toString())
        val send = second.findViewById<View>(R.id.sendButton)
        // The send button follows the checkbox: it is disabled before the tick and enabled right
        // after it.
        assertFalse(send.isEnabled)
        second.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        assertTrue(send.isEnabled)
        click(send)
        return page(screen, R.id.main_fragment_frame_layout, FOCThirdPageFragment::class.java).requireView()
    }

    @Test
    fun aFocEnteredByHandIsCheckedSentAndItsReceiptShown() {
        val screen = open()
        val first = page(screen, R.id.main_fragment_frame_layout, FOCFirstPageFragment::class.java).requireView()
        click(first.findViewById(R.id.insertDataLink))
        val data = page(screen, R.id.main_fragment_frame_layout, FOCFirstPageInsertDataFragment::class.java).requireView()
        // Typed without the IT001E prefix; the sent order is expected to carry the full code.
        data.findViewById<EditText>(R.id.txt_data_pod).setText("00000001")
        val goAhead = data.findViewById<View>(R.id.go_ahead_button)
        // Four characters, one short of the minimum, so the button must stay disabled even though
        // the POD is present.
        data.findViewById<EditText>(R.id.txt_data_practice_code).setText("1234")
        assertFalse(goAhead.isEnabled)   // a practice code has at least 5 characters
        // Fifteen characters, enough to enable going ahead.
        data.findViewById<EditText>(R.id.txt_data_practice_code).setText("PRA000000012345")
        assertTrue(goAhead.isEnabled)
        click(goAhead)

        val receipt = sendFrom(screen)
        // single() also asserts that exactly one request reached the backend.
        val sent = backend.state().sentRequests().single()
        val order = sent.getAsJsonObject("body").getAsJsonObject("order")
        assertEquals("IT001E00000001", order.get("pod").asString)
        assertEquals("PRA000000012345", order.get("OrderId").asString)
        // The stored sent draft supplies the send date that the receipt must display.
        val stored = stored("sentDrafts").single { it.get("reqType").asString == "FOC" }
        // Forces a layout pass so the receipt's text views hold their bound values before they are
        // searched.
        layout(screen)
        textView(receipt, "PRA000000012345")
        textView(receipt, "IT001E00000001")
        // Only the first 10 characters of sendDate are compared, so the receipt may format the
        // rest differently; the message lists every text on failure.
        assertTrue(texts(receipt).toString(), texts(receipt).any { it.contains(stored.get("sendDate").asString.substring(0, 10)) })
    }

    /** The scan button starts CaptActivity through IntentIntegrator; its result comes back as CaptureManager builds it. */
    private fun scan(screen: FOCActivity, contents: String, format: BarcodeFormat) {
        val first = page(screen, R.id.main_fragment_frame_layout, FOCFirstPageFragment::class.java).requireView()
        click(first.findViewById(R.id.scanButton))
        // The scan button must start an activity for result; its intent and request code are
        // needed to route the fake result back.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CaptActivity::class.java.name, started.intent.component!!.className)
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode)
        // Wraps a ZXing Result holding the given text, its bytes and format; no result points or
        // source image are needed for decoding on the screen side.
        val decoded = BarcodeResult(Result(contents, contents.toByteArray(), null, format), null)
        // Delivers RESULT_OK with the intent CaptureManager builds, so the screen receives the
        // same extras a real scan returns.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, CaptureManager.resultIntent(decoded, null))
    }

    @Test
    fun aScannedCodeLeadsToTheSendOfItsPodAndPracticeCode() {
        val screen = open()
        // The QR text is "FOC:" followed by the practice code and the full POD with no separator;
        // the assertions show the screen splits them back into OrderId and pod.
        scan(screen, "FOC:" + "PRA000000012345" + "IT001E00000002", BarcodeFormat.QR_CODE)
        sendFrom(screen)
        val order = backend.state().sentRequests().single().getAsJsonObject("body").getAsJsonObject("order")
        assertEquals("IT001E00000002", order.get("pod").asString)
        assertEquals("PRA000000012345", order.get("OrderId").asString)
    }

    @Test
    fun aScannedCodeOfAnotherKindIsRefused() {
        val screen = open()
        // Same payload without the "FOC:" prefix and in EAN_13 format; this test does not tell
        // which of the two causes the refusal.
        scan(screen, "PRA000000012345IT001E00000002", BarcodeFormat.EAN_13)
        assertTrue(dialogText()!!, dialogText()!!.startsWith("Codice non valido"))
        // The refusal keeps the user on the first page instead of moving to the e-mail page.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.main_fragment_frame_layout) is FOCFirstPageFragment)
    }

    @Test
    fun theEligibilityCheckRefusesAnUnknownPod() {
        val screen = open()
        // A well-formed scan carrying a POD the backend does not know, so only the remote
        // eligibility check can refuse it.
        scan(screen, "FOC:" + "PRA000000012345" + "IT001E00000009", BarcodeFormat.QR_CODE)
        // The check is asynchronous, so the test waits for any dialog before reading its text.
        waitFor("the refusal") { dialogText() != null }
        assertTrue(dialogText()!!, dialogText()!!.endsWith("Il codice POD indicato non esiste."))
        // After the refusal no request was recorded by the backend.
        assertTrue(backend.state().sentRequests().isEmpty())
    }
}
