package com.lorrivia.mobile.edistribuzione.di

import app.calvivik.InstanceProvider
import com.github.salomonbrys.kodein.TypeReference

class InstanceProviderTypeRef1 : TypeReference<InstanceProvider>()
