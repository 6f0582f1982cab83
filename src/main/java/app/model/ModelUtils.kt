/*
 * Each of the eleven members forwards to a StringHelper worker: two names each to appendUserId and
 * appendLeadId, five to appendResponseCode and two to recordException, so each writes exactly what
 * a direct StringHelper call would.
 */
package app.model

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The client headers and crash reports of the registration and phone screens; the same strings
 * as StringHelper builds.
 */
object ModelUtils {
    /**
     * This and buildUserHeader append to the caller's builder, so a builder reused across calls
     * keeps growing.
     */
    @JvmStatic
    fun appendUserId(user: User?, builder: StringBuilder): String = StringHelper.appendUserId(user, builder)

    @JvmStatic
    fun buildUserHeader(user: User?, builder: StringBuilder): String = StringHelper.appendUserId(user, builder)

    @JvmStatic
    fun appendLeadId(user: User?, builder: StringBuilder): String = StringHelper.appendLeadId(user, builder)

    @JvmStatic
    fun buildLeadHeader(user: User?, builder: StringBuilder): String = StringHelper.appendLeadId(user, builder)

    /**
     * The five response-code names give the same output, with the suffix placed right after the
     * code and nothing between them.
     */
    @JvmStatic
    fun appendResponseCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        StringHelper.appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendResponseCodeString(error: Throwable?, builder: StringBuilder, suffix: String): String =
        StringHelper.appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendHttpCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        StringHelper.appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun appendErrorCode(error: Throwable?, builder: StringBuilder, suffix: String): String =
        StringHelper.appendResponseCode(error, builder, suffix)

    @JvmStatic
    fun buildErrorMessage(error: Throwable?, builder: StringBuilder, suffix: String): String =
        StringHelper.appendResponseCode(error, builder, suffix)

    /**
     * Returns Unit; with a null crashlytics nothing is reported.
     */
    @JvmStatic
    fun recordException(message: String, crashlytics: FirebaseCrashlytics?) = StringHelper.recordException(message, crashlytics)

    @JvmStatic
    fun recordError(message: String, crashlytics: FirebaseCrashlytics?) = StringHelper.recordException(message, crashlytics)
}
