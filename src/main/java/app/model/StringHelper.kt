/*
 * Three private lookups read the user id, the lead id and the HTTP code, and each public name,
 * apart from the plain joins, ends in one worker: appendUserId, appendLeadId, appendResponseCode,
 * recordException or logMessage. The other names only call a worker, so changing a worker changes
 * all of its aliases. The builders belong to the caller and are changed in place: each call
 * appends and returns the builder's whole text, not just the appended part. Null inputs do not
 * throw here; a missing value shows up as the text "null".
 */
package app.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

/**
 * The string building the requests and the crash reports share: the "Android-<id>" client header
 * of a user or a lead, the "Error code <code> for request <name>" report of a failed call, the
 * request log lines, and plain joins.
 */
object StringHelper {
    /**
     * Follows user, then token, then result, then userId; if any link is null the result is null,
     * and appendUserId writes it as "null".
     */
    private fun userId(user: User?) = user?.token?.result?.userId

    private fun leadId(user: User?) = user?.leadId

    /**
     * The as? cast turns null, or any error that is not a retrofit HttpException, into a null code
     * instead of throwing.
     */
    private fun code(error: Throwable?) = (error as? HttpException)?.code()

    /**
     * Example: a builder holding "Android-" and a userId of "u1" give "Android-u1". The four names
     * after this one only call it.
     */
    @JvmStatic
    fun appendUserId(user: User?, builder: StringBuilder): String = builder.append(userId(user)).toString()

    @JvmStatic
    fun buildUserAgent(user: User?, builder: StringBuilder): String = appendUserId(user, builder)

    @JvmStatic
    fun buildRequestFrom(user: User?, builder: StringBuilder): String = appendUserId(user, builder)

    @JvmStatic
    fun getUserId(user: User?, builder: StringBuilder): String = appendUserId(user, builder)

    @JvmStatic
    fun appendUserString(user: User?, builder: StringBuilder): String = appendUserId(user, builder)

    /**
     * Works like appendUserId but reads user.leadId, and the five names after it only call it.
     */
    @JvmStatic
    fun appendLeadId(user: User?, builder: StringBuilder): String = builder.append(leadId(user)).toString()

    @JvmStatic
    fun buildLeadUserAgent(user: User?, builder: StringBuilder): String = appendLeadId(user, builder)

    @JvmStatic
    fun buildLeadRequestFrom(user: User?, builder: StringBuilder): String = appendLeadId(user, builder)

    @JvmStatic
    fun getLeadId(user: User?, builder: StringBuilder): String = appendLeadId(user, builder)

    @JvmStatic
    fun buildCheckEmailId(user: User?, builder: StringBuilder): String = appendLeadId(user, builder)

    @JvmStatic
    fun buildFullRegistrationId(user: User?, builder: StringBuilder): String = appendLeadId(user, builder)

    /** Appends the HTTP code and the suffix to the builder, which the caller may go on with. */
    @JvmStatic
    fun appendResponseCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        builder.append(code(error)).append(suffix).toString()

    /**
     * This and the names down to responseCodeMessage only call appendResponseCode. Example: code
     * 404, builder "Error code " and suffix " for request x" give "Error code 404 for request x".
     */
    @JvmStatic
    fun appendResponseCodeString(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendErrorCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendHttpCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendHttpErrorCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun buildHttpErrorMessage(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun buildResponseCodeMessage(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun buildErrorCodeMessage(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun responseCodeMessage(error: Throwable?, builder: StringBuilder, suffix: String): String =
        appendResponseCode(error, builder, suffix)

    /** Reports a failure that carries no HTTP code. */
    @JvmStatic
    fun recordException(message: String, crashlytics: FirebaseCrashlytics?) {
        // The report gets a new Exception created here, so its stack trace points at this method
        // and not at the failure.
        crashlytics?.recordException(Exception(message))
    }

    /**
     * recordError, recordErrorMessage and recordRequestError only forward to recordException.
     */
    @JvmStatic
    fun recordError(message: String, crashlytics: FirebaseCrashlytics?) = recordException(message, crashlytics)

    @JvmStatic
    fun recordErrorMessage(message: String, crashlytics: FirebaseCrashlytics?) = recordException(message, crashlytics)

    @JvmStatic
    fun recordRequestError(message: String, crashlytics: FirebaseCrashlytics?) = recordException(message, crashlytics)

    /** Logs the request name followed by its id. */
    @JvmStatic
    fun logMessage(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) {
        // Plain concatenation: prefix "getPods " with id 42 logs "getPods 42", and a null id logs
        // "getPods null"; with a null crashlytics nothing is logged.
        crashlytics?.log(prefix + id)
    }

    /**
     * This and the next four names only forward to logMessage.
     */
    @JvmStatic
    fun logRequest(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = logMessage(prefix, id, crashlytics)

    @JvmStatic
    fun logWithPrefix(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = logMessage(prefix, id, crashlytics)

    @JvmStatic
    fun logWithId(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = logMessage(prefix, id, crashlytics)

    @JvmStatic
    fun logWithSuffix(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = logMessage(prefix, id, crashlytics)

    @JvmStatic
    fun logConcat(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = logMessage(prefix, id, crashlytics)

    /**
     * Kotlin's nullable string plus writes "null" for a null operand, so concatStrings(null, "x")
     * is "nullx"; concat does the same.
     */
    @JvmStatic
    fun concatStrings(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /**
     * A null text appends "null" before ch.
     */
    @JvmStatic
    fun appendStringChar(builder: StringBuilder, text: String?, ch: Char): String =
        builder.append(text).append(ch).toString()

    /**
     * The list is appended through its toString, so for a standard list [a, b] becomes "[a, b]"
     * followed by ch; a null list appends "null".
     */
    @JvmStatic
    fun appendListChar(builder: StringBuilder, list: List<*>?, ch: Char): String =
        builder.append(list).append(ch).toString()
}

/** StringHelper.appendUserId in extension form: user.appendUserId(StringBuilder("Android-")). */
fun User?.appendUserId(builder: StringBuilder): String = StringHelper.appendUserId(this, builder)

/** StringHelper.appendLeadId in extension form. */
fun User?.appendLeadId(builder: StringBuilder): String = StringHelper.appendLeadId(this, builder)

/** StringHelper.logWithId as a top-level function. */
fun logWithId(prefix: String, id: Any?, crashlytics: FirebaseCrashlytics?) = StringHelper.logWithId(prefix, id, crashlytics)
