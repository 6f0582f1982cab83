/*
 * Gives each BuildType its own preferences name, so debug and release builds use different stores.
 */
package config

object PreferenceNames {

  fun preferencesName(buildType: BuildType): String = when (buildType) {
    BuildType.DEBUG -> "enel_edist_debug"
    BuildType.RELEASE -> "enel_edist"
  }

}
