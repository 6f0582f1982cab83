/*
 * Defines an attachment record that Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Strings are written directly. Enum, Int and Boolean fields are each preceded
 * by an int marker: 0 means null, and 1 means a value follows. Enums are stored by their name and
 * restored with valueOf.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class PowerDecreaseRequestAttachment(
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

    /**
     * The write order must match the read order in createFromParcel exactly, so a change on one
     * side needs the same change on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentDocumentID)
        parcel.writeString(contentVersionID)
        parcel.writeString(fileTitle)
        parcel.writeString(fileType)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        // A null typology writes only 0, while ELECTRIC would write 1 followed by the string
        // "ELECTRIC".
        if(fileTypology == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(fileTypology?.name)
        }
        parcel.writeString(filePath)
        // Copying the property to a local val lets Kotlin smart-cast it to a non-null Int.
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            // At this slot the reader expects the marker followed by an int value, so the helper's
            // output has to produce exactly that pair.
            DemolitionGripHelpers.writeIntegerParcel(parcel, 1, category)
        }
        parcel.writeString(toRemove)
        if(state == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeString(state?.name)
        }
        val isMandatory = this.isMandatory
        if (isMandatory == null) {
            parcel.writeInt(0)
        } else {
            // The reader treats any nonzero int after the marker as true.
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, isMandatory)
        }
        val hide = this.hide
        if (hide == null) {
            parcel.writeInt(0)
        } else {
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, hide)
        }
        if(uploadType == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeString(uploadType?.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PowerDecreaseRequestAttachment> {
        override fun createFromParcel(parcel: Parcel): PowerDecreaseRequestAttachment {
            // A marked enum slot whose name string is null throws at the `!!`, and an unknown name
            // makes valueOf throw IllegalArgumentException.
            return PowerDecreaseRequestAttachment(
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
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else AttachmentUploadType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PowerDecreaseRequestAttachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerDecreaseRequestAttachment> = Creator()
    }

}
