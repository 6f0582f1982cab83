/*
 * Adds nothing to BasicResponseDto; it only gives this response its own type.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

class RegisterLightResponseDto : BasicResponseDto() {
}
