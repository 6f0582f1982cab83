/*
 * Holds a meter's codice and matricola, the previous pair, a replacement date string and a list of
 * spinner items, and flattens them into an Android Parcel so they can pass between components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, or every
 * later read takes the wrong value.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class ReadingsInfo(
    val codice: String? = null,
    val matricola: String? = null,
    val dataDiSustituzione: String? = null,
    val codiceOld: String? = null,
    val matricolaOld: String? = null,
    val prodottaPodItemViewList: ArrayList<ProdottaPodSpinnerItemView> = ArrayList()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codice)
        parcel.writeString(matricola)
        parcel.writeString(dataDiSustituzione)
        parcel.writeString(codiceOld)
        parcel.writeString(matricolaOld)
        // The list goes out as its size followed by each item written inline with no class tag, so
        // an empty list writes only 0 and reads back as an empty list.
        parcel.writeInt(prodottaPodItemViewList.size)
        for (view in prodottaPodItemViewList) {
            view.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadingsInfo> {
        override fun createFromParcel(parcel: Parcel): ReadingsInfo {
            val codice: String? = parcel.readString()
            val matricola: String? = parcel.readString()
            val dataDiSustituzione: String? = parcel.readString()
            val codiceOld: String? = parcel.readString()
            val matricolaOld: String? = parcel.readString()
            val size = parcel.readInt()
            val prodottaPodItemViewList = ArrayList<ProdottaPodSpinnerItemView>(size)
            repeat(size) {
                // Items are rebuilt with ProdottaPodSpinnerItemView's own creator, which must
                // consume exactly what that class's writeToParcel produced, or the reads that
                // follow drift out of step.
                prodottaPodItemViewList.add(ProdottaPodSpinnerItemView.CREATOR.createFromParcel(parcel))
            }
            return ReadingsInfo(codice, matricola, dataDiSustituzione, codiceOld, matricolaOld, prodottaPodItemViewList)
        }

        override fun newArray(size: Int): Array<ReadingsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
