/*
 * Reports whether the device appears rooted by combining two probes. isRooted first asks
 * AccessGrantChecker. Only if that says no does it look for an su file in each PATH directory and,
 * if one is found, run su to check for uid 0. An exception in any probe counts as not rooted.
 */
package com.lorrivia.mobile.edistribuzione.util

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import rootcheck.AccessGrantChecker

object RootDetector {

    private fun isRootedCheck1(): Boolean {
        return try {
            AccessGrantChecker.isAccessGiven()
        } catch (e: Exception) {
            false
        }
    }

    private fun isRootAvailableCheck2(): Boolean {
        return try {
            // If PATH is unset, getenv gives null and split throws; the catch below turns that
            // into false.
            val paths = System.getenv("PATH").split(":")
            for (path in paths) {
                val suFile = File(path, "su")
                if (suFile.exists()) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    // Runs "id" through su and reports root when it answers with uid 0
    private fun isRootedCheck2(): Boolean {
        var process: Process? = null
        if (!isRootAvailableCheck2()) {
            return false
        }
        return try {
            process = Runtime.getRuntime().exec(arrayOf("su", "-c", "id"))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = reader.readLine()
            // Only the first output line is read; for example "uid=0(root) gid=0(root)" gives
            // true, while a non-zero uid or no output gives false.
            output != null && output.lowercase(Locale.ROOT).contains("uid=0")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            process?.destroy()
        }
    }

    fun isRooted(): Boolean {
        // The su process is started only when the first probe returns false.
        return isRootedCheck1() || isRootedCheck2()
    }


}
