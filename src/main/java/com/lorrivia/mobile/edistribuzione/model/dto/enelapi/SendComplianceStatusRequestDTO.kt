package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName value "Pod" is capitalised, unlike "pod" in SendDraftBodyOrderDTO; keep its
 * casing.
 */
data class SendComplianceStatusRequestDTO constructor(
    @field:SerializedName("Pod")
    val pod: String? = null,
    @field:SerializedName("yearMonth")
    val yearMonth: String? = null,
)
