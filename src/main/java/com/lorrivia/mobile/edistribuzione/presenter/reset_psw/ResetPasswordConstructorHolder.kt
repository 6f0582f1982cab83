/*
 * Declares an empty class that cannot be created from outside.
 */
package com.lorrivia.mobile.edistribuzione.presenter.reset_psw

class ResetPasswordConstructorHolder private constructor()
