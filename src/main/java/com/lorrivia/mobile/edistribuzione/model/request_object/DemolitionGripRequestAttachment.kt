/*
 * Carries one attachment's metadata and moves it between Android components through a Parcel.
 * Strings are written directly, while each nullable enum, number and boolean is written as a
 * presence flag, 0 for null or 1 for set, followed by its value only when set. Enums travel by
 * constant name and are rebuilt with valueOf. createFromParcel must read fields in exactly the
 * order writeToParcel writes them, so any field added, removed or reordered has to change both
 * sides together.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

data class DemolitionGripRequestAttachment(
    var contentDocumentID: String? = null,
    var contentVersionID: String? =null,
    var fileTitle: String? = null,
    var fileType: String? = null,
    var fileName: String? = null,
    var fileSize: String? = null,
    var fileTypology: AttachmentFileTypology? = null,
    var filePath: String? = null,
    var category: Int? = null,
    var toRemove: String? = null,
    var state: AttachmentState? = null,
    var isMandatory: Boolean? = null,
    var hide: Boolean? = null,
    var uploadType: AttachmentUploadType? = null
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes the static field Parcelable requires to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<DemolitionGripRequestAttachment> {
        override fun createFromParcel(parcel: Parcel): DemolitionGripRequestAttachment {
            // Each presence flag is read before its value; with flag 0 nothing more is consumed
            // for that field, and an enum name that no longer matches a constant makes valueOf
            // throw.
            return DemolitionGripRequestAttachment(
                contentDocumentID = parcel.readString(),
                contentVersionID = parcel.readString(),
                fileTitle = parcel.readString(),
                fileType = parcel.readString(),
                fileName = parcel.readString(),
                fileSize = parcel.readString(),
                fileTypology = parcel.readInt().let { if(it == 0) null else AttachmentFileTypology.valueOf(parcel.readString()!!) },
                filePath = parcel.readString(),
                category = parcel.readInt().let { if(it == 0) null else parcel.readInt() },
                toRemove = parcel.readString(),
                state = parcel.readInt().let { if (it == 0) null else AttachmentState.valueOf(parcel.readString()!!) },
                isMandatory = parcel.readInt().let { if(it == 0) null else (parcel.readInt() != 0) },
                hide = parcel.readInt().let { if(it == 0) null else (parcel.readInt() != 0) },
                uploadType = parcel.readInt().let { if(it == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<DemolitionGripRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        if(null == fileTypology) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(fileTypology!!.name)
        }
        parcel.writeString(filePath)
        if(null == category) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For category 5 this writes 1 then 5; for a null category it writes only 0.
            parcel.writeInt(category!!)
        }
        parcel.writeString(toRemove)
        if(null == state) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state!!.name)
        }
        // Booleans take two ints when set: false writes 1 then 0, true writes 1 then 1.
        if(null == isMandatory) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (if (isMandatory!!) parcel.writeInt(1) else parcel.writeInt(0))
        }
        if(null == hide) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (if (hide!!) parcel.writeInt(1) else parcel.writeInt(0))
        }
        // This is the last field written, so the reader's uploadType read must also come last.
        if(null == uploadType) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(uploadType!!.name)
        }
    }
}
