package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import androidx.fragment.app.Fragment

/**
 * With no body and no layout id, this fragment creates no view of its own.
 */
class SpidLandingFragment : Fragment()
