/*
 * Helpers for naming, checking, sizing, copying, saving and opening user-selected or downloaded
 * files on Android. Content behind a uri is read through the ContentResolver. It is either copied
 * into the app's external Downloads folder or resolved to a file-system path by getPath. Response
 * bodies and Base64 payloads are written into that same folder, and openFile hands them to a
 * viewer app. Each write into the Downloads folder first goes through resolveInFolder, which
 * rejects names that would land outside it. getImageCameraUri instead writes to whatever path the
 * caller gives, and the object holds no state.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Bitmap.createScaledBitmap
import android.net.Uri
import android.os.Environment
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.lorrivia.mobile.edistribuzione.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import okhttp3.ResponseBody

object FileUtils {
    // Copies the content behind the uri into the app's downloads folder
    @Throws(IOException::class)
    fun getAbsolutePathFromUri(context: Context, uri: Uri, fileNameAndExtension: String): String {
        // resolveInFolder throws IOException before anything is written if the name escapes the
        // folder.
        val file = resolveInFolder(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileNameAndExtension)
        // An existing file of the same name is truncated and overwritten. If the resolver returns
        // no stream, the file is left empty and its path is still returned.
        FileOutputStream(file).use { stream ->
            context.contentResolver.openInputStream(uri)?.copyTo(stream)
        }
        return file.absolutePath
    }

    /**
     * Canonical paths resolve ".." segments and symlinks, so a name such as "../../x.pdf" ends up
     * outside the folder and fails the prefix test, while "docs/a.pdf" stays under it.
     */
    @Throws(IOException::class)
    private fun resolveInFolder(folder: File?, fileName: String): File {
        val file = File(folder, fileName)
        val basePath = (folder ?: File("")).canonicalPath
        // Appending the separator stops a sibling folder sharing the prefix, such as Download2
        // next to Download, from passing. It also rejects a name that resolves to the folder
        // itself.
        if (!file.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
        return file
    }

    /**
     * Returns a two-entry list: the display name without its extension, then the extension. Both
     * entries are null when the uri is null or the query gives no cursor.
     */
    fun getFileNameAndFileExtension(context: Context, uri: Uri?): ArrayList<String?> {
        var cursor: Cursor? = null
        try {
            cursor =
                uri?.let {
                    context.contentResolver.query(
                        it,
                        arrayOf(OpenableColumns.DISPLAY_NAME),
                        null,
                        null,
                        null
                    )
                }
            val columnIndex = cursor?.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            cursor?.moveToFirst()

            val fileName = if (columnIndex != null && cursor != null) {
                cursor.getString(columnIndex)
            } else {
                null
            }

            // The extension is the text after the last dot, so "report.final.pdf" gives "pdf" and
            // the name before ".pdf" is "report.final". A name with no dot, such as "readme",
            // yields "readme" for both entries.
            val fileExt = fileName?.split(".")?.last()
            val fileNameWithoutExt = fileExt?.let { fileName.split(".$it")[0] }
            // Only the exact lowercase "jpg" is reported as "jpeg", so "photo.jpg" gives ["photo",
            // "jpeg"].
            return arrayListOf(fileNameWithoutExt, if(fileExt == "jpg") "jpeg" else fileExt)
        }finally {
            cursor?.close()
        }
    }

    /**
     * Lowercases with the default locale, unlike isAcceptedFileType, which uses Locale.ROOT; null
     * is never a PDF.
     */
    fun isPDFFile(fileExtension: String?): Boolean {
        if (fileExtension == null)
            return false

        return fileExtension.lowercase() == "pdf"
    }

    /**
     * Matching is case-insensitive, and both jpg/jpeg and tif/tiff are accepted; null falls to the
     * else branch and is rejected.
     */
    fun isAcceptedFileType(fileExtension: String?): Boolean {
        return when (fileExtension?.lowercase(Locale.ROOT)) {
            "pdf", "png", "jpeg", "jpg", "tiff", "tif", "gif" -> true
            else -> false
        }
    }

    /**
     * Reads OpenableColumns.SIZE from the first row and returns null only when the resolver gives
     * no cursor. The cursor is closed in finally whether or not the read succeeds.
     */
    fun getFileSize(context: Context, fileUri: Uri): Long? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(fileUri, null, null, null, null)
            val columnIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)
            cursor?.moveToFirst()
            return if (columnIndex != null && cursor != null)
                cursor.getLong(columnIndex)
            else
                null
        }finally {
            cursor?.close()
        }

    }

    /**
     * Any type containing "image", such as "image/png" or " IMAGE/JPEG ", maps to the image icon;
     * every other value, not only PDFs, gets the PDF icon.
     */
    fun getDrawableByFileType(fileType: String): Int {
        return if (fileType.lowercase(Locale.ROOT).trim().contains("image"))
            R.drawable.ic_image
        else
            R.drawable.ic_pdf
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Tries to turn a content or file uri into an absolute file-system path, returning null when
     * it cannot. Document uris from the external storage, downloads and media providers are
     * rewritten first. The resulting content uri is then queried for the MediaStore DATA column.
     */
    fun getPath(context: Context, uri: Uri): String? {
        var uriPath = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // For a docId such as "primary:Docs/a.pdf", the part after the first colon is
                // appended to the external storage root.
                val split = docId.split(":")
                return "${Environment.getExternalStorageDirectory()}/${split[1]}"
            } else if (isDownloadsDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A "raw:" document id carries the path itself, so
                // "raw:/storage/emulated/0/Download/a.pdf" returns
                // "/storage/emulated/0/Download/a.pdf".
                if (docId.contains("raw:")) {
                    return docId.replaceFirst("raw:", "")
                }
                // Any other downloads docId must be numeric, or null is returned.
                uriPath = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return null
                )
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A media id such as "image:42" selects the images table and the row with _id 42.
                // A type other than video, audio or image keeps the document uri but still applies
                // the _id selection.
                val split = docId.split(":")
                when (split[0]) {
                    "video" -> {
                        uriPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                    }
                    "audio" -> {
                        uriPath = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI


                    }
                    "image" -> {
                        uriPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                    }
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])

            }
        }

        // An exception from the query, including a missing DATA column, is printed and the method
        // falls through to return null. An empty cursor also yields null.
        if ("content".equals(uriPath.scheme, ignoreCase = true)) {
            try {
                context.contentResolver.query(
                    uriPath, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null
                )?.use { cursor -> if (cursor.moveToFirst()) {

                    val columnName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    return cursor.getString(columnName)
                }}
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if ("file".equals(uriPath.scheme, ignoreCase = true)) {
            // A file uri already holds the path, so no query is needed.
            val path = uriPath.path
            if (path != null) {
                return path
            }

        }
        return null
    }

    /**
     * Scales the bitmap into a fixed box and writes it as JPEG at quality 90 to path, replacing
     * any file there. It returns a file uri for the written file.
     */
    @Throws(FileNotFoundException::class)
    fun getImageCameraUri(bitmapImage: Bitmap, path: String): Uri {
        val originalWidth = bitmapImage.width
        val originalHeight = bitmapImage.height
        val width: Int
        val height: Int
        // A 4000x3000 landscape image becomes 1024x768, since 3000 / (4000 / 1024) = 768. A
        // 3000x4000 portrait image becomes 576x768, and a square image becomes 1024x768.
        if (originalWidth > originalHeight) {
            //Landscape
            width = 1024
            height = (originalHeight / (originalWidth / width.toFloat())).toInt()
        }
        else {
            //Portrait or square
            height = 768
            width = if (originalHeight > originalWidth)
                (originalWidth / (originalHeight / height.toFloat())).toInt()
            else
                1024
        }

        val newBitmap = createScaledBitmap(bitmapImage, width, height, true)

        val file = File(path)
        FileOutputStream(file).use { stream ->
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        }
        return file.toUri()
    }

    /**
     * Loads the whole body into memory with bytes() before writing it into the Downloads folder.
     * Any failure, including a rejected file name, returns null instead of throwing.
     */
    fun writeResponseBodyToDisk(
        context: Context,
        body: ResponseBody,
        filename: String
    ): File? {
        val file: File?
        return try {
            val filesDir: File? = context.getExternalFilesDir(DIRECTORY_DOWNLOADS)
            file = resolveInFolder(filesDir, filename)

            val out = file.outputStream()
            out.use { stream ->
                stream.write(body.bytes())
            }
            out.close()

            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes the Base64 payload as one line without wrapping, writes it into the Downloads folder
     * and opens it. A decode or write failure is printed, and no viewer is launched.
     */
    fun saveAndOpenFile(context: Context, base64FileString: String, fileName: String) {
        try {
            val file = resolveInFolder(context.getExternalFilesDir(DIRECTORY_DOWNLOADS), fileName)
            val fos = FileOutputStream(file)
            fos.use { it.write(Base64.decode(base64FileString,Base64.NO_WRAP)) }
            fos.close()
            openFile(context,file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openFile(context: Context, fileToOpen: File) {
        try {
            // The authority must match a FileProvider declared with a path that covers the file.
            // Otherwise getUriForFile throws, and the exception is printed.
            val uri = FileProvider.getUriForFile(
                context, "com.lorrivia.mobile.edistribuzione.provider",
                fileToOpen
            )
            // The MIME type is chosen by a substring anywhere in the full path, with the first
            // match winning in the order pdf, gif, jpeg, png, tiff. Any ".tiff" path already
            // matches the ".tif" test.
            val intent =
                Intent(Intent.ACTION_VIEW)

            // Pick the MIME type from the file extension, so Android knows
            // which application can open the file
            if (fileToOpen.toString().contains(".pdf")) {
                // PDF file
                intent.setDataAndType(uri, "application/pdf")
            } else if (fileToOpen.toString().contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif")
            } else if (fileToOpen.toString().contains(".jpg") || fileToOpen.toString()
                    .contains(".jpeg")
            ) {
                // JPG file
                intent.setDataAndType(uri, "image/jpeg")
            } else if (fileToOpen.toString().contains(".png")) {
                // PNG file
                intent.setDataAndType(uri, "image/png")
            } else if (fileToOpen.toString().contains(".tif") || fileToOpen.toString()
                    .contains(".tiff")
            ) {
                // TIFF file
                intent.setDataAndType(uri, "image/tiff")
            } else {
                intent.setDataAndType(uri, "*/*")
            }
            // The read grant lets the receiving app open the content uri, and
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. If no app
            // handles the intent, the exception is printed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
