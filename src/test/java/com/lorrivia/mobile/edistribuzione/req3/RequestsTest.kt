package com.lorrivia.mobile.edistribuzione.req3

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import app.model.GetUserDataRequest
import app.model.User
import app.usecase.UserDataInteractor
import app.usecase2.SaveCurrentUserUseCase
import com.github.salomonbrys.kodein.instance
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import java.io.File
import testing.stopWhenQuiet

/**
 * The request screens of issue 12 against the backend stand-in, for the seeded full user signed in as the app's login
 * leaves him (testing.TestSession). Each screen is started with the Intent Navigator.openXxx sends: the service's
 * ServiceMenuItem from the app's own service menu under KEY_MENU_ITEM.
 */
abstract class RequestsTest {

    lateinit var backend: BackendStandIn
    lateinit var user: User

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        // FileProvider keeps each authority's roots in a static cache, which outlives a test's own files folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        user = TestSession.signIn()
        storeUserProfile()
    }

    /** Home's path after the login: GET_PROFILE, the answer stored as the user's data (SaveUserProfileHandler). */
    private fun storeUserProfile() {
        var saved: User? = null
        app.kodein.instance<UserDataInteractor>().execute("Bearer " + TestSession.accessToken(), "Android-" + user.id,
            GetUserDataRequest(user.email), { profile ->
                user.data = profile
                app.kodein.instance<SaveCurrentUserUseCase>().execute(user, { saved = it }, { saved = user }, { throw it })
            }, { throw it })
        waitUntil("the user's profile stored") { saved != null }
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    fun menuItem(title: String): ServiceMenuItem =
        ServiceMenuLookup.getMenuItemByTitle(ServiceMenuLookup.getServiceMenuObject(app), title)

    /** Starts [type] as Navigator.openXxx does: the menu item of [title] under KEY_MENU_ITEM. */
    fun <T : Activity> open(type: Class<T>, title: String): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("KEY_MENU_ITEM", menuItem(title))).setup().get()

    /** Idles the main looper (where Rx delivers) until the condition holds, 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within 20 s: $what" + (popup()?.let { " (popup: $it)" } ?: ""))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Whether a page (fragment) of this type is on screen. */
    fun Activity.onPage(type: Class<*>): Boolean =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed && it.view?.isShown == true }

    /** Every shown view of the activity's window. */
    fun Activity.views(): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return all
    }

    /** The shown TextViews with this text (buttons and list rows included), in layout order. */
    fun Activity.texts(text: String): List<TextView> = views().filterIsInstance<TextView>().filter { it.text.toString() == text }

    fun Activity.tap(text: String, index: Int = 0) {
        waitUntil("\"$text\" shown") { texts(text).size > index }
        // A row's text has no listener of its own: the tap reaches the row.
        var view: View = texts(text)[index]
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    fun Activity.shows(text: String): Boolean = views().filterIsInstance<TextView>().any { it.text.toString().contains(text) }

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

    private fun itemText(spinner: android.widget.Spinner, position: Int): String? =
        (spinner.adapter.getView(position, null, spinner) as? TextView)?.text?.toString()
            ?: (spinner.adapter.getView(position, null, spinner) as? ViewGroup)?.let { g ->
                (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString()
            }

    /** The message of the popup shown last (PopupDialogUtils), or null. */
    fun popup(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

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

    /** A small PDF in the app's files folder (the FileProvider serves it). */
    fun pdfFile(name: String): File = File(app.filesDir, name).apply { writeBytes("%PDF-1.4\n%test\n".toByteArray()) }

    fun textFile(name: String): File = File(app.filesDir, name).apply { writeText("note") }

    /** The next Intent the screen started (e.g. the PDF viewer). */
    fun Activity.nextStarted(): Intent {
        var next: Intent? = null
        waitUntil("an activity started") { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Checks that [intent] opens the PDF at a URL ending with [end] in a PDF viewer (ACTION_VIEW, application/pdf). */
    fun assertPdf(intent: Intent, end: String) {
        org.junit.Assert.assertEquals(Intent.ACTION_VIEW, intent.action)
        org.junit.Assert.assertEquals("application/pdf", intent.type)
        org.junit.Assert.assertTrue(intent.data.toString(), intent.data.toString().endsWith(end))
    }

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

    /** The draft the stand-in keeps as sent, by its request type. */
    fun sentDraft(reqType: String): JsonObject? =
        backend.state().list("sentDrafts").map { it.asJsonObject }.lastOrNull { it.get("reqType")?.asString == reqType }

    fun draftsOf(reqType: String): List<JsonObject> =
        backend.state().list("drafts").map { it.asJsonObject }.filter { it.get("reqType")?.asString == reqType }

    fun filesOf(draftId: String): List<JsonObject> = backend.state().files().values.filter { it.get("draftId")?.asString == draftId }
}
