package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.FeedbackPopupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/**
 * Job 28: feedback on a service just used. The feedback notification leads to Home with the service's title and the
 * draft id (Navigator.openHomePage puts them as FEEDBACK_SERVICE_TITLE / FEEDBACK_SERVICE_DRAFT_ID); Home opens the
 * popup with the stand-in's questions and sends the answers.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : HomeTest() {

    @Test
    fun theFeedbackPopupAsksTheQuestionsAndSendsTheAnswer() {
        TestSession.signIn()
        checkedToday()
        val intent = Intent(app, HomeActivity::class.java)
            .putExtra("FEEDBACK_SERVICE_TITLE", "Aumento di potenza")
            .putExtra("FEEDBACK_SERVICE_DRAFT_ID", "DR-0001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val popup = waitFor("the feedback popup") {
            (home.supportFragmentManager.findFragmentByTag("FeedbackPopupFragment") as? FeedbackPopupFragment)?.view
        }
        // the last question (by priority) is the free answer's title
        assertEquals("Vuoi lasciarci un commento?", waitFor("the questions") {
            popup.findViewById<TextView>(R.id.txt_title_free_answer).text.toString().takeIf { it.isNotEmpty() }
        })
        val send = popup.findViewById<View>(R.id.send_button)
        // nothing rated and no comment: nothing to send
        assertFalse(send.isEnabled)
        popup.findViewById<EditText>(R.id.txt_data_free_answer).setText("Tutto chiaro")
        send.performClick()
        val sent = waitFor("the answers at the stand-in") { backend.state().list("feedback").takeIf { it.size() > 0 } }
        val answer = sent[0].asJsonObject
        assertEquals("DR-0001", answer.get("idDraft").asString)
        assertEquals("Tutto chiaro", answer.getAsJsonArray("answers")[0].asJsonObject.get("openAnswer")?.asString
            ?: answer.getAsJsonArray("answers")[0].toString())
    }
}
