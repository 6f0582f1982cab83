/*
 * Holds one compliance status record: a dispatched date, three energy groups (intake, produced,
 * input) each split into F1, F2, F3 and a total, plus an incentive type and a measure state, all
 * optional.
 */
package app.response

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled in field by field.
 */
data class ComplianceStatusItem(
    var dispatchedDate: String? = null,
    var intakeEnergyF1: Double? = null,
    var intakeEnergyF2: Double? = null,
    var intakeEnergyF3: Double? = null,
    var intakeEnergyTot: Double? = null,
    var producedEnergyF1: Double? = null,
    var producedEnergyF2: Double? = null,
    var producedEnergyF3: Double? = null,
    var producedEnergyTot: Double? = null,
    var inputEnergyF1: Double? = null,
    var inputEnergyF2: Double? = null,
    var inputEnergyF3: Double? = null,
    var inputEnergyTot: Double? = null,
    var incentiveType: String? = null,
    var measureState: String? = null
) {
    /**
     * Replaces the generated data-class text; equals, hashCode and copy still come from the data
     * class and are unaffected.
     */
    override fun toString(): String =
        "ComplianceStatusItemResponse(dispatchedDate=$dispatchedDate, intakeEnergyF1=$intakeEnergyF1, " +
            "intakeEnergyF2=$intakeEnergyF2, intakeEnergyF3=$intakeEnergyF3, intakeEnergyTot=$intakeEnergyTot, " +
            "producedEnergyF1=$producedEnergyF1, producedEnergyF2=$producedEnergyF2, " +
            "producedEnergyF3=$producedEnergyF3, producedEnergyTot=$producedEnergyTot, " +
            "inputEnergyF1=$inputEnergyF1, inputEnergyF2=$inputEnergyF2, inputEnergyF3=$inputEnergyF3, " +
            "inputEnergyTot=$inputEnergyTot, incentiveType=$incentiveType, measureState=$measureState)"
}
