/*
 * Empty class; its private constructor blocks creating instances from outside it.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

class ActivityMarker private constructor()
