/*
 * Groups helper functions for the demolition-grip presenter code: attachment flags, a preference
 * check, unsigned arithmetic and element access, view styling, parcel writing, map and string
 * building, and response checks. The object keeps no fields of its own. isPreferenceValue reads
 * the shared PreferencesHolder, and several helpers force-unwrap nullable inputs with !!, so a
 * null there throws NullPointerException. CompilationHelpSearchHandler uses joinWithSeparators to
 * build each POD row and isPodListEmpty to choose its branch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.model.ApiResponse
import app.response.CompilationHelpResponse
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.internal.measurement.O3
import com.google.android.gms.measurement.internal.Y1_2
import androidx.core.content.ContextCompat
import kotlin.UByte
import kotlin.UInt
import kotlin.UShort
import kotlin.ULong
import kotlin.ExperimentalUnsignedTypes
import kotlin.sequences.Sequence

internal object DemolitionGripHelpers {
    /**
     * Throws NullPointerException when isMandatory is null instead of treating it as false;
     * isAttachmentHidden does the same with hide.
     */
    fun isAttachmentMandatory(attachment: OtherRequestsRequestAttachment): Boolean = attachment.isMandatory!!
    fun isAttachmentHidden(attachment: OtherRequestsRequestAttachment): Boolean = attachment.hide!!
    /**
     * The default is returned only when the key is absent. With no stored value,
     * isPreferenceValue(k, "0", "0") is therefore true.
     */
    fun isPreferenceValue(key: String, default: String, expected: String) =
        PreferencesHolder.preferences.getString(key, default) == expected

    fun logInfo(logger: Y1_2, message: String) {
        logger.zzay().zzk().zza(message)
    }

    fun logWarning(logger: Y1_2, message: String) {
        logger.zzay().zzj().zza(message)
    }

    fun logError(logger: Y1_2, message: String) {
        logger.zzay().zzd().zza(message)
    }

    fun computeVarintSizeSum3(tag: Int, first: Int, second: Int): Int =
        O3.zzA(tag) + first + second

    fun computeVarintSizeSum4(tag: Int, first: Int, second: Int, third: Int): Int =
        O3.zzA(tag) + first + second + third

    /**
     * Adds in 32-bit unsigned arithmetic, so a negative delta wraps: addUInt(1u, -1) adds
     * 4294967295u and yields 0u.
     */
    fun addUInt(value: UInt, delta: Int): UInt = value + delta.toUInt()

    @OptIn(ExperimentalUnsignedTypes::class)
    fun applyUByteElement(bytes: ByteArray, index: Int, block: (UByte) -> Any): Any =
        block(bytes.asUByteArray()[index])

    @OptIn(ExperimentalUnsignedTypes::class)
    fun applyUIntElement(ints: IntArray, index: Int, block: (UInt) -> Any): Any =
        block(ints.asUIntArray()[index])

    @OptIn(ExperimentalUnsignedTypes::class)
    fun applyUShortElement(shorts: ShortArray, index: Int, block: (UShort) -> Any): Any =
        block(shorts.asUShortArray()[index])

    @OptIn(ExperimentalUnsignedTypes::class)
    fun applyULongElement(longs: LongArray, index: Int, block: (ULong) -> Any): Any =
        block(longs.asULongArray()[index])

    fun invokeNativeWithArgs(name: N_2, index: Int, list: List<*>, elementIndex: Int): Any? {
        I2_2.zzh(name.name, index, list)
        return list[elementIndex]
    }

    fun sequenceIterator(sequence: Sequence<*>, sequenceName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> =
        sequence.iterator()

    fun iterableIterator(iterable: Iterable<*>, iterableName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> =
        iterable.iterator()

    /**
     * Uses the last value, not the exclusive end: for 1..5 with delta 2 the result is 7.
     */
    fun addToEndInclusive(range: IntRange, delta: Int): Int = range.last + delta

    /**
     * Builds a KProperty1 through Kotlin's internal reflection factory from the owner class,
     * property name and JVM signature.
     */
    fun createProperty1Reference(owner: Class<*>, name: String, signature: String, flags: Int): kotlin.reflect.KProperty1<*, *> =
        kotlin.jvm.internal.Reflection.property1(
            kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags)
        )

    /**
     * The drawable is resolved against context and the text color against colorContext, which may
     * be a different context.
     */
    fun applyDrawableAndColor(
        context: Context,
        drawableRes: Int,
        view: TextView,
        colorContext: Context,
        colorRes: Int
    ) {
        view.background = ContextCompat.getDrawable(context, drawableRes)
        view.setTextColor(ContextCompat.getColor(colorContext, colorRes))
    }

    fun applyColorAndTypeface(context: Context, colorRes: Int, view: TextView, typeface: Typeface?, style: Int) {
        view.setTextColor(ContextCompat.getColor(context, colorRes))
        view.setTypeface(typeface, style)
    }

    fun writeBooleanParcel(parcel: Parcel, id: Int, value: Boolean?) {
        parcel.writeInt(id)
        // Writes the id followed by 1 or 0; a null value throws before the flag is written but
        // after the id.
        parcel.writeInt(if (value!!) 1 else 0)
    }

    fun writeIntegerParcel(parcel: Parcel, id: Int, value: Int?) {
        parcel.writeInt(id)
        parcel.writeInt(value!!)
    }

    fun configureHomeToolbar(toolbar: ActionBar, showUp: Boolean, iconRes: Int, title: String) {
        toolbar.setDisplayHomeAsUpEnabled(showUp)
        toolbar.setHomeAsUpIndicator(iconRes)
        toolbar.setTitle(title)
    }

    // Stores a new empty list under the key and returns it
    fun getOrPutList(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    // Stores a new empty list under the key and returns it
    fun getOrPutLinkedList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending, as the POD row
     * builder does.
     */
    fun joinWithSeparators(first: String, sep1: Char, second: String, sep2: Char, third: String): StringBuilder =
        StringBuilder().append(first).append(sep1).append(second).append(sep2).append(third)

    /**
     * For prefix "n=", value 42 and suffix ";" the builder gains "n=42;".
     */
    fun appendConcatenated(prefix: String, value: Long, suffix: String, builder: StringBuilder) {
        builder.append(StringBuilder(prefix).append(value).append(suffix).toString())
    }

    fun setTextFromBuilder(builder: StringBuilder, s: String, view: TextView) {
        // Appends to the caller's builder, so the builder keeps s after the text is set.
        view.text = builder.append(s).toString()
    }

    fun resultContains(response: ApiResponse, responseName: String, value: String): Boolean =
        response.result?.contains(value) ?: false

    /**
     * Throws NullPointerException when data is null, so callers must check data first.
     */
    fun isPodListEmpty(response: CompilationHelpResponse): Boolean = response.data!!.pod.isEmpty()
}
