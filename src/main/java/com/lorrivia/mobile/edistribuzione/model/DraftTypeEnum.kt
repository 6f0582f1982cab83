/*
 * Draft kinds; their names go into parcels and are restored through valueOf.
 */
package com.lorrivia.mobile.edistribuzione.model

enum class DraftTypeEnum {
    POD_AND_ADDRESS,
    PROVINCE_AND_COMMON
}
