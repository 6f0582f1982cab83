/*
 * Pairs a Pod with its POD code and icon for multisite spinner entries.
 */
package com.lorrivia.mobile.edistribuzione.model

import app.model.Pod

class PODSpinnerMultisiteItemView(
    val pod: String,
    val iconResId: Int,
    val item: Pod
)
