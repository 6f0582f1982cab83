/*
 * Carries one attachment's metadata (identifiers, file details, typology, state, flags and upload
 * type) between Android components by flattening it into a Parcel and rebuilding it. writeToParcel
 * and the Parcel constructor form a pair: the constructor reads values in exactly the order they
 * are written. Each nullable enum and Boolean is preceded by an int flag, 0 for null, so the
 * reader knows whether a value follows.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class RequestTracedImplantsRequestAttachment(
    var contentDocumentID: String? = null,
    var contentVersionID: String? = null,
    var fileTitle: String? = null,
    var fileType: String? = null,
    var fileName: String? = null,
    var fileSize: String? = null,
    var fileTypology: AttachmentFileTypology? = null,
    var filePath: String? = null,
    var toRemove: String? = null,
    var state: AttachmentState? = null,
    var isMandatory: Boolean? = null,
    var hide: Boolean? = null,
    var uploadType: AttachmentUploadType? = null,
) : Parcelable {

    /**
     * For each flagged field, a 0 gives null without reading further. Otherwise an enum is rebuilt
     * from its name with valueOf, and a Boolean from a second int where any nonzero value means
     * true. Adding a field means changing both sides at the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AttachmentFileTypology.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AttachmentState.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!)
    ) {
    }

    /**
     * Plain strings go through writeString, which records null by itself, so only the enums and
     * Booleans need an extra flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        if (fileTypology == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(fileTypology?.name)
        }

        parcel.writeString(filePath)
        parcel.writeString(toRemove)

        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state?.name)
        }
        if (isMandatory == null) {
            parcel.writeInt(0)
        } else {
            // The constructor reads back a presence int and then a value int, so this helper call
            // must leave that pair in the Parcel.
            isMandatory?.let { DemolitionGripHelpers.writeBooleanParcel(parcel, 1, it) }
        }
        if (hide == null) {
            parcel.writeInt(0)
        } else {
            hide?.let { DemolitionGripHelpers.writeBooleanParcel(parcel, 1, it) }
        }
        if (uploadType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(uploadType?.name)
        }

    }

    /**
     * Only strings and ints are written, with no file descriptors, so no content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform calls createFromParcel to rebuild single instances and newArray for all-null
     * arrays it fills afterwards.
     */
    companion object CREATOR : Parcelable.Creator<RequestTracedImplantsRequestAttachment> {
        override fun createFromParcel(parcel: Parcel): RequestTracedImplantsRequestAttachment {
            return RequestTracedImplantsRequestAttachment(parcel)
        }

        override fun newArray(size: Int): Array<RequestTracedImplantsRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
