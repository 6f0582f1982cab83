/*
 * Carries an optional POD code and an optional matricola string, with hand-written Parcelable
 * support so they can be passed between Android components.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

class ProdottaPodSpinnerItemView(val pod: String? = null, val matricola: String? = null) : Parcelable {
	companion object CREATOR : Parcelable.Creator<ProdottaPodSpinnerItemView> {
		/**
		 * The fields are read back in the same order writeToParcel writes them, pod first and then
		 * matricola; swapping either side would exchange the two values.
		 */
		override fun createFromParcel(parcel: Parcel): ProdottaPodSpinnerItemView {
			return ProdottaPodSpinnerItemView(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ProdottaPodSpinnerItemView?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Returns 0 because there are no file descriptors among the contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(pod)
		parcel.writeString(matricola)
	}
}
