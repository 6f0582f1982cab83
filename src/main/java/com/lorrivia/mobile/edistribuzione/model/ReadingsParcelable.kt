/*
 * Carries one meter reading across Android Parcels and builds lists of them from two server
 * response types. The two extension functions map each response item to one instance. Readings
 * built from ReadingsResponse get publishedSlot, and readings built from
 * ReadingsProductionInputResponse get validatedSlotsResponse, with the other list left null.
 * writeToParcel and CREATOR.createFromParcel mirror each other field by field, so any added or
 * reordered field must change both. Instances sort by readingDate through compareTo.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse

import java.text.SimpleDateFormat
import java.util.Locale

data class ReadingsParcelable(
    val podId: String? = null,
    val readingDate: String? = null,
    val publishedSlot: List<PublishedSlotResponseParcelable>? = null,
    val validatedSlotsResponse: List<ValidatedSlotsResponseParcelable>? = null,
    val isConsumptionReal: Boolean? = null,
    var meterCode: String? = null,
    var meterSerialNumber: String? = null,
    var publishingTs: String? = null,
    var measType: String? = null,
    var validFrom: String? = null
) : Parcelable, Comparable<ReadingsParcelable> {

    /**
     * Declared in the class body, so each instance gets its own formatter, and it is left out of
     * equals, hashCode, copy and the generated toString. parse reads from the start of the string,
     * so only a leading yyyy-MM-dd is needed.
     */
    private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)

    override fun compareTo(other: ReadingsParcelable): Int {
        // Ordering is by calendar day. A null readingDate on either side throws
        // NullPointerException, and text not starting with yyyy-MM-dd throws ParseException, so a
        // list sorts only when every reading has a valid date.
        val date1 = serverDateFormat.parse(readingDate!!)!!
        val date2 = serverDateFormat.parse(other.readingDate!!)
        return date1.compareTo(date2)
    }

    override fun toString(): String {
        return "ReadingsParcelable(podId=$podId, readingDate=$readingDate, publishedSlot=$publishedSlot, validatedSlotsResponse=$validatedSlotsResponse, isConsumptionReal=$isConsumptionReal, meterCode=$meterCode, meterSerialNumber=$meterSerialNumber, publishingTs=$publishingTs, measType=$measType, validFrom=$validFrom)"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 for present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(podId)
        parcel.writeString(readingDate)
        if (publishedSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(publishedSlot.size)
            for (item in publishedSlot) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (validatedSlotsResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validatedSlotsResponse.size)
            for (item in validatedSlotsResponse) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The reader treats a 0 as null and otherwise reads one more int, with nonzero meaning
        // true, so the helper call must write the flag 1 followed by that int.
        if (isConsumptionReal == null) {
            parcel.writeInt(0)
        } else {
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, isConsumptionReal)
        }
        // Strings need no presence flag because writeString records null itself.
        parcel.writeString(meterCode)
        parcel.writeString(meterSerialNumber)
        parcel.writeString(publishingTs)
        parcel.writeString(measType)
        parcel.writeString(validFrom)
    }

    companion object CREATOR : Parcelable.Creator<ReadingsParcelable> {
        override fun createFromParcel(parcel: Parcel): ReadingsParcelable {
            val podId: String? = parcel.readString()
            val readingDate: String? = parcel.readString()
            // Each list is read as the flag, then the size, then that many items; a flag of 0
            // means no size or items follow.
            val publishedSlot = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PublishedSlotResponseParcelable>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<PublishedSlotResponseParcelable>().createFromParcel(parcel))
                    }
                }
            }
            val validatedSlotsResponse = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ValidatedSlotsResponseParcelable>(size).apply {
                    repeat(size) {
                        add(ValidatedSlotsResponseParcelable.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val isConsumptionReal: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val meterCode: String? = parcel.readString()
            val meterSerialNumber: String? = parcel.readString()
            val publishingTs: String? = parcel.readString()
            val measType: String? = parcel.readString()
            val validFrom: String? = parcel.readString()

            return ReadingsParcelable(
                podId, readingDate, publishedSlot, validatedSlotsResponse, isConsumptionReal,
                meterCode, meterSerialNumber, publishingTs, measType, validFrom
            )
        }

        override fun newArray(size: Int): Array<ReadingsParcelable?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * podId comes from the response itself, so every reading in the result shares it, while the
 * production mapping takes podId from each item. validatedSlotsResponse and validFrom stay null
 * here.
 */
fun ReadingsResponse.toParcelable(): ArrayList<ReadingsParcelable> {
  return this.items.map {
    ReadingsParcelable(
      podId = this.podId,
      readingDate = it.readingDate,
      publishedSlot = it.publishedSlotResponse.map {
        PublishedSlotResponseParcelable(
          magnitude = it.magnitude,
          slotId = it.slotId,
          value = it.value,
          activeEnergyF1 = it.activeEnergyF1,
          activeEnergyF2 = it.activeEnergyF2,
          activeEnergyF3 = it.activeEnergyF3
        )
      },
      validatedSlotsResponse = null,
      isConsumptionReal = it.isConsumptionReal,
      meterCode = it.meterCode,
      meterSerialNumber = it.meterSerialNumber,
      publishingTs = it.publishingInfoResponse?.publishingTs,
      measType = it.publishingInfoResponse?.measType,
      validFrom = null
    )
  }.toCollection(ArrayList())
}

/**
 * Fills validatedSlotsResponse and validFrom, and leaves publishedSlot, isConsumptionReal,
 * publishingTs and measType null. An empty items list yields an empty ArrayList.
 */
fun ReadingsProductionInputResponse.toParcelable(): ArrayList<ReadingsParcelable> {
  return this.items.map {
    ReadingsParcelable(
      podId = it.podId,
      readingDate = it.readingDate,
      publishedSlot = null,
      validatedSlotsResponse = it.validatedSlotsResponse.map {
        // This inner it refers to each validated slot, not to the reading item.
        ValidatedSlotsResponseParcelable(
          magnitude = it.magnitude,
          slotId = it.slotId,
          value = it.value,
          eattn1 = it.eattn1,
          eattn2 = it.eattn2,
          eattn3 = it.eattn3
        )
      },
      isConsumptionReal = null,
      meterCode = it.meterCode,
      meterSerialNumber = it.meterSerialNumber,
      publishingTs = null,
      measType = null,
      validFrom = it.validateMeasureInfoResponse?.validFrom
    )
  }.toCollection(ArrayList())
}
