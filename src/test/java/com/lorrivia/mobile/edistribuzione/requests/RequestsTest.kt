package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import app.model.User
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import java.io.File
import testing.AppTest

/**
 * The request screens (testing.AppTest around each test), for the seeded full user signed in as the app's login
 * leaves him (testing.TestSession). Each screen is started with the Intent Navigator.openXxx sends: the service's
 * ServiceMenuItem from the app's own service menu under KEY_MENU_ITEM.
 */
abstract class RequestsTest : AppTest() {

    lateinit var user: User

    @Before
    fun signIn() {
        TestSession.signIn()
        user = TestSession.loadProfile()
    }

    /** Waits until the spinner [id] offers an item whose text is [text] and selects it. */
    fun Activity.select(id: Int, text: String) {
        val spinner = findViewById<android.widget.Spinner>(id)
        val index = { (0 until spinner.count).firstOrNull { spinner.adapter.getItem(it).toString().contains(text) || itemText(spinner, it) == text } }
        // A list answered late can replace the spinner's items and reset the choice: choose again until it holds.
        repeat(5) {
            waitUntil("\"$text\" offered") { index() != null }
            spinner.setSelection(index()!!)
            settle()
            if (spinner.selectedItemPosition == index()) return
        }
        throw AssertionError("\"$text\" not kept in the spinner")
    }

    /** Idles the main looper for half a second, so that the answers to the calls a change made arrive. */
    fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** Taps the "file" entry of the image-source dialog and answers the app's picker intent with [file]. */
    fun Activity.pickFile(file: File) {
        waitUntil("the image-source dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.lorrivia.mobile.edistribuzione.ViewIdentifiers.uploadFile).performClick()
        var asked: Intent? = null
        waitUntil("the file picker started") { shadowOf(this).nextStartedActivityForResult?.intent?.also { asked = it } != null }
        check(asked!!.action == Intent.ACTION_GET_CONTENT) { "picker intent ${asked!!.action}" }
        shadowOf(this).nextStartedActivity // the same start, as the plain started-activity queue records it
        val uri = FileProvider.getUriForFile(app, "com.lorrivia.mobile.edistribuzione.provider", file)
        shadowOf(this).receiveResult(asked, Activity.RESULT_OK, Intent().setData(uri))
    }

    fun textFile(name: String): File = File(app.filesDir, name).apply { writeText("note") }

    /**
     * The pages after the data of a request with a signed form: open the draft's PDF, go ahead, fill each "Carica"
     * slot with a PDF picked in the file picker, send.
     */
    fun Activity.downloadAttachAndSend(draftId: String, vararg files: String) {
        downloadAndGoAhead(draftId)
        attachAndSend(*files)
    }

    fun Activity.downloadAndGoAhead(draftId: String) {
        tap("SCARICA RICHIESTA DA FIRMARE")
        assertPdf(nextStarted(), "/pdf/$draftId.pdf")
        val goAhead = { views().firstOrNull { it.id == com.lorrivia.mobile.edistribuzione.R.id.go_ahead_button } }
        waitUntil("go ahead enabled after the download") { goAhead()?.isEnabled == true }
        goAhead()!!.performClick()
    }

    fun Activity.attachAndSend(vararg files: String) {
        for (name in files) {
            tap("Carica")
            pickFile(pdfFile(name))
            waitUntil("$name listed") { texts(name).isNotEmpty() }
        }
        val send = { views().firstOrNull { it.id == com.lorrivia.mobile.edistribuzione.R.id.send_button } }
        waitUntil("send enabled") { send()?.isEnabled == true }
        send()!!.performClick()
    }
}
