/*
 * Declares an empty class whose private constructor prevents creating any instance.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

@Suppress("unused")
class NonInstantiable private constructor()
