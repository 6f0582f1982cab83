package com.lorrivia.mobile.edistribuzione.util

import android.content.Context
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Reads a JSON file from the app's assets and turns it into an object of the given class.
 */
object JsonAssetReader {

    fun getJsonFromAssets(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }

    fun parseJsonToObject(json: String, kClass: KClass<*>): Any = Gson().fromJson(json, kClass.java)
}
