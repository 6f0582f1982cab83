/*
 * Drives the four draft use cases through answerOf, each taken from the app's Kodein container,
 * and then reads the backend's stored lists to check what each call wrote. Every call passes the
 * same bearer token and "lead" argument. The update, send and delete tests act on the seeded draft
 * DR-0001, so each needs that draft in "drafts" when it starts. Answers are unwrapped with
 * getOrThrow, so a call that ends in the error callback fails the test with its Throwable.
 */
package com.lorrivia.mobile.edistribuzione.network

import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import app.model.AddDraft
import app.model.AddDraftBody
import app.model.SendDraft
import app.model.SendDraftBody
import app.model.SendDraftBodyDraft
import app.model.SendDraftBodyOrder
import app.model.UpdateDraft
import app.model.UpdateDraftBody
import backend.Json
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The draft flow (create, update, send, delete) through its use cases as the DI container builds them: what each
 * sends reaches the stand-in under the right keys, and the success and error answers map into the use case's model.
 */
@RunWith(RobolectricTestRunner::class)
class DraftUseCasesTest : BackendTest() {

    /**
     * Passed unchanged to every execute call. TokenRefreshInterceptorTest uses the same string and
     * gets a 401 for it only after it expires the backend's access tokens.
     */
    private val token = "Bearer seed-access-token"

    /**
     * Finds a stored draft by its "draftId" and returns null when none matches; the send and
     * delete tests rely on that null to prove the draft left the list.
     */
    private fun draft(id: String) = backend.state().list("drafts").map { it.asJsonObject }.firstOrNull { Json.str(it, "draftId") == id }

    @Test
    fun createStoresTheDraftAndMapsItsIdAndDate() {
        val useCase: AddDraftUseCase = kodein.instance()
        val body = AddDraftBody(pod = "IT001E00000002", note = "Contatore nuovo", powerNeed = "6")
        // The model's powerNeed "6" is read back under the backend key "potenzaRichiesta", which
        // pins how the use case names that field on the wire.
        val answer = answerOf { ok, ko -> useCase.execute(token, "lead", "CreateDraftSP1", AddDraft("mc1", body), ok, ko) }.getOrThrow()

        // "00" is the success code in these answers; deleting a draft that is already gone answers
        // "11" instead.
        assertEquals("00", answer.errorCode)
        val stored = draft(answer.draftID!!)!!
        assertEquals("IT001E00000002", Json.str(stored, "pod"))
        assertEquals("6", Json.str(stored, "potenzaRichiesta"))
        // The mapped date must equal the one the backend stored, so it comes from the answer and
        // is not made on the device.
        assertEquals(Json.str(stored, "lastModifiedDate"), answer.lastModifiedDate)
    }

    @Test
    fun updateChangesTheStoredDraftAndMapsItsNewDate() {
        val useCase: UpdateDraftInteractor = kodein.instance()
        // The body carries the seeded draft's old last-modified date.
        val body = UpdateDraftBody(draftID = "DR-0001", note = "Aggiornata", powerNeed = "6", lastModifiedDate = "2026-03-01T10:00:00.000Z")
        val answer = answerOf { ok, ko -> useCase.execute(token, "lead", "UpdateDraftSP1", UpdateDraft("mc1", body), ok, ko) }.getOrThrow()

        assertEquals("DR-0001", answer.draftID)
        val stored = draft("DR-0001")!!
        assertEquals("Aggiornata", Json.str(stored, "note"))
        assertEquals("6", Json.str(stored, "potenzaRichiesta"))
        assertEquals(Json.str(stored, "lastModifiedDate"), answer.lastModifiedDate)
        // A date different from the one sent shows the answer's new date is mapped, not the
        // request's value echoed back.
        assertNotEquals("2026-03-01T10:00:00.000Z", answer.lastModifiedDate)
    }

    @Test
    fun sendMapsTheMetaAndTheSentDraft() {
        val useCase: SendDraftInteractor = kodein.instance()
        val sendDraft = SendDraft(sendDraftBody = SendDraftBody(sendDraftBodyOrder = SendDraftBodyOrder(note = "Inviata da app"),
            sendDraftBodyDraft = SendDraftBodyDraft(draftID = "DR-0001")))
        val answer = answerOf { ok, ko -> useCase.execute(token, "lead", "SendDraftSP1", sendDraft, ok, ko) }.getOrThrow()

        assertEquals("OK", answer.sendDraftResponseMeta?.status)
        val data = answer.sendDraftResponseData!!
        assertEquals("00", data.errorCode)
        assertEquals("DR-0001", data.draftID)
        // Sending moves the draft: it is gone from "drafts", and single fails unless exactly one
        // "sentDrafts" entry has its id.
        assertNull(draft("DR-0001"))
        val sent = backend.state().list("sentDrafts").map { it.asJsonObject }.single { Json.str(it, "draftId") == "DR-0001" }
        assertEquals(Json.str(sent, "sendDate"), data.sendDate)
        // Only the draft id inside pdfUrl is checked, not the rest of the URL.
        assertTrue(data.pdfUrl!!.contains("DR-0001"))
    }

    @Test
    fun deleteRemovesTheDraftAndMapsTheErrorAnswerOfOneThatIsGone() {
        val useCase: DeleteDraftUseCase = kodein.instance()
        val first = answerOf { ok, ko -> useCase.execute(token, "lead", "DeleteDraftSP1", "DR-0001", "2026-03-01T10:00:00.000Z", ok, ko) }
        assertEquals("00", first.getOrThrow().errorCode)
        assertNull(draft("DR-0001"))

        // The backend's not-found answer still arrives through the success callback, since
        // getOrThrow would throw otherwise; the error sits in errorCode and errorDescription.
        val again = answerOf { ok, ko -> useCase.execute(token, "lead", "DeleteDraftSP1", "DR-0001", "2026-03-01T10:00:00.000Z", ok, ko) }.getOrThrow()
        assertEquals("11", again.errorCode)
        assertEquals("Bozza non trovata", again.errorDescription)
    }
}
