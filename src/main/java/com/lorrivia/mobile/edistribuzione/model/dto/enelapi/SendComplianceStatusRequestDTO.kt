package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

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
