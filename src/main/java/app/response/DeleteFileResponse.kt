/*
 * Wraps an optional meta part and data part, each defaulting to null.
 */
package app.response

data class DeleteFileResponse(val meta: DeleteFileResponseMeta? = null,
                              val data: DeleteFileResponseData? = null)
