/*
 * Holds one nullable flag for pod validity, defaulting to null.
 */
package app.response

data class DataValidatePodResponse(
  val podValid: Boolean? = null,
)
