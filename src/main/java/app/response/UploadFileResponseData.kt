/*
 * Holds uploaded file entries in a list that is nullable but defaults to empty.
 */
package app.response

data class UploadFileResponseData(
	
	val uploadedFileList: List<UploadedFileList>? = emptyList()
)
