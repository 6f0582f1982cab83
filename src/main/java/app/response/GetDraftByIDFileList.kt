/*
 * Describes one file entry with identifiers, title, type, name, size and typology, each a nullable
 * string defaulting to null, size included.
 */
package app.response

data class GetDraftByIDFileList(
        val contentDocumentID: String? = null,
        val contentVersionID: String? = null,
        val fileTitle: String? = null,
        val fileType: String?= null,
        val fileName: String? = null,
        val fileSize: String?= null,
        val fileTypology: String? = null
){

}
