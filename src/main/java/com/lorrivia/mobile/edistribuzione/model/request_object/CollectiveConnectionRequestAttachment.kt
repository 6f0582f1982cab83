/*
 * Holds the metadata of one attached file for a collective connection request and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens all seventeen properties in
 * declaration order. Creator.createFromParcel rebuilds the object by reading them back in exactly
 * that order through the primary constructor, so both sides must change together. Strings are
 * written directly, while each nullable enum, Int and Boolean is preceded by an int presence flag,
 * where 0 means null. The CREATOR field exposes a Creator instance under the name the platform
 * looks for.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Information of an attached file.
 */
data class CollectiveConnectionRequestAttachment(
    var contentDocumentID : String? = null,
    var contentVersionID : String? = null,
    var fileTitle : String? = null,
    var fileType : String? = null,
    var fileName : String? = null,
    var fileSize : String? = null,
    var fileTypology : AttachmentFileTypology? = null,
    var filePath : String? = null,
    var category : Int? = null,
    var toRemove : String? = null,
    var state : AttachmentState? = null,
    var isMandatory : Boolean? = null,
    var hide : Boolean? = null,
    var url: String? = null,
    var firstLinkedChar: Int? = null,
    var lastLinkedChar: Int? = null,
    var uploadType: AttachmentUploadType? = null
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel; adding a property in
     * only one place shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        // Enums are stored by name rather than ordinal, behind a flag: a null typology writes only
        // 0, otherwise 1 and then the name, which the reader turns back into a constant with
        // valueOf.
        fileTypology.let { typology ->
            if (typology == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(typology.name)
            }
        }
        parcel.writeString(filePath)
        category.let { intCategory ->
            if (intCategory == null) {
                parcel.writeInt(0)
            } else {
                // The reader expects flag 1 followed by the int itself, so the helper receives
                // both the flag and the value; for a category of 7 the reader consumes 1, then 7.
                DemolitionGripHelpers.writeIntegerParcel(parcel, 1, intCategory)
            }
        }
        parcel.writeString(toRemove)
        state.let { stateAttachment ->
            if (stateAttachment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(stateAttachment.name)
            }
        }
        // The reader takes the flag and then treats any non-zero int as true, so null, false and
        // true stay distinct.
        isMandatory.let { boolean ->
            if (boolean == null) {
                parcel.writeInt(0)
            } else {
                DemolitionGripHelpers.writeBooleanParcel(parcel, 1, boolean)
            }
        }
        hide.let { boolean ->
            if (boolean == null) {
                parcel.writeInt(0)
            } else {
                DemolitionGripHelpers.writeBooleanParcel(parcel, 1, boolean)
            }
        }
        parcel.writeString(url)
        // Uses the same flag-then-int layout as category; a null bound writes a single 0 and reads
        // back as null.
        firstLinkedChar.let { firstLinkedChar ->
            if (firstLinkedChar == null){
                parcel.writeInt(0)
            } else {
                DemolitionGripHelpers.writeIntegerParcel(parcel, 1, firstLinkedChar)
            }
        }
        lastLinkedChar.let { lastLinkedChar ->
            if (lastLinkedChar == null){
                parcel.writeInt(0)
            } else {
                DemolitionGripHelpers.writeIntegerParcel(parcel, 1, lastLinkedChar)
            }
        }
        uploadType.let {uploadType ->
            if (uploadType == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(uploadType.name)
            }
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CollectiveConnectionRequestAttachment> {
        override fun createFromParcel(parcel: Parcel): CollectiveConnectionRequestAttachment {
            // Each readInt() == 0 check consumes a presence flag before deciding whether to read a
            // value; valueOf throws IllegalArgumentException if a stored name no longer matches an
            // enum constant.
            return CollectiveConnectionRequestAttachment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AttachmentFileTypology.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AttachmentState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls for the platform to fill when it unparcels arrays of
         * attachments.
         */
        override fun newArray(size: Int): Array<CollectiveConnectionRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectiveConnectionRequestAttachment> = Creator()
    }
}
