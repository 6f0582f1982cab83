/*
 * Makes a menu of categories and items transferable through an Android Parcel. writeToParcel
 * stores each list as an int count followed by its entries, and each entry writes itself. Creator
 * reads the counts and entries back in the same order, so categories always come before menu in
 * the stream.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceMenu(var categories: List<ServiceMenuCategory> = emptyList(), var menu: List<ServiceMenuItem> = emptyList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeInt(categories.size)
        categories.forEach { it.writeToParcel(this, flags) }
        writeInt(menu.size)
        menu.forEach { it.writeToParcel(this, flags) }
      }
    }

    override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceMenu> = Creator()
  }

  class Creator : Parcelable.Creator<ServiceMenu> {
    // each list is stored as its size followed by its items
    override fun createFromParcel(parcel: Parcel): ServiceMenu = ServiceMenu(
      parcel.readInt().let { size ->
        ArrayList<ServiceMenuCategory>(size).also {
          // Entries are decoded with ServiceMenuCategory.CREATOR, which must read exactly what
          // that class's writeToParcel wrote, or the menu list that follows is read from the wrong
          // position.
          repeat(size) { _ -> it.add(ServiceMenuCategory.CREATOR.createFromParcel(parcel)) }
        }
      },
      parcel.readInt().let { size ->
        ArrayList<ServiceMenuItem>(size).also {
          repeat(size) { _ -> it.add(ServiceMenuItem.CREATOR.createFromParcel(parcel)) }
        }
      }
    )

    override fun newArray(size: Int): Array<ServiceMenu?> = arrayOfNulls(size)
  }
}
