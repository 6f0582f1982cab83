/*
 * Holds an address string and its Pod together as one immutable value.
 */
package com.lorrivia.mobile.edistribuzione.model

import app.model.Pod

data class SearchSuppliesPodListItemView(
  val address: String,
  val pod: Pod
)
