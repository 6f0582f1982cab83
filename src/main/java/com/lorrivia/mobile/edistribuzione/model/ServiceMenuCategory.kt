/*
 * Makes a service menu category Parcelable. The three nullable strings are written in field order,
 * followed by the optional alphaOrder flag. Creator reads them back in that same order.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class ServiceMenuCategory(
        var alias: String? = null,
        var title: String? = null,
        var description: String? = null,
        var alphaOrder: Boolean? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(alias)
      writeString(title)
      writeString(description)
      // A null flag writes a single 0. Otherwise the helper is called with marker 1, and reading
      // then expects a non-zero marker followed by an int that is non-zero for true.
      alphaOrder?.let { DemolitionGripHelpers.writeBooleanParcel(this, 1, it) } ?: writeInt(0)
    }
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceMenuCategory> = Creator()
  }

  class Creator : Parcelable.Creator<ServiceMenuCategory> {
    // a leading 0 marks a null value
    override fun createFromParcel(parcel: Parcel): ServiceMenuCategory = ServiceMenuCategory(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
          // For example, ints 1 then 0 give false, and 1 then 5 give true; a single 0 gives null
          // and reads nothing more.
          when (it) {
            0 -> null
            else -> parcel.readInt() != 0
          }
        }
    )

    override fun newArray(size: Int): Array<ServiceMenuCategory?> = arrayOfNulls(size)
  }
}
