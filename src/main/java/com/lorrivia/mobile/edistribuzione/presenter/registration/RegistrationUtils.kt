/*
 * The private constructor keeps this empty class from being instantiated from outside.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class RegistrationUtils private constructor()
