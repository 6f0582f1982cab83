/*
 * Pairs optional metadata with optional data for a file upload response.
 */
package app.response

data class UploadFileResponse(val meta: UploadFileResponseMeta? = null,
                              val data: UploadFileResponseData? = null)
