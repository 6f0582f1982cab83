/*
 * Declares an empty class whose private constructor blocks instantiation from outside.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

class NoInstanceHolderTwo private constructor()
