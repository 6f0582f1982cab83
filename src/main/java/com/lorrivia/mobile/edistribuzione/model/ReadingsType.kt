/*
 * Declares three reading kinds, PRELEVATA, IMMESSA and PRODOTTA, with no extra data.
 */
package com.lorrivia.mobile.edistribuzione.model

enum class ReadingsType {
  PRELEVATA, IMMESSA, PRODOTTA
}
