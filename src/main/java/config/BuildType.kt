package config

/**
 * The kind of build: it picks the preference file (PreferenceNames) and is bound in appModule.
 */
enum class BuildType {
    DEBUG,
    RELEASE
}
