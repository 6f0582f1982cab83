package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field, dates and IDs included, is a nullable String defaulting to null, so nothing here
 * checks format or presence. Some keys differ from property names only in case, e.g. podId for
 * podID.
 */
data class CompilationHelpBodyDTO(

    @ApiNameField("podId")
    val podID: String? = null,

    @ApiNameField("inputChannel")
    val inputChannel: String? = null,

    @ApiNameField("distributorVatNum")
    val distributorVatNum: String? = null,

    @ApiNameField("flagMasterDataProd")
    val flagMasterDataProd: String? = null,

    @ApiNameField("userName")
    val username: String? = null,

    @ApiNameField("effectiveDateFrom")
    val effectiveDateFrom: String? = null,

    @ApiNameField("effectiveDateTo")
    val effectiveDateTo: String? = null,

    @ApiNameField("ISTATCode")
    val ISTATCode: String? = null,

    @ApiNameField("province")
    val province: String? = null,

    @ApiNameField("city")
    val city: String? = null,

    @ApiNameField("cap")
    val cap: String? = null,

    @ApiNameField("technicalOrderType")
    val technicalOrderType: String? = null,

    @ApiNameField("voltageLevelId")
    val voltageLevelID: String? = null,

    @ApiNameField("supplyStatusId")
    val supplyStatusID: String? = null
){
    /**
     * Follows the generated data-class format in declaration order; a new field is left out unless
     * added here too.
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
