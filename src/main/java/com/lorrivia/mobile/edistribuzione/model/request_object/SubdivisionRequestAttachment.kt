/*
 * Holds one attachment's metadata (document and version identifiers, file details, typology,
 * state, flags, link offsets and upload type) and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in constructor order, and
 * Creator.createFromParcel rebuilds an instance by reading them back in that same order. Strings
 * are written directly. Nullable enums, ints and booleans are preceded by an int flag, 0 for null
 * and 1 for present, so both methods must stay in step whenever a field is added or moved.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class SubdivisionRequestAttachment (
    var contentDocumentID: String? = null,
    var contentVersionID: String? = null,
    var fileTitle : String? = null,
    var fileType : String? = null,
    var fileName : String? = null,
    var fileSize : String? = null,
    var fileTypology: AttachmentFileTypology? = null,
    var filePath : String? = null,
    var category: Int? = null,
    var toRemove: String? = null,
    var state: AttachmentState? = null,
    var isMandatory: Boolean? = null,
    var hide: Boolean? = null,
    var url: String? = null,
    var firstLinkedChar: Int? = null,
    var lastLinkedChar: Int? = null,
    var uploadType: AttachmentUploadType? = null
) : Parcelable {

    /**
     * Writes the fields in the exact order of the constructor parameters, because createFromParcel
     * passes its reads positionally into that constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        // Enums travel as their name after a 1 flag, so renaming a constant breaks reading data
        // parcelled under the old name, since valueOf throws on an unknown name.
        if(fileTypology== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(fileTypology!!.name)
        }
        parcel.writeString(filePath)
        // The reader expects a flag followed by the int; for example, category 5 is read back as
        // flag 1 then 5, while null writes only 0 and nothing else is read for it.
        if(category== null) parcel.writeInt(0)
        else DemolitionGripHelpers.writeIntegerParcel(parcel, 1, category)
        parcel.writeString(toRemove)
        if(state== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(state!!.name)
        }
        // On reading, a value int of 0 becomes false and any other value becomes true.
        if(isMandatory== null) parcel.writeInt(0)
        else DemolitionGripHelpers.writeBooleanParcel(parcel, 1, isMandatory)
        if(hide== null) parcel.writeInt(0)
        else DemolitionGripHelpers.writeBooleanParcel(parcel, 1, hide)
        parcel.writeString(url)
        if(firstLinkedChar== null) parcel.writeInt(0)
        else DemolitionGripHelpers.writeIntegerParcel(parcel, 1, firstLinkedChar)
        if(lastLinkedChar== null) parcel.writeInt(0)
        else DemolitionGripHelpers.writeIntegerParcel(parcel, 1, lastLinkedChar)
        if(uploadType== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(uploadType!!.name)
        }
    }

    /**
     * 0 states that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubdivisionRequestAttachment> {
        /**
         * Kotlin evaluates the arguments left to right, and each conditional reads its flag before
         * deciding whether to read a value, which keeps the cursor aligned with what writeToParcel
         * wrote.
         */
        override fun createFromParcel(parcel: Parcel): SubdivisionRequestAttachment {
            return SubdivisionRequestAttachment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0 ) null else AttachmentFileTypology.valueOf(parcel.readString()!!),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AttachmentState.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling arrays of attachments.
         */
        override fun newArray(size: Int): Array<SubdivisionRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubdivisionRequestAttachment> = Creator()
    }
}
