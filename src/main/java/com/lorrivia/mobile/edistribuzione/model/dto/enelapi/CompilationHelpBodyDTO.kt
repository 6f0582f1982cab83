/*
 * Maps a JSON object of fourteen nullable strings through Gson. The fields hold a pod id, an input
 * channel, a distributor VAT number, a flag, a user name, a from/to date pair, location codes
 * (ISTAT, province, city, cap) and order-type, voltage-level and supply-status ids. Dates and the
 * flag stay plain strings, so the caller handles their format and values.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Most keys
 * equal the property names; four differ only in casing: podId, userName, voltageLevelId and
 * supplyStatusId.
 */
data class CompilationHelpBodyDTO(

    @SerializedName("podId")
    val podID: String? = null,

    @SerializedName("inputChannel")
    val inputChannel: String? = null,

    @SerializedName("distributorVatNum")
    val distributorVatNum: String? = null,

    @SerializedName("flagMasterDataProd")
    val flagMasterDataProd: String? = null,

    @SerializedName("userName")
    val username: String? = null,

    @SerializedName("effectiveDateFrom")
    val effectiveDateFrom: String? = null,

    @SerializedName("effectiveDateTo")
    val effectiveDateTo: String? = null,

    @SerializedName("ISTATCode")
    val ISTATCode: String? = null,

    @SerializedName("province")
    val province: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("cap")
    val cap: String? = null,

    @SerializedName("technicalOrderType")
    val technicalOrderType: String? = null,

    @SerializedName("voltageLevelId")
    val voltageLevelID: String? = null,

    @SerializedName("supplyStatusId")
    val supplyStatusID: String? = null
){
    /**
     * Prints every field in declaration order under its Kotlin name, so the pod id shows as
     * podID=… rather than podId. Null fields print as null.
     */
    override fun toString(): String {
        return "CompilationHelpBodyDTO(" +
                "podID=$podID, " +
                "inputChannel=$inputChannel, " +
                "distributorVatNum=$distributorVatNum, " +
                "flagMasterDataProd=$flagMasterDataProd, " +
                "username=$username, " +
                "effectiveDateFrom=$effectiveDateFrom, " +
                "effectiveDateTo=$effectiveDateTo, " +
                "ISTATCode=$ISTATCode, " +
                "province=$province, " +
                "city=$city, " +
                "cap=$cap, " +
                "technicalOrderType=$technicalOrderType, " +
                "voltageLevelID=$voltageLevelID, " +
                "supplyStatusID=$supplyStatusID" +
                ")"
    }
}
