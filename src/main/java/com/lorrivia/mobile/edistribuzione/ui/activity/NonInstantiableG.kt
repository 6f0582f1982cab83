package com.lorrivia.mobile.edistribuzione.ui.activity

import kotlin.jvm.internal.DefaultConstructorMarker

/** Created only through the marker constructor. */
class NonInstantiableG private constructor() {
    /**
     * The marker is ignored. This constructor is the only public way to create an instance.
     */
    constructor(marker: DefaultConstructorMarker?) : this()
}
