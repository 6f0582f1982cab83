/*
 * Holds the fields of a power-decrease request draft and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the thirteen properties in declaration order, and
 * Creator.createFromParcel rebuilds the object by reading them back in that same order, so the two
 * lists must change together. Strings go straight through writeString and readString. The three
 * nullable Boolean properties are written as an int presence marker followed by the value. equals,
 * hashCode and toString are written out by hand and cover every property.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Every property is a nullable var that defaults to null, so an empty instance is valid and any
 * field may be absent after a parcel round trip.
 */
data class PowerDecreaseSPIDRequest(
    var draftID: String? = null,
    var pod: String? = null,
    var address: String? = null,
    var requestPower: String? = null,
    var switchLiftPeople: Boolean? = null,
    var connectionContributionLossFlag: Boolean? = null,
    var reference: String? = null,
    var telephoneReference: String? = null,
    var switchCustomerPresence: Boolean? = null,
    var notes: String? = null,
    var status: String? = null,
    var sendDate: String? = null,
    var lastModifiedDate: String? = null
): Parcelable {

    /**
     * The parcel carries no field names, so each read here must sit at the same position as the
     * matching write in writeToParcel.
     */
    class Creator : Parcelable.Creator<PowerDecreaseSPIDRequest> {
        // Nullable booleans are stored as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): PowerDecreaseSPIDRequest {
            // Constructor arguments are positional, so this order is both the parcel order and the
            // declaration order. For a Boolean, a leading 0 gives null and no second int is read.
            // A nonzero lead is followed by a second int, where 0 means false and anything else
            // means true, e.g. 1 then 0 yields false.
            return PowerDecreaseSPIDRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PowerDecreaseSPIDRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerDecreaseSPIDRequest> = Creator()
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null Boolean is written as a single 0. A non-null one goes to the helper with 1 as the
     * presence marker, and the helper's output must be the two ints that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.draftID)
        parcel.writeString(this.pod)
        parcel.writeString(this.address)
        parcel.writeString(this.requestPower)

        when(val switchLiftPeople = this.switchLiftPeople) {
            null -> parcel.writeInt(0)
            else -> DemolitionGripHelpers.writeBooleanParcel(parcel, 1, switchLiftPeople)
        }

        when(val connectionContributionLossFlag = this.connectionContributionLossFlag) {
            null -> parcel.writeInt(0)
            else -> DemolitionGripHelpers.writeBooleanParcel(parcel, 1, connectionContributionLossFlag)
        }

        parcel.writeString(this.reference)
        parcel.writeString(this.telephoneReference)

        when(val switchCustomerPresence = this.switchCustomerPresence) {
            null -> parcel.writeInt(0)
            else -> DemolitionGripHelpers.writeBooleanParcel(parcel, 1, switchCustomerPresence)
        }

        parcel.writeString(this.notes)
        parcel.writeString(this.status)
        parcel.writeString(this.sendDate)
        parcel.writeString(this.lastModifiedDate)
    }

    override fun toString(): String {

        return "PowerDecreaseSPIDRequest(" +
            "draftID=$draftID, pod=$pod, address=$address, requestPower=$requestPower, switchLiftPeople=$switchLiftPeople," +
                    " connectionContributionLossFlag=$connectionContributionLossFlag, reference=$reference, telephoneReference=$telephoneReference," +
                    " switchCustomerPresence=$switchCustomerPresence," +
                    " notes=$notes, status=$status, sendDate=$sendDate, lastModifiedDate=$lastModifiedDate" +
            ")"
    }

    /**
     * Instances are equal only when all thirteen properties match by ==, which treats two nulls as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PowerDecreaseSPIDRequest -> false
            else -> {
                // The negated OR is the same as requiring draftID, pod and address each to be
                // equal.
                !(this.draftID != other.draftID || this.pod != other.pod || this.address != other.address) &&
                        this.requestPower == other.requestPower &&
                        this.switchLiftPeople == other.switchLiftPeople &&
                        this.connectionContributionLossFlag == other.connectionContributionLossFlag &&
                        this.reference == other.reference && this.telephoneReference == other.telephoneReference &&
                        this.switchCustomerPresence == other.switchCustomerPresence &&
                        this.notes == other.notes && this.status == other.status &&
                        this.sendDate == other.sendDate && this.lastModifiedDate == other.lastModifiedDate
            }
        }
    }

    /**
     * Folds every property into the result with multiplier 31, using 0 for null, so objects that
     * equals treats as equal get the same hash. If only draftID is set, with hash h, each of the
     * twelve later steps multiplies by 31 and adds 0, giving h·31^12 with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = draftID?.hashCode() ?: 0
        result = 31 * result + (pod?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (requestPower?.hashCode() ?: 0)
        result = 31 * result + (switchLiftPeople?.hashCode() ?: 0)
        result = 31 * result + (connectionContributionLossFlag?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (telephoneReference?.hashCode() ?: 0)
        result = 31 * result + (switchCustomerPresence?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (sendDate?.hashCode() ?: 0)
        result = 31 * result + (lastModifiedDate?.hashCode() ?: 0)
        return result
    }
}
