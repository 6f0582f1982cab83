/*
 * Holds the metadata of one request attachment, such as document and version ids, file details,
 * category, state and upload type, and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so adding or moving a field means changing both sides together.
 * Enum fields are written as their constant names. Nullable fields that are not strings are
 * written after an int presence flag.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * All fields are mutable and default to null, so an instance can be created empty and filled in
 * step by step.
 */
data class OtherRequestsRequestAttachment(
    var contentDocumentID: String? = null,
    var contentVersionID: String? = null,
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

    // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        contentDocumentID = parcel.readString(),
        contentVersionID = parcel.readString(),
        fileTitle = parcel.readString(),
        fileType = parcel.readString(),
        fileName = parcel.readString(),
        fileSize = parcel.readString(),
        fileTypology = if (parcel.readInt() == 0) null else
            AttachmentFileTypology.valueOf(parcel.readString()!!),
        filePath = parcel.readString(),
        category = if (parcel.readInt() == 0) null else
            parcel.readInt(),
        toRemove = parcel.readString(),
        state = if (parcel.readInt() == 0) null else AttachmentState.valueOf(parcel.readString()!!),
        isMandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        hide = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        uploadType = if (parcel.readInt() == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!)
    ) {
    }

    /**
     * The write order here matches the secondary constructor field for field. Strings use Parcel's
     * own null handling, so they need no flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        // For example, a null fileTypology writes only 0, and the reader then skips the name. A
        // value writes 1 and then its name, which valueOf maps back to the constant and which
        // throws if no constant has that name.
        if (fileTypology == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(fileTypology!!.name)
        }
        parcel.writeString(filePath)
        // The constructor reads a flag and then an int here, so for a non-null category the helper
        // call has to write that pair.
        if (category == null) parcel.writeInt(0) else
            DemolitionGripHelpers.writeIntegerParcel(parcel, 1, category)
        parcel.writeString(toRemove)
        if (state == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(state!!.name)
        }
        // Both booleans are read back as a flag and then an int, where any nonzero int means true.
        if (isMandatory == null) parcel.writeInt(0) else
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, isMandatory)
        if (hide == null) parcel.writeInt(0) else
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, hide)
        if (uploadType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(uploadType!!.name)
        }
    }

    /**
     * Returns 0, declaring that the flattened contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild single instances and typed arrays when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<OtherRequestsRequestAttachment> {

        override fun createFromParcel(parcel: Parcel): OtherRequestsRequestAttachment {
            return OtherRequestsRequestAttachment(parcel)
        }

        override fun newArray(size: Int): Array<OtherRequestsRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
