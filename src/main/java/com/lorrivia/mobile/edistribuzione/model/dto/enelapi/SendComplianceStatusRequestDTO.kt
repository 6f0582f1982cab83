package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The ApiNameField value "Pod" is capitalised, unlike "pod" in SendDraftBodyOrderDTO; keep its
 * casing.
 */
data class SendComplianceStatusRequestDTO constructor(
    @field:ApiNameField("Pod")
    val pod: String? = null,
    @field:ApiNameField("yearMonth")
    val yearMonth: String? = null,
)
