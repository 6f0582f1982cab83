package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a Play-services measurement internal (not served here), as DemolitionGripHelpers
 * names it: the size in bytes of a protobuf field tag (field number shifted by the 3 wire-type bits,
 * written as a varint).
 */
public final class O3 {
    private O3() {
    }

    public static int zzA(int fieldNumber) {
        int value = fieldNumber << 3;
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
