/*
 * Makes feedback settings Parcelable, holding four optional values and two nullable strings.
 * writeToParcel writes the fields in declaration order. Each nullable flag or number becomes a 0
 * when null, or a helper call with marker 1 otherwise. Creator follows the same order: it reads a
 * marker int and, only when that marker is non-zero, a second int holding the value.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class ServiceMenuFeedback(
        var enabled: Boolean? = null,
        var scope: String? = null,
        var autoAppear: Boolean? = null,
        var autoAppearTime: Int? = null,
        var process: String? = null,
        var showNotification: Boolean? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      enabled?.let { DemolitionGripHelpers.writeBooleanParcel(this, 1, it) } ?: writeInt(0)
      writeString(scope)
      autoAppear?.let { DemolitionGripHelpers.writeBooleanParcel(this, 1, it) } ?: writeInt(0)
      // autoAppearTime goes through the integer helper, so its reader returns the second int
      // unchanged instead of comparing it with zero.
      autoAppearTime?.let { DemolitionGripHelpers.writeIntegerParcel(this, 1, it) } ?: writeInt(0)
      writeString(process)
      showNotification?.let { DemolitionGripHelpers.writeBooleanParcel(this, 1, it) } ?: writeInt(0)
    }
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceMenuFeedback> = Creator()
  }

  class Creator : Parcelable.Creator<ServiceMenuFeedback> {
    // a leading 0 marks a null value
    override fun createFromParcel(parcel: Parcel): ServiceMenuFeedback = ServiceMenuFeedback(
        parcel.readInt().let {
          when (it) {
            0 -> null
            else -> parcel.readInt() != 0
          }
        },
        parcel.readString(),
        parcel.readInt().let {
          when (it) {
            0 -> null
            else -> parcel.readInt() != 0
          }
        },
        parcel.readInt().let {
          when (it) {
            // For example, ints 1 then 30 give an autoAppearTime of 30, and a single 0 gives null.
            0 -> null
            else -> parcel.readInt()
          }
        },
        parcel.readString(),
        parcel.readInt().let {
          when (it) {
            0 -> null
            else -> parcel.readInt() != 0
          }
        }
    )

    /**
     * Returns an array of the given size filled with nulls.
     */
    override fun newArray(size: Int): Array<ServiceMenuFeedback?> = arrayOfNulls(size)
  }
}
