/*
 * Wraps a single Pod so that a list can show it as one row.
 */
package com.lorrivia.mobile.edistribuzione.model

import app.model.Pod

class PODListItemView(val pod: Pod)
