package config

/**
 * The one setting that points the app's hosts at another machine: the system property
 * `edist.backend` (for example http://127.0.0.1:8089). When it is set, every https://host/path
 * that the code names is turned into <setting>/host/path, so that one local server can still tell
 * the hosts apart; when it is not set, the hosts that the code names stand.
 */
object BackendHost {

    const val PROPERTY = "edist.backend"

    @JvmStatic
    fun url(original: String): String {
        val base = System.getProperty(PROPERTY) ?: return original
        val scheme = Regex("^https?://").find(original) ?: return original
        return base.trimEnd('/') + "/" + original.substring(scheme.range.last + 1)
    }
}
