/*
 * Stores the user's POD rubric as one JSON list in preferences, and the outage-report session in
 * progress as five separate preference strings. Every rubric change reads the whole list, changes
 * it in memory and writes all of it back. addPOD appends without looking for duplicates;
 * isPODAlreadyPresent and showPopupDuplicatePOD serve that check. saveValuesInShared writes the
 * session, updateGrammarParam changes one of its values, and deleteValuesInShared blanks all five.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The user's POD rubric (named PODs, kept as JSON in the app preferences) and the values of the
 * outage report session in progress (INTERRUPTION_* preferences).
 */
object PodRubricStore {

    private const val KEY_RUBRIC = "POD_RUBRIC"
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * When no JSON is stored, or the stored JSON is empty, this returns a new empty list.
     * Otherwise Gson builds a mutable list that callers can change before writing it back.
     */
    fun getCurrentRubric(context: Context): MutableList<PODRubricItemView> {
        val json = PreferencesHelper.getString(context, KEY_RUBRIC, "")
        if (json.isEmpty()) return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<PODRubricItemView>>() {}.type)
    }

    private fun saveRubric(context: Context, rubric: List<PODRubricItemView>) {
        PreferencesHelper.setString(context, KEY_RUBRIC, Gson().toJson(rubric))
    }

    /**
     * PODs are compared as exact strings, so a difference in case or spacing counts as a different
     * POD.
     */
    fun isPODAlreadyPresent(context: Context, pod: String) = getCurrentRubric(context).any { it.pod == pod }

    fun addPOD(context: Context, item: PODRubricItemView) {
        saveRubric(context, getCurrentRubric(context).apply { add(item) })
    }

    /** Renames the entry with the same POD. */
    fun editPOD(context: Context, item: PODRubricItemView) {
        // Replaces every entry whose POD matches and keeps the list order. If nothing matches, the
        // rubric is written back unchanged.
        saveRubric(context, getCurrentRubric(context).map { if (it.pod == item.pod) item else it })
    }

    fun deletePOD(context: Context, pod: String) {
        // Removes every entry with that POD.
        saveRubric(context, getCurrentRubric(context).filter { it.pod != pod })
    }

    fun showPopupDuplicatePOD(context: Context) {
        PopupDialogUtils.showPopup(
            context,
            title = context.getString(R.string.title_attention),
            msg = context.getString(R.string.rubric_pod_already_present),
            acceptText = context.getString(R.string.ok),
            showAccept = true
        )
    }

    fun generateNewSessionID(context: Context): String = UUID.randomUUID().toString()

    /** Times of a new report: the intent and the start are now, the end is when the session timer runs out. */
    fun getDates(): HashMap<String, String> {
        // All three times use the same pattern with no zone, in the device's default time zone.
        // For example, with a 15-minute timer a start of 10:00:00 gives an end of 10:15:00.
        val format = SimpleDateFormat(DATE_PATTERN, Locale.ROOT)
        val now = Date()
        return hashMapOf(
            "INTENT_TIME" to format.format(now),
            "START_DATE" to format.format(now),
            "END_DATE" to format.format(Date(now.time + AlertSettings.outagesTimerMinutes * 60 * 1000L))
        )
    }

    fun saveValuesInShared(context: Context, pod: String, sessionID: String, telephone: String, grammarParam: String, startDate: String) {
        PreferencesHelper.setString(context, "INTERRUPTION_POD", pod)
        PreferencesHelper.setString(context, "INTERRUPTION_SESSION_ID", sessionID)
        PreferencesHelper.setString(context, "INTERRUPTION_TELEPHONE", telephone)
        PreferencesHelper.setString(context, "INTERRUPTION_GRAMMAR_PARAM", grammarParam)
        PreferencesHelper.setString(context, "INTERRUPTION_START_DATE", startDate)
    }

    fun updateGrammarParam(context: Context, grammarParam: String) {
        PreferencesHelper.setString(context, "INTERRUPTION_GRAMMAR_PARAM", grammarParam)
    }

    /** Ends the stored session: with no session id, Home finds no report left open. */
    fun deleteValuesInShared(context: Context) {
        saveValuesInShared(context, "", "", "", "", "")
    }
}
