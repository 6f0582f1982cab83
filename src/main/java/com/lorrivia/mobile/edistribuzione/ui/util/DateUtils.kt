/*
 * Converts date and hour strings between day/month/year, year-month-day, ISO-style timestamp and
 * hour formats, either by splitting on separators or through a new SimpleDateFormat on each call.
 * The methods are independent, except that parseToItalianDate hands its date part to
 * parseStringDateToLocalDate. Most of them catch failures and return an empty string.
 * parseDateToISO8601, parseDateToLocalDate and parseISO8601DateToLocalDate let parse errors
 * propagate.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Splits a day/month/year string into a map with the keys DAY, MONTH and YEAR
     * @param date The string that has to be parsed
     * @param delimiter Delimiter like '/', '-', '_'
     * @return the parsed values, or a map with the key ERROR set to -1 when parsing fails
     */
    fun buildDateOnCalendarString(date: String, delimiter: Char = '/'): HashMap<String, Int>{
        // Keys set before a failure stay in the map next to ERROR, so "12/ab/2020" yields DAY=12
        // and ERROR=-1.
        val data: HashMap<String, Int> = HashMap()
        try {
            // Values are not range-checked, and pieces after the third are ignored.
            val parsed = date.split(delimiter)
            data["DAY"] = parsed[0].toInt()
            data["MONTH"] = parsed[1].toInt()
            data["YEAR"] = parsed[2].toInt()
        } catch (e: Exception) {
            data["ERROR"] = -1
        }
        return data
    }

    fun getCurrentDateTime(pattern: String): String {
        // The pattern is formatted with the root locale in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.ROOT)
        return simpleDateFormat.format(Date())
    }

    fun getDayMonthYearDateFromStringDate(stringDate: String): String{
        var result = ""
        try {
            //output dd/MM/yyyy
            val dateTime = stringDate.split("T")
            // Only the part before "T" is kept and reordered, so "2023-04-05T10:00:00" becomes
            // "05/04/2023"; too few pieces end in the empty result.
            val splitDate = dateTime[0].split("-")
            result = "${splitDate[2]}/${splitDate[1]}/${splitDate[0]}"
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * @param date "dd/MM/yyyy"
     * @return Output "yyyy-MM-dd'T'HH:mm:ss"
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateToISO8601(date: String) : String {
        // The current wall-clock time is attached so that the UTC output carries it, which can
        // move the date: at 01:30 in UTC+2, "05/04/2023" gives "2023-04-04T23:30:00".
        val systemSimpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val systemDate = systemSimpleDateFormat.format(Date())
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        // Invalid input throws ParseException, and the default lenient parsing rolls "32/01/2023"
        // into 1 February.
        val parsedDate = inputFormat.parse(date + " " + systemDate)
        var dateString = ""
        if (parsedDate != null) {
            val utc = TimeZone.getTimeZone("UTC")
            val outFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
            outFormatter.timeZone = utc
            dateString = outFormatter.format(parsedDate)
        }
        return dateString
    }

    /**
     * @param date "dd/MM/yyyy"
     * @return Output "dd/MM/yyyy"
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun parseDateToLocalDate(date: String) : String {
        // As in parseDateToISO8601, the date is combined with the current time and then printed in
        // UTC, so the returned day can differ from the input day near midnight.
        val systemSimpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val systemDate = systemSimpleDateFormat.format(Date())
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val parsedDate = inputFormat.parse(date + " " + systemDate)
        var dateString = ""
        if (parsedDate != null) {
            val utc = TimeZone.getTimeZone("UTC")
            val outFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
            outFormatter.timeZone = utc
            dateString = outFormatter.format(parsedDate)
        }
        return dateString
    }

    @SuppressLint("SimpleDateFormat")
    fun parseISO8601DateToLocalDate(date: String?,inputDateFormat:String,outputDateFormat:String): String {
        var parsedDateString = ""
        if (date != null) {
            // Specify the UTC timezone
            val utc = TimeZone.getTimeZone("GMT")
            val inputFormat = SimpleDateFormat(inputDateFormat)
            inputFormat.timeZone = utc
            val parsedDate = inputFormat.parse(date)
            if (parsedDate != null) {
                val outFormatter = SimpleDateFormat(outputDateFormat)
                parsedDateString = outFormatter.format(parsedDate)
            }
        }
        return parsedDateString
    }

    /**
     * @param stringDate dd/MM/yyyy
     * @return yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    fun parseLocalDateToStringDate(stringDate: String): String {
        // Parsing and formatting both use the default zone, so the day never shifts.
        val inputFormatter = SimpleDateFormat("dd/MM/yyyy")
        var outputDate = ""
        try {
            val parsedDate: Date? = inputFormatter.parse(stringDate)
            if (parsedDate != null) {
                val outputFormatter = SimpleDateFormat("yyyy-MM-dd")
                outputDate = outputFormatter.format(parsedDate)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return outputDate
    }

    /**
     * @param inputHour HH:mm
     * @return HH:mm:ss.SSS'Z'
     */
    @SuppressLint("SimpleDateFormat")
    fun parseLocalHourToStringHour(inputHour: String): String {
        // The parsed hour falls on 1 January 1970 in the default zone and is printed in that zone
        // with a literal Z, so "14:30" becomes "14:30:00.000Z".
        val inputFormatter = SimpleDateFormat("HH:mm")
        var outputHour = ""
        try {
            val parsedHour: Date? = inputFormatter.parse(inputHour)
            val outputFormatter = SimpleDateFormat("HH:mm:ss.SSS'Z'", Locale.ROOT)
            if (parsedHour != null) {
                outputHour = outputFormatter.format(parsedHour).toString()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return outputHour
    }

    fun parseStringDateToLocalDate(dateInput: String?): String{
        return try {
            if (dateInput.isNullOrEmpty()) {
                ""
            } else {
                val dateSplit = dateInput.split("-")
                // "2023-04-05" becomes "05/04/2023"; fewer than three pieces end in the empty
                // result.
                val year = dateSplit[0] //format yyyy-MM-dd
                val month = dateSplit[1]
                val day = dateSplit[2]
                //output dd/MM/yyyy
                "$day/$month/$year"
            }
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }

    fun parseStringHourToLocalHour(inputHour:String): String{
        return try {
            // "08:15:30" becomes "08:15"; input without a colon fails at index 1 and returns an
            // empty string.
            val hourSplit = inputHour.split(":") //format hh:mm:ss
            val hours = hourSplit[0]
            val minutes = hourSplit[1]
            //output hh:mm
            "$hours:$minutes"
        }catch (e: Exception){
            ""
        }
    }

    fun parseToItalianDate(dateInput: String): String {
        return try {
            // Only the first two space-separated tokens are used: "2023-04-05 10:20" becomes
            // "05/04/2023 10:20", and input without a space returns an empty string.
            val items = dateInput.split(" ")
            val date = items[0]
            val time = items[1]
            val italianDate = parseStringDateToLocalDate(date)
            "$italianDate $time"
        }catch (e: Exception){
            ""
        }
    }
}
