/*
 * Declares an empty class whose private constructor blocks outside instantiation.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

class NonInstantiableHolderOne private constructor()
