/*
 * Lists plan items, defaulting to an empty list rather than null.
 */
package app.response

data class OpenMeterPlanResponse(
  val items: List<OpenMeterPlanItemResponse> = emptyList(),
)
