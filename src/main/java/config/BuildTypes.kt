/*
 * Maps a build name to BuildType: only the exact, case-sensitive "debug" gives DEBUG, and
 * everything else gives RELEASE.
 */
package config

object BuildTypes {
fun buildType(type: String) = when (type) {

  "debug" -> BuildType.DEBUG
  else -> BuildType.RELEASE
}
}
