/*
 * Static helpers used across the SDK: counting a character in a string, checking whether a string
 * parses as a long, checking a field for the SDK marker annotation, left-padding a number with one
 * zero, and concatenating typed arrays.
 */
package it.evroza.xpay.Utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import annotations.XPaySdkMarker;
import app.model.StringHelper;

public final class GeneralUtils {
    public static int countOccurences(String stringToSearchThrough, char charToSearchFor) {
        int occurencesCounter = 0;

        // Walks every character once; an empty string gives 0, and a null string throws
        // NullPointerException on length().
        for(int i = 0; i < stringToSearchThrough.length(); i++) {
            if(stringToSearchThrough.charAt(i) == charToSearchFor)
                occurencesCounter++;
        }

        return occurencesCounter;
    }

    /**
     * True when the whole string reads as a long, e.g. a card number without spaces.
     */
    public static boolean isStringLong(String string) {
        try {
            // Accepts an optional leading sign, so "-12" is true; spaces, an empty or null string,
            // or a value beyond the long range such as twenty digits throw and give false.
            Long.parseLong(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isXPaySDK(Field field) {
        // Returns true only when XPaySdkMarker is present on the field itself.
        return field.getAnnotation(XPaySdkMarker.class) != null;
    }

    public static String addZeroToDate(String date){
        // Pads values below 10 with a leading zero
        if(Integer.valueOf(date) < 10){
            return StringHelper.concatStrings("0", date);
        }else{
            return date;
        }
    }

    public static <T> T[] joinArrayGeneric(T[]...arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }
        // The result type comes from the first array's runtime component type, so at least one
        // array is needed, and later arrays must hold elements assignable to it or arraycopy
        // throws ArrayStoreException.
        T[] result = (T[]) Array.newInstance(arrays[0].getClass().getComponentType(), length);
        int offset = 0;
        for (T[] array : arrays) {
            // Each array is copied after the previous ones: joining {a, b} and {c} gives length 3,
            // with offsets 0 then 2, yielding {a, b, c}.
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

}
