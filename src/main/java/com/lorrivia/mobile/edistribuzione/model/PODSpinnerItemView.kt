/*
 * Bundles a Pod with its label, POD code and icon resource for a spinner row.
 */
package com.lorrivia.mobile.edistribuzione.model

import app.model.Pod

class PODSpinnerItemView(
    val name: String,
    val pod: String,
    val iconResId: Int,
    val item: Pod
)
